/*
 * Fills a gallery list row with a title, an image count and the picture at image URL index 0. The
 * constructor binds the three annotated views from the row through xUtils injection, so setContent
 * needs a holder built through that constructor. Each call overwrites whatever a recycled row
 * showed before.
 */
package com.mivenix.kct.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOddEvenViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;

    public GalleryOddEvenViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Context mContext, final Content content, int index) {
        gallery_item_title.setText(content.getTitle());
        // An image count of 5 is shown as "5 图".
        gallery_image_total.setText(String.valueOf(content.getImgCount()) + " 图");
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image3);
        ViewUtils.setViewRate(gallery_image3, 16, 9);
    }
}
