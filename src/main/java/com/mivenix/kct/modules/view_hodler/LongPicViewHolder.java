/*
 * Shows one long image for a feed item. It takes the long-picture URL of the item's first image
 * and loads it with rounded corners into the injected ImageView.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;

    public LongPicViewHolder(View itemView) {
        super(itemView);

        // xUtils fills the private image field from itemView here, so setContent works only after
        // construction.
        x.view().inject(this, itemView);
    }


    public void setContent(Content content, Context mContext) {
        // The URL stays empty when the item has no images or its first image is null, and the
        // empty value is still passed to the loader.
        String url = "";
        List<Image> images = content.getImages();
        if (images != null && images.size() > 0) {
            Image image1 = images.get(0);
            if (image1 != null) {
                url = image1.getLongPicUrl();
            }
        }
        GlideUtils.loaderRoundImage(url, image, 2);
    }

}
