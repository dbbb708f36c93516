/*
 * Builds a tab bar over a pager whose pages come from a list of Column objects, with two fixed
 * columns appended: 直播 with content type 4 and 回顾 with 19. init appends them once per list
 * instance, then hands the list to a new LiveChannelAdapter and ties the tabs to the pager.
 */
package com.mivenix.kct.modules;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道
 */

public class LiveChannelFragment extends JBaseFragment {


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LiveChannelAdapter pagerAdapter;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    /**
     * May be assigned before the view is built; if it is null, init replaces it with a new list
     * holding only the two fixed columns.
     */
    public List<Column> columns;
    private TextView title;
    /**
     * Compared by reference, so a second init on the same list does not append the fixed columns
     * again.
     */
    private List<Column> injectedColumns;

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        title = (TextView) findViewById(R.id.jt_title);
        init();
    }

    /**
     * 把直播、回顾频道塞进去
     */
    private void init() {
        // Example: a three-column list grows to five on the first init; a later init with that
        // same list skips this step, while a newly assigned list gets its own two.
        if (columns == null || columns != injectedColumns) {
            injectFixedColumn(columns);
            injectedColumns = columns;
        }
        pagerAdapter = new LiveChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 注入固定版块
     * 直播、回顾
     *
     * @param columns 频道列表
     */
    private void injectFixedColumn(List<Column> columns) {
        // Adds to the caller's list itself rather than to a copy.
        if (columns == null)
            columns = new ArrayList<>();
        Column liveColumn = new Column();
        liveColumn.setName("直播");
        liveColumn.setContentType(4);
        columns.add(liveColumn);
        Column reViewColumn = new Column();
        reViewColumn.setName("回顾");
        reViewColumn.setContentType(19);
        columns.add(reViewColumn);
        if (this.columns == null)
            this.columns = new ArrayList<>();
        this.columns = columns;
    }


    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }
}
