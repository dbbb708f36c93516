/*
 * Pages through a list of gallery images, with one GalleryPagerFragment per image and the image
 * address passed as the "url" argument. Created fragments are cached by position, so each position
 * gets one fragment instance for the adapter's lifetime.
 */
package com.mivenix.kct.ui.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.NewsImageGalleryImageEntity2;
import com.mivenix.kct.ui.fragment.GalleryPagerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsImageGalleryPagerAdapter extends FragmentPagerAdapter {

    private List<NewsImageGalleryImageEntity2> mNewsImageGalleryImageEntities = null;

    /**
     * Never cleared, so a position keeps its first fragment even if the entity at that position is
     * later changed.
     */
    private Map<Integer,Fragment> fragments = new HashMap<>();

    public NewsImageGalleryPagerAdapter(FragmentManager fm, List<NewsImageGalleryImageEntity2> newsImageGalleryImageEntities) {
        super(fm);
        mNewsImageGalleryImageEntities = newsImageGalleryImageEntities;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment= null;
        // Returns the cached fragment when this position was built before; otherwise it builds and
        // caches a new one.
        if(fragments.containsKey(position)){
            fragment = fragments.get(position);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url",mNewsImageGalleryImageEntities.get(position).getImg());
            fragment = new GalleryPagerFragment();
            fragment.setArguments(bundle);
            fragments.put(position,fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNewsImageGalleryImageEntities != null ? mNewsImageGalleryImageEntities.size() : 0;
    }
}
