/*
 * Shows a member's post home page: a header with the member's name, avatar and post count, plus
 * one tab per circle. Each tab is paired with a page listing that member's posts in that circle.
 * Two independent requests run: member info fills the header, and the circle list builds the tabs
 * and the pager; only the circle list drives the empty and error states. The tabs and the pager
 * follow each other in both directions. A collapsing app bar swaps between a transparent and a
 * white toolbar.
 */
package com.mivenix.kct.ui.circle;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.circle.adapter.PostTabPagerAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Publisher;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.EmptyLayout;
import com.mivenix.kct.view.MyViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class PostHomePageActivity extends BaseActivityByDust {

    /**
     * 用户id
     */
    public static final String INTENT_KEY_MEMBER_ID = "MEMBER_ID";

    @ViewInject(R.id.tabLayout)
    TabLayout mCircleTabLayout;
    @ViewInject(R.id.viewPager)
    MyViewPager viewPager;

    /**
     * Defaults to 0 when the extra is missing; used for both the member info request and the pager
     * adapter.
     */
    private int memberId;

    @ViewInject(R.id.iv_back)
    JImageView ivBack;
    @ViewInject(R.id.tv_title)
    JTextView tvTitle;
    @ViewInject(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @ViewInject(R.id.tv_post_count)
    JTextView tvPostCount;

    @ViewInject(R.id.iv_toolbar_back)
    JImageView ivToolbarBack;
    @ViewInject(R.id.tv_toolbar_title)
    JTextView tvToolbarTitle;
    @ViewInject(R.id.iv_toolbar_avatar)
    CircleImageView ivToolbarAvatar;

    @ViewInject(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @ViewInject(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @ViewInject(R.id.toolbar_white)
    View toolbarWhite;
    @ViewInject(R.id.toolbar_transparent)
    View toolbarTransparent;
    @ViewInject(R.id.iv_top_bg)
    View ivTopBg;

    @Override
    protected int getLayout() {
        return R.layout.post_activity_home_page;
    }

    @Override
    protected void initEventAndData() {
        // Must come first, because requestData at the end of this method reads memberId.
        initIntent(getIntent());

        ivToolbarBack.setOnClickListener(v -> onBackPressed());
        ivBack.setOnClickListener(v -> onBackPressed());

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // scrollRange is cached on the first callback. The collapsed branch runs on every
            // callback while fully collapsed, but the expanded branch runs only once per collapse
            // thanks to isShow. For example, with a range of 300, an offset of -300 gives 0 and
            // shows the white toolbar. A later offset of -100 gives 200, which shows the
            // transparent one and clears isShow.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    // 获取滚动的总距离
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // 完全折叠时显示白色toolbar
                if (scrollRange + verticalOffset <= 0) {
                    isShow = true;
                    toolbarWhite.setVisibility(View.VISIBLE);
                    ivTopBg.setVisibility(View.GONE);
                    toolbarTransparent.setVisibility(View.GONE);
                } else if (isShow) {
                    isShow = false;
                    toolbarWhite.setVisibility(View.GONE);
                    ivTopBg.setVisibility(View.VISIBLE);
                    toolbarTransparent.setVisibility(View.VISIBLE);
                }
            }
        });

        // 切圈tab点击事件
        mCircleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab has a custom view from setCircleList, so getCustomView is non-null.
                // The selected tab's title is disabled and the title of the tab being left is
                // enabled again.
                View tvTabTitle = tab.getCustomView().findViewById(R.id.tv_circle_title);
                tvTabTitle.setEnabled(false);

                // 做页面的联动
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tvTabTitle = tab.getCustomView().findViewById(R.id.tv_circle_title);
                tvTabTitle.setEnabled(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // viewpager滑动，改变tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab and pager listeners trigger each other, but the loop ends because
                // selecting the already current page or tab causes no further selection change.
                mCircleTabLayout.selectTab(mCircleTabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Retry shows status 1 again and repeats both requests, and setCircleList rebuilds the
        // tabs from scratch.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                emptyLayout.setEmptyStatus(1);
                requestData();
            }
        });
        emptyLayout.setEmptyStatus(1);
        requestData();
    }

    private void initIntent(Intent intent) {
        this.memberId = intent.getIntExtra(INTENT_KEY_MEMBER_ID, 0);
    }

    private void requestData() {
        // Failures here are ignored and the header keeps whatever it last showed; a null parse
        // result is skipped too.
        Api.getMemberCircleExtensionInfo(memberId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Publisher publisher = JsonParser.getMemberCircleExtensionInfo(result);
                if (publisher != null) {
                    setUser(publisher);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        Api.listSocialCircle(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null list becomes empty, and the entry from Circle.newAllCircle is always put
                // first. The empty layout is hidden on any success, so there is always at least
                // one tab.
                List<Circle> circleList = JsonParser.listSocialCircle(result);
                emptyLayout.hide();
                if (circleList == null) {
                    circleList = new ArrayList<>();
                }
                circleList.add(0, Circle.newAllCircle());
                setCircleList(circleList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                emptyLayout.setEmptyStatus(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setCircleList(List<Circle> circleList) {
        // Old tabs and the old adapter are cleared first so that a retry does not duplicate tabs.
        mCircleTabLayout.removeAllTabs();
        viewPager.setAdapter(null);
        // From requestData the list always holds the inserted first entry, so this return is not
        // reached on that path.
        if (circleList == null || circleList.isEmpty()) {
            return;
        }
        for (Circle circle : circleList) {
            // 为tablayout添加item
            View view = getLayoutInflater().inflate(R.layout.post_layout_circle_select, null, false);
            JTextView tvCircleTitle = view.findViewById(R.id.tv_circle_title);
            tvCircleTitle.setText(circle.getTitle());
            // The circle is kept as the tab view's tag.
            view.setTag(circle);
            mCircleTabLayout.addTab(mCircleTabLayout.newTab().setCustomView(view));
        }
        // The first tab's title starts disabled to match the first page, which the pager shows by
        // default.
        View tvCircleTitle = mCircleTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_circle_title);
        tvCircleTitle.setEnabled(false);
        // The adapter gets the same list in the same order as the tabs, so tab and page positions
        // line up.
        viewPager.setAdapter(new PostTabPagerAdapter(getSupportFragmentManager(), circleList, memberId));
    }

    private void setUser(Publisher user) {
        tvTitle.setText(user.getMemberName());
        tvToolbarTitle.setText(user.getMemberName());
        GlideUtils.loaderCircleHead(this, user.getPortrait(), ivAvatar);
        GlideUtils.loaderCircleHead(this, user.getPortrait(), ivToolbarAvatar);
        // A negative total is shown as 0; for example -1 displays as "发布 0".
        tvPostCount.setText("发布 " + Math.max(user.getPostTotal(), 0));
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar
                .with(this)
                .titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }
}
