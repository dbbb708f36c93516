/*
 * Fills a gallery row with one large picture, its title, image count and comment count, and opens
 * the comment screen when the comment count is tapped. Injection in the constructor fills the
 * annotated fields from the row view, which must happen before any setContent call.
 */
package com.mivenix.kct.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;

    public GalleryOneImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setContent(final Content content, final Context mContext){
        // setOnClickListener replaces the previous listener on every bind, so a recycled row opens
        // comments for the content bound last.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext,content);
            }
        });
        gallery_item_title.setText(content.getTitle());
        gallery_image_total.setText(content.getImgCount()+" 图");
        // Prepending an empty string turns the number into text, so 12 comments show as "12".
        gallery_comment_total.setText(""+content.getCommentCount());
        GlideUtils.loaderImage(mContext,content.getImgUrlBig(),gallery_item_pic);
    }
}
