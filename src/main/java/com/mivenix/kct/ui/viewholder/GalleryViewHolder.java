/*
 * Binds one article photo-gallery Content into a row: the title, the number of images and the
 * cover image loaded through GlideUtils. The views are injected by xUtils in the constructor,
 * which must run before setContent.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *文章组图
 */
public class GalleryViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_pic)
    public ImageView image;

    @ViewInject(R.id.gallery_item_title)
    public TextView title;

    @ViewInject(R.id.gallery_image_total)
    public TextView total;


    public GalleryViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        // String.valueOf turns the count into text; passing the int straight to setText would be
        // read as a resource id.
        total.setText(String.valueOf(content.getImgCount()));
        // content must be non-null here, since its getters are called with no check.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
    }
}
