/*
 * Feeds a view pager one GalleryPagerFragment per string in the list given to the constructor, in
 * list order.
 */
package com.mivenix.kct.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivenix.kct.ui.fragment.GalleryPagerFragment;

import java.util.List;

/**
 *         图片查看Adapter
 */
public class ImagesGalleryPagerAdapter extends FragmentPagerAdapter {

    private List<String> mNewsImageGalleryImageEntities = null;


    public ImagesGalleryPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm);
        this.mNewsImageGalleryImageEntities = data;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored list is read at call time, so later changes made to it by the caller show up
        // in pages built afterwards.
        return new GalleryPagerFragment(mNewsImageGalleryImageEntities.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mNewsImageGalleryImageEntities != null ? mNewsImageGalleryImageEntities.size() : 0;
    }
}
