/*
 * Hosts a tabbed screen of video categories loaded from the server. initEventAndData finds the
 * views, hooks up the search icon and the retry listener, and then calls init. init shows the
 * loading state and requests the categories. On success it builds a LiveChannelAdapter over them
 * and links the tab strip to the pager. The empty layout and the pager-with-tabs area are switched
 * together, so only one of them is visible at a time. A retry from the empty layout repeats init.
 */
package com.mivenix.kct.modules;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class VideoChannelFragment extends JBaseFragment implements EmptyLayout.OnRetryListener {

    private EmptyLayout emptyLayout;
    private LinearLayout topLayout;
    private RelativeLayout tab_layout;
    private TextView title;
    private SlidingTabLayout tabLayout;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    private ViewPager viewPager;
    private LiveChannelAdapter pagerAdapter;
    /**
     * Replaced on each successful response. It is set to an empty list, not null, when the
     * response has no columns.
     */
    public List<Column> columns;

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initEventAndData() {

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setRetryListener(this);
        tab_layout = (RelativeLayout) findViewById(R.id.tab_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        tabLayout.setFillViewport(false);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        View imageView = findViewById(R.id.iv_search);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), NewSearchActivity.class);
                startActivity(intent);
            }
        });


        init();

    }

    private void init() {
        // 1: loading
        showEmptyLayout(1);
        Api.getVideoMaterialCategories(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<Column> columns = JsonParser.getVideoMaterialCategories(result);
                // A null or empty parse result shows the no-data state. It still installs a new
                // adapter over an empty list, replacing any adapter from an earlier load.
                if (columns == null || columns.isEmpty()) {
                    // 3: no data
                    showEmptyLayout(3);
                    VideoChannelFragment.this.columns = new ArrayList<>();
                } else {
                    hideEmptyLayout();
                    VideoChannelFragment.this.columns = columns;
                }
                pagerAdapter = new LiveChannelAdapter(getChildFragmentManager());
                pagerAdapter.setTabColumns(VideoChannelFragment.this.columns);
                viewPager.setAdapter(pagerAdapter);
                // The offscreen limit equals the column count, so every tab's page stays built:
                // for example, 5 columns keep all 5 alive. With no columns it falls back to 3.
                viewPager.setOffscreenPageLimit(VideoChannelFragment.this.columns.size() > 0 ? VideoChannelFragment.this.columns.size() : 3);
                // Linked after the adapter is installed, so the tab strip is built from the
                // columns just set.
                tabLayout.setupWithViewPager(viewPager);
            }

            // The error state stays visible until the user retries, which calls init again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 2: request failed
                showEmptyLayout(2);
                ex.printStackTrace();
            }

            // Cancellation only prints the trace, so the layout stays in whatever state was last
            // shown.
            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }

        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses dark status bar icons and reserves status bar height on status_bar_view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.status_bar_view)
                .init();
    }

    /**
     * Hides both the pager and the tab bar, so only the status view shows the state passed in.
     */
    private void showEmptyLayout(int status) {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setEmptyStatus(status);
        viewPager.setVisibility(View.GONE);
        tab_layout.setVisibility(View.GONE);
    }

    private void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tab_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        init();
    }
}
