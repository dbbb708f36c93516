/*
 * Builds a tabbed pager from categories fetched once at startup. initEventAndData wires the back
 * arrow, hides the apply row, then requests the categories whose parent id is 0. The callback
 * stores the parsed list in columns, and only onFinished attaches the adapter, so the tabs appear
 * once the request has ended, whichever way it went. The adapter then reads columns for the page
 * count, the tab titles and each page's fragment.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMoreFollowListFragment;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * The self-media accounts by category (the "数字媒体" service, the "更多" cell of the home lists):
 * one tab per top category of the server, each the accounts of that category.
 */
public class MediaCategoryActivity extends JBaseActivity {
    /**
     * Starts empty and is replaced, not appended to, when the request answers. If the request
     * fails or parsing gives null, it stays empty and the pager shows no tabs.
     */
    private List<SubMediaColumnBean> columns = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_tab_sub_media;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // the apply entry belongs to MyTabSubMediaActivity
        findViewById(R.id.rl_apply).setVisibility(android.view.View.GONE);
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        // The answer comes back on the callback, not in this method, so columns is still empty
        // when initEventAndData returns.
        MediaSubApi.getCategoryListByParenId(0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<SubMediaColumnBean> list = MediaSubJsonParser.getSelfMediaCategory(result);
                // A null parse result keeps the current list instead of nulling the field, so
                // getCount and getPageTitle never read a null columns.
                if (list != null) {
                    columns = list;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only shows a message. columns is left as it was, and onFinished still runs
                // afterwards and builds an empty pager.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Done here rather than in onSuccess so the pager is set up after success and
                // error alike. The adapter is attached before the tab layout is linked so the tabs
                // can take their count and titles from it.
                viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    /**
     * Pages follow columns by position. FragmentStatePagerAdapter asks getItem for a new fragment
     * whenever a page has to be rebuilt, so getItem must not depend on state kept from earlier
     * calls.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SubMediaColumnBean column = columns.get(position);
            // isHasChild 1 becomes true and any other value becomes false; for example, a column
            // with id 5 and isHasChild 1 gives newInstance(5, true).
            return MediaMoreFollowListFragment.newInstance(column.getId(), column.getIsHasChild() == 1);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }
    }
}
