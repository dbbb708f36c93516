/*
 * Binds a long-picture item by picking one thumbnail URL through a fallback chain and loading it
 * with GlideUtils.loaderGifORImage, which may show a GIF or a still image.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder{

    @ViewInject(R.id.tv_title)
    private TextView mTvItemTitle;

    @ViewInject(R.id.iv_photo)
    private ImageView image;

    public LongPicViewHolder(@NonNull View itemView) {
        super(itemView);
        // The annotated views are injected from itemView, so setContent needs this constructor to
        // have run.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context){
        List<Image> imag=content.getImages();
        String longResouceThumbnail = content.getLongResouceThumbnail();
        // Fallback order: the content's own long-resource thumbnail, then the first image's
        // long-picture URL, then that image's long-resource thumbnail. With no images, or a null
        // first image, the URL becomes an empty string.
        if (StringUtil.isEmpty(longResouceThumbnail)){
            if (imag!=null&&imag.size()>0){
                Image image = imag.get(0);
                if (image!=null){
                    longResouceThumbnail = image.getLongPicUrl();
                    if (StringUtil.isEmpty(longResouceThumbnail)){
                        longResouceThumbnail = image.getLongResouceThumbnail();
                    }
                } else {
                    longResouceThumbnail = "";
                }
            } else {
                longResouceThumbnail = "";
            }
        }
        GlideUtils.loaderGifORImage(context,longResouceThumbnail,image);
    }

}
