/*
 * Lays out three contents in one list row: an optional pair of small tiles and an optional large
 * tile, each opening its content when tapped. setData takes the two small contents and the large
 * one, any of which may be null. It then decides for each slot whether to fill it, hide it or
 * leave it blank.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 后面跟的三个的ViewHolder
 */
public class ThreeItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.icon)
    private TextView icon;
    @ViewInject(R.id.layout1)
    private ViewGroup layout1;
    @ViewInject(R.id.layout2)
    private ViewGroup layout2;
    @ViewInject(R.id.big_layout)
    private ViewGroup big_layout;
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;
    @ViewInject(R.id.title1)
    private TextView title1;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.title2)
    private TextView title2;
    @ViewInject(R.id.image2)
    private ImageView image2;

    public ThreeItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(final Content content1 , final Content content2, final Content contentBig, final  Context context) {
        // The whole pair row is removed with GONE only when both small contents are null.
        // Otherwise each missing side is made INVISIBLE, so it still takes up its space in the
        // layout.
        if (content1 ==null&&content2==null){
            double_item_layout.setVisibility(View.GONE);
        } else{
            double_item_layout.setVisibility(View.VISIBLE);


        // Each filled tile gets a new listener bound to its own content, which replaces the
        // listener from the previous bind.
        if (content1!=null){
            layout1.setVisibility(View.VISIBLE);
            title1.setText(content1.getTitle());
            GlideUtils.loaderImage(context, content1.getImgUrl(), image1);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(), content1);
                }
            });

        }else{
            layout1.setVisibility(View.INVISIBLE);
        }

        // For example, content1 set with content2 and contentBig null leaves the pair row visible,
        // with tile 1 filled, tile 2 INVISIBLE and the large tile GONE.
        if (content2!=null){
            layout2.setVisibility(View.VISIBLE);
            title2.setText(content2.getTitle());
            GlideUtils.loaderImage(context, content2.getImgUrl(), image2);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(), content2);
                }
            });

        } else{
            layout2.setVisibility(View.INVISIBLE);
        }

        }
        // An absent large tile is removed outright with GONE. A present one lets contentBig set up
        // the icon label through setIconType before its title and image are filled.
        if (contentBig!=null){
            big_layout.setVisibility(View.VISIBLE);
            contentBig.setIconType(icon);
            title.setText(contentBig.getTitle());
            GlideUtils.loaderImage(context, contentBig.getImgUrl(), image);
            big_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(), contentBig);
                }
            });

        }else{
            big_layout.setVisibility(View.GONE);
        }


    }
}
