/*
 * Shows a tabbed pager of self-media categories. Layout and intent extras are read first, then the
 * category list is fetched. Once that request finishes, a fixed first tab with id -1 is placed
 * before the fetched categories and the list is handed to the pager adapter. The adapter builds
 * one fragment per column, giving the -1 column the followed-list fragment, and the tab strip
 * takes its titles from the adapter. An optional id or position extra picks the tab shown first.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMoreFollowListFragment;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMoreMyFollowListFragment;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MyTabSubMediaActivity extends JBaseActivity {
    private List<SubMediaColumnBean> columns;
    private WrapToolbar wrapToolbar;
    private SlidingTabLayout tabLayout;
    private SubMediaMorePagerAdapter fusionMorePagerAdapter;
    private ViewPager viewPager;
    /**
     * Tab index to open when no matching id extra is found; 0 keeps the first tab.
     */
    private int positionItem = 0;// item下标
    /**
     * Category id to open first; 0 means none was passed, and a match on this id wins over
     * positionItem.
     */
    private int idItem = 0;

    @Override
    protected void initEventAndData() {
        // initView must run first: initEvent uses wrapToolbar, and the request callback uses the
        // adapter, tabLayout and viewPager that initView sets up.
        initView();
        initEvent();
        setDate();
    }
    private void initView(){
        positionItem = getIntent().getIntExtra("position",0);
        idItem = getIntent().getIntExtra("id",0);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        findViewById(R.id.rl_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openWebView(mContext, "https://portal.example/apply/post.html", 0,"","");

            }
        });
        // The adapter starts with no columns, so getCount returns 0 and the pager stays empty
        // until the category request finishes.
        fusionMorePagerAdapter = new SubMediaMorePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fusionMorePagerAdapter);
    }

    private void setDate() {
        MediaSubApi.getCategoryListByParenId(0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG","result="+result);
                columns = MediaSubJsonParser.getSelfMediaCategory(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG", "getCategoryListByParenId error", ex);
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancel alike, so columns may
                // still be null here, and the pager always gets at least the -1 tab.
                if (columns == null) {
                    columns = new ArrayList<>();
                }
                SubMediaColumnBean subMediaColumnBean = new SubMediaColumnBean();
                subMediaColumnBean.setId(-1);
                subMediaColumnBean.setName("我的");
                // Both branches leave the -1 tab at index 0, so each fetched category sits one
                // index later than in the parsed list.
                if (!columns.isEmpty()) {
                    columns.add(0, subMediaColumnBean);//填入我的选择
                } else {
                    columns.add(subMediaColumnBean);
                }
                fusionMorePagerAdapter.setTabColumns(columns);
                tabLayout.setupWithViewPager(viewPager);
                // Tabs share the width equally only when there are five or fewer, counting the -1
                // tab; e.g. 4 categories give 5 tabs and equal spacing, while 5 categories give 6
                // tabs and no equal spacing.
                tabLayout.setTabSpaceEqual(columns.size() <= 5);//小于5个 等分显示
                fusionMorePagerAdapter.notifyDataSetChanged();
                // The unbraced if guards only the loop. A match selects its index and returns, so
                // positionItem is then ignored; e.g. idItem 7 with column ids [-1, 3, 7] selects
                // tab 2.
                if (idItem != 0)
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).getId() == idItem) {
                            viewPager.setCurrentItem(i);
                            return;
                        }
                    }
                // positionItem counts the -1 tab, so a value of 1 opens the first fetched
                // category.
                if (positionItem != 0)
                    viewPager.setCurrentItem(positionItem);
            }
        });
    }

    private void initEvent(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
               finish();
            }
        });
        wrapToolbar.setRightImageResource(R.mipmap.icon_sub_management);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                startActivity(new Intent(mContext, NewSearchActivity.class));
            }
        });
    }

    /**
     * Turns the column list into pages: FragmentStatePagerAdapter asks getItem for a fragment per
     * position and may destroy and rebuild it as pages leave and re-enter range.
     */
    public class SubMediaMorePagerAdapter extends FragmentStatePagerAdapter {

        private List<SubMediaColumnBean> tabColumns;

        /**
         * 设置获取数据
         */
        public void setTabColumns(List<SubMediaColumnBean> cols) {
            // A null list becomes an empty one so getCount stays valid; a non-null list is kept by
            // reference.
            this.tabColumns = cols == null ? new ArrayList<SubMediaColumnBean>() : cols;
        }

        public SubMediaMorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SubMediaColumnBean itemBean = tabColumns.get(position);
            // The -1 column gets the followed-list fragment with categoryId -1 in its arguments;
            // any other column gets the general list, with getIsHasChild()==1 passed as a boolean.
            if(itemBean.getId()==-1) {
                MediaMoreMyFollowListFragment instance = MediaMoreMyFollowListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("categoryId",itemBean.getId());
                instance.setArguments(bundle);
                return instance;
            }else
            return  MediaMoreFollowListFragment.newInstance(itemBean.getId(),itemBean.getIsHasChild()==1);

        }

        @Override
        public int getCount() {
            if (this.tabColumns != null) {
                return this.tabColumns.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by the tab strip for each label after setupWithViewPager, so titles come
            // straight from the parsed beans or the fixed first tab.
            return tabColumns.get(position).getName();
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_my_tab_sub_media;
    }
}
