/*
 * Hosts a two-page pager whose tabs come from the adapter's page titles. Page 0 is a square news
 * list and page 1 is the circle main screen. The adapter caches one instance of each fragment and
 * records which one is currently shown. refresh forwards to that current page.
 */
package com.mivenix.kct.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.view.MyViewPager;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 广场Fragment
 */
@ContentView(R.layout.circle_fragment_square_main)
public class SquareMainFragment extends BaseFragment {

    @ViewInject(R.id.column_tab_layout)
    SlidingTabLayout tabLayout;
    @ViewInject(R.id.vp_content)
    MyViewPager viewPager;

    /**
     * Null until onViewCreated, which is why refresh checks it.
     */
    private InnerPageAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new InnerPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Called after the adapter is set so the tab layout can read the two page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (adapter != null) {
            // This is the fragment last passed to setPrimaryItem. Before the pager has laid out a
            // page it is null, so neither branch runs.
            Fragment fragment = adapter.getCurrentFragment();
            if (fragment instanceof CircleMainFragment) {
                ((CircleMainFragment) fragment).refresh();
            }
            if (fragment instanceof SquareNewsListFragment) {
                ((SquareNewsListFragment) fragment).refresh();
            }
        }
    }

    private static class InnerPageAdapter extends FragmentPagerAdapter {

        private SquareNewsListFragment newsListFragment;
        private CircleMainFragment circleMainFragment;

        private Fragment mCurrentFragment;

        public InnerPageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this with the page now in front, so it serves as the source for
            // getCurrentFragment.
            mCurrentFragment = (Fragment) object;
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 gives the news list and any other position gives the circle page. The
            // lazy getters below return the same instance on repeated calls.
            if (position == 0) {
                fragment = getNewsListFragment();
            } else {
                fragment = getCircleMainFragment();
            }
            return fragment;
        }

        private SquareNewsListFragment getNewsListFragment() {
            if (newsListFragment == null) {
                newsListFragment = SquareNewsListFragment.newInstance(1746);
            }
            return newsListFragment;
        }

        private CircleMainFragment getCircleMainFragment() {
            if (circleMainFragment == null) {
                circleMainFragment = new CircleMainFragment();
            }
            return circleMainFragment;
        }

        @Override
        public int getCount() {
            // Must match the two positions handled by getItem and getPageTitle.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "广场" : "圈子";
        }
    }
}
