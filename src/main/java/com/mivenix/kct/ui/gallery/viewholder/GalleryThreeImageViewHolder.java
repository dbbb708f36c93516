/*
 * Fills a gallery row with a title, three thumbnails, an image count, and share and comment
 * labels. The constructor injects the annotated fields from the row view. setContent then wires
 * both click actions and fills the texts and images for one Content, replacing whatever a recycled
 * row held.
 */
package com.mivenix.kct.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_share)
    TextView gallery_share;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setContent(final Content content, final Context mContext){
        // Both listeners capture this bind's content, and each bind replaces the earlier
        // listeners, so taps act on the item bound last.
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext,content);
            }
        });
        gallery_item_title.setText(content.getTitle());
        ViewUtils.setDrawableThemeColor(mContext,gallery_image_total, 2,80);
        // Eight images are shown as "8 图".
        gallery_image_total.setText(String.valueOf(content.getImgCount())+" 图");
        // The three loads are started one after another and fill the slots from image URL indexes
        // 0, 1 and 2 in order.
        GlideUtils.loaderImage(mContext,content.getImgUrl(0),gallery_image1);
        GlideUtils.loaderImage(mContext,content.getImgUrl(1),gallery_image2);
        GlideUtils.loaderImage(mContext,content.getImgUrl(2),gallery_image3);

        gallery_comment_total.setText(String.valueOf(content.getCommentCount()));
    }
}
