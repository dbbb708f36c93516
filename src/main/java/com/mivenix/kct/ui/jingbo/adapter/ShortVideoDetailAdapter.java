/*
 * Supplies one ShortVideoDetailFragment per ShortVideoBean to a ViewPager2, reading beans from the
 * list handed in by the caller. Each fragment made for a non-null bean is remembered by its
 * position, so the host can fetch it later through getItemFragment, for example to reach the page
 * now on screen.
 */
package com.mivenix.kct.ui.jingbo.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.mivenix.kct.ui.jingbo.ShortVideoDetailFragment;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频详情适配器
 */
public class ShortVideoDetailAdapter extends FragmentStateAdapter {
    /**
     * Position-to-fragment map filled only by createFragment; an entry is overwritten when the
     * same position is created again.
     */
    private Map<Integer, ShortVideoDetailFragment> mFragmentCache = new HashMap<>();

    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();

    public ShortVideoDetailAdapter(FragmentActivity activity, List<ShortVideoBean> list) {
        super(activity);
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // getItemCount and createFragment.
        this.mShortVideoList = list;
    }

    @Override
    public Fragment createFragment(int position) {
        // A null bean at this position yields a fragment built with null that is not cached, so
        // getItemFragment returns null for it.
        ShortVideoBean contentBean = mShortVideoList.get(position);
        Log.e("TAG", "position==" + (contentBean != null ? contentBean.getContentId() : null));
        if (contentBean != null) {
            ShortVideoDetailFragment detailFragment = ShortVideoDetailFragment.newInstance(contentBean);
            mFragmentCache.put(position, detailFragment);
            return detailFragment;
        }
        return ShortVideoDetailFragment.newInstance(null);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    /**
     * Returns null for positions not yet created and for positions whose bean was null.
     */
    public ShortVideoDetailFragment getItemFragment(int position) {
        if (mFragmentCache.containsKey(position))
            return mFragmentCache.get(position);

        return null;
    }
}
