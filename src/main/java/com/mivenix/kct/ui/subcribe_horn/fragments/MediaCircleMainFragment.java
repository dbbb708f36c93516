/*
 * Shows a two-tab screen with a search icon that opens NewSearchActivity and a ViewPager of
 * SubcriceHornMainFragment and CircleMainFragment. initEventAndData builds the page list and a
 * matching title list in the same order, then attaches them through a small static adapter. After
 * that it hands the TabLayout and pager to ViewPageIndicatorUtil. The immersion bar setup reserves
 * status bar space on a spacer view and switches the status bar to dark text.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.CircleMainFragment;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.utils.ViewPageIndicatorUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaCircleMainFragment extends JBaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.fragment_media_circle_main;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar gives R.id.status_bar_view the status bar's height, so the fragment's content
        // starts below the system bar rather than under it.
        ImmersionBar.with(this)
                .titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_media_circle_search).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(requireContext(), NewSearchActivity.class));
                    }
                }
        );


        tabLayout = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager);

        // Index i of fragmentList pairs with index i of titleList, because the adapter reads both
        // lists by the same position. A page added to only one list makes getPageTitle throw
        // IndexOutOfBoundsException.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SubcriceHornMainFragment());
        fragmentList.add(new CircleMainFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("极目号");
        titleList.add("极客圈");

        // getChildFragmentManager ties the page fragments to this fragment rather than to the
        // hosting activity. The adapter is attached before the indicator helper receives the
        // pager.
        viewPager.setAdapter(new MediaCirclePagerAdapter(getChildFragmentManager(), fragmentList, titleList));
        ViewPageIndicatorUtil.initMediaCircleIndicator(requireContext(), tabLayout, viewPager);
    }

    /**
     * Static, so it keeps no reference to the enclosing fragment. It returns the fragment
     * instances it was given rather than creating a new one per position.
     */
    private static class MediaCirclePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList;
        private final List<String> titleList;

        public MediaCirclePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes only from fragmentList, so titleList must be at least as long
            // as it.
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
