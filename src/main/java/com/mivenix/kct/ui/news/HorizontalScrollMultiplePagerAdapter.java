/*
 * Pager adapter that shows image URLs one per page. Each page takes a fixed fraction of the
 * pager's width, so several can be visible at once. A tap on any image reports to one listener
 * without saying which image was tapped.
 */
package com.mivenix.kct.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

public class HorizontalScrollMultiplePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private List<String> mList;
    /**
     * getPageWidth returns this value for every position: 0.5 lets two pages share the width, and
     * 1 shows one page.
     */
    private final float itemWeight;
    private LayoutInflater layoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public HorizontalScrollMultiplePagerAdapter(Context context, List<String> list, float itemWeight) {
        mContext = context;
        mList = list;
        this.itemWeight = itemWeight;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item from it.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public float getPageWidth(int position) {
        return itemWeight;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A plain identity check is enough because instantiateItem returns the inflated page view
        // itself as the key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The container is cast to ViewPager, so this adapter is meant to back a ViewPager.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        final String data = mList.get(position);
        GlideUtils.loaderImage(mContext, data, ivImage);
        container.addView(view);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the pages were
                // created still receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
