/*
 * Shows a ViewPager of top-story images, one full-size, centre-cropped ImageView per Content in
 * the list. Each image is loaded from the content's image URL. Tapping it opens that content
 * through OpenHandler. As the page key, the adapter returns the ImageView itself, which
 * isViewFromObject compares and destroyItem removes.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.List;

/**
 * imageLoader and options are not declared in this class; they come through ImageLoaderInterface.
 */
public class TopPagerAdapter extends PagerAdapter implements ImageLoaderInterface {

    private List<Content> topContents;

    private Context context;

    public TopPagerAdapter(Context context, List<Content> topContents) {
        this.context = context;
        this.topContents = topContents;
    }

    @Override
    public int getCount() {
        // The list is not copied, so the caller's changes are seen after notifyDataSetChanged.
        return topContents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView itemView = new ImageView(context);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Content content = topContents.get(position);
        // The content is stored in the view's tag so the click handler reads it from the clicked
        // view rather than from the list.
        itemView.setTag(content);
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = (Content) v.getTag();
                OpenHandler.openContent(context,content);
            }
        });
        imageLoader.displayImage(content.getImgUrl(), itemView , options);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
