/*
 * Shows a special item as a title and one image; xUtils injection binds both views from their
 * layout ids.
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
import com.mivenix.kct.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.title)
    private TextView title;
    public SpecialViewHolder(View itemView) {
        super(itemView);
        // Injection fills image and title, and both stay null until it runs, so setData only works
        // after this constructor.
        x.view().inject(this, itemView);
    }

    /**
     * Title plus image index 0 from getImgUrl(0). Images load through
     * com.mivenix.kct.utils.GlideUtils, not the tjbase GlideUtils.
     */
    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(0), image);
    }
}
