/*
 * Builds a two-tab screen. initEventAndData fills a list of tab titles and a list of fragments,
 * gives both to a TabPagerAdapter on the ViewPager, and binds the SlidingTabLayout to that pager.
 * It then wires the search icon and the "more" icon to open other screens. initImmersionBar sets
 * up an immersive status bar with dark text and uses a placeholder view from the layout as its
 * backdrop.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.basic.TabPagerAdapter;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;

public class SubcriceHornMainFragment extends JBaseFragment {

    private View status_bar_view;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Kept in step with tabList by index, so the title at position 0 labels the fragment at
     * position 0. Adding to one list without the other misaligns tab titles and pages.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected void initEventAndData() {

        status_bar_view = findViewById(R.id.status_bar_view);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        tabList.add("推荐");
        tabList.add("关注");

        fragmentList.add(new MediaRecommendFragment());
        fragmentList.add(new MediaFollowListFragment());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
                tabList, fragmentList);

        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页面
                Intent intent = new Intent(getContext(), NewSearchActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到我的关注
                OpenHandler.openMyTabSubMediaActivity(getContext(), 1);
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView sizes the status_bar_view placeholder found in initEventAndData to the
        // status bar, so content starts below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//深色字体
                .statusBarView(status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn_main;
    }
}
