/*
 * Binds one Content into a large-image row: its type label and styling go on the icon, its title
 * goes on the text view, and its big image is loaded with the imageLoader and options taken from
 * ImageLoaderInterface.
 */
package com.mivenix.kct.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.icon)
    private TextView icon;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.image)
    private ImageView image;

    public BigViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }


    /**
     * content must be non-null, along with its getType() result, because label() is called on it
     * directly.
     */
    public void setData(Content content){
        icon.setText(content.getType().label());
        title.setText(content.getTitle());
        imageLoader.displayImage(content.getImgUrlBig(), image, options);
        // Runs after the label is set, so it can restyle the icon for this type.
        content.setIconType(icon);
    }
}
