/*
 * Builds the tab bar of the live and video section. It asks the API for the node's columns, puts
 * three fixed tabs (live, TV, radio) in front of them, and gives the list to a ViewPager adapter
 * that picks a fragment for each column. onViewCreated sets up the pager and tabs, registers for
 * VideoEvent and then fetches the columns. Both the success and the error paths call
 * injectFixedColumn before updating the adapter, so the fixed tabs sit at positions 0 to 2. A
 * VideoEvent moves the pager to a column found by its name or to a given index.
 */
package com.mivenix.kct.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.event.VideoEvent;
import com.mivenix.kct.modules.LiveFragment;
import com.mivenix.kct.ui.audio.AudioListFragment;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.television.fragment.TVListNewFragment;
import com.mivenix.kct.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_video)
public class VideoFragment extends BaseFragment {

    public List<Column> columns;
    /**
     * getItem fills this map, keyed by tab position; fragments for columns with children and audio
     * fragments are returned directly and never stored here.
     */
    public SparseArray<BaseFragment> fragmentList = new SparseArray<BaseFragment>();
    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView title;
    private String nodeCode;
    private TabPagerAdapter pagerAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Registration comes after init so that an event received afterwards finds viewPager
        // already connected to its adapter.
        EventBusUtil.register(this);
        getColumn();
    }

    private void init() {
        title.setText("直播");
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // After this call the tab titles come from getPageTitle and are rebuilt each time the
        // adapter is notified.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Uses reflection to read a private tab container field declared on the exact runtime class of
     * the TabLayout; if that class does not declare the field, the exception is caught and the
     * tabs keep their default layout.
     */
    public void setTabLine(TabLayout tabs, int left, int right) {

        try {
            Field field = tabs.getClass().getDeclaredField("mTabStrip");

            field.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) field.get(tabs);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {

                View tabView = mTabStrip.getChildAt(i);

                tabView.setPadding(0, 0, 0, 0);

                // Width 0 with weight 1 gives every tab an equal share of the strip; with four
                // tabs, each gets a quarter.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                params.setMarginStart(Utils.dip2px(context, left));
                params.setMarginEnd(Utils.dip2px(context, right));

                tabView.setLayoutParams(params);

                tabView.invalidate();

            }

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventMainThread(VideoEvent videoEvent) {
        // Every column whose name matches moves the pager, so when names repeat the last match
        // wins; while columns is null the loop does not run.
        if (!TextUtils.isEmpty(videoEvent.column)) {
            for (int i = 0; columns != null && i < columns.size(); i++) {
                if (columns.get(i).getName().equals(videoEvent.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            // With no column name in the event, the event's numeric index selects the page
            // directly.
            viewPager.setCurrentItem(videoEvent.i);
        }
    }

    private void getColumn() {
        nodeCode = AppConfigKeep.getNodeCode();
        Api.listSubscribeColumn(AppConfigKeep.getNodeCode(), "9", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    columns = JsonParser.listSubscribeColumn(result, nodeCode);
                    injectFixedColumn(columns);
                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                    // The tab margins are only adjusted after a successful load; on a parse error
                    // the pager keeps its previous columns.
                    setTabLine(tabLayout, 0, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed first load, columns is still null, so the pager shows just the three
                // fixed tabs.
                injectFixedColumn(columns);
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The parameter hides the field of the same name: a null list is replaced with a new one, the
     * three fixed columns go in at 0, 1 and 2, and the field is then pointed at this list. For
     * example, fetched [A, B] becomes [live, TV, radio, A, B], so events and the pager index the
     * same list.
     */
    private void injectFixedColumn(List<Column> columns) {
        if (columns == null) {
            columns = new ArrayList<>();
        }

        Column liveColumn = new Column();
        liveColumn.setName(getString(R.string.home_column_live));
        // Content types 4, 2 and 3 choose the LiveFragment, TV list mode 1 and TV list mode 2
        // branches in getItem.
        liveColumn.setContentType(4);
        columns.add(0, liveColumn);

        Column tvColumn = new Column();
        tvColumn.setName("电视");
        tvColumn.setContentType(2);
        columns.add(1, tvColumn);

        Column rbColumn = new Column();
        rbColumn.setName("广播");
        rbColumn.setContentType(3);
        columns.add(2, rbColumn);

        if (this.columns == null) {
            this.columns = new ArrayList<>();
        }

        this.columns = columns;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged discards the
     * existing pages, and a new column list recreates each fragment instead of reusing pages by
     * position.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Column> tabColumns;

        public void setTabColumns(List<Column> tabColumns) {
            this.tabColumns = tabColumns;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Column column = tabColumns.get(i);
            int contentType = column.getContentType();
            BaseFragment fragment_tmp = null;
            // A column with children always gets a ChildTabFragment, whatever its content type.
            if (column.isExistSubcolumn()) {
                return ChildTabFragment.newInstance(column.getId());
            } else {
                if (contentType == 2) {
                    fragment_tmp = TVListNewFragment.newInstance(1);
                } else if (contentType == 3) {
                    fragment_tmp = TVListNewFragment.newInstance(2);
                } else if (contentType == 4) {
                    fragment_tmp = new LiveFragment();
                } else if (contentType == 11) {
                    // Content type 11 opens an audio list for the column id.
                    return AudioListFragment.newInstance(column.getId());
                } else {
                    // Any other content type falls through to a video list built from the column's
                    // id and name.
                    fragment_tmp = VideoListFragment.newInstance(column.getId(), column.getName());
                }
            }
            if (fragment_tmp != null) {
                fragmentList.put(i, fragment_tmp);
                return fragment_tmp;
            } else {
                return VideoListFragment.newInstance(0, "");
            }
        }

        @Override
        public int getCount() {
            // Before the first list arrives the pager has no pages.
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
