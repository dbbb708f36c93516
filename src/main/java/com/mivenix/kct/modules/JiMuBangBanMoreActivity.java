/*
 * Shows the full list of channels as tabs in a ViewPager, with an empty-state layout that covers
 * loading, failure and retry. initEventAndData binds the views and wires the pager adapter over
 * the shared titles and mFragments lists, then fetches the channels. The same fetch runs again
 * from the retry listener.
 */
package com.mivenix.kct.modules;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.bangban.Data;
import com.mivenix.kct.bean.bangban.Tab;
import com.mivenix.kct.bean.bangban.TabBean;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.deputy.DeputyFragment;
import com.mivenix.kct.ui.pager.adapter.CustomPageAdapter;
import com.mivenix.kct.utils.ViewPageIndicatorUtil;
import com.mivenix.kct.view.EmptyLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.xutils.common.Callback;

public class JiMuBangBanMoreActivity extends BaseActivityByDust {
    MagicIndicator indicator;
    ViewPager viewPage;
    /**
     * Tab titles, index-aligned with mFragments. The same list is given to the adapter and to the
     * indicator.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<DeputyFragment> mFragments = new ArrayList<>();
    private CustomPageAdapter mPageAdapter;

    EmptyLayout emptyLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_jimu_bangban_more;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        indicator = findViewById(R.id.indicator);
        viewPage = findViewById(R.id.viewPage);
        // The adapter is created before the first fetch, over the field lists, so the fetch only
        // has to refill them and call recreateItems.
        mPageAdapter = new CustomPageAdapter(getSupportFragmentManager(), mFragments, titles);
        viewPage.setAdapter(mPageAdapter);

        emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getListDiscloseChannelByCategoryCode();
            }
        });

        getListDiscloseChannelByCategoryCode();
    }

    /**
     * Sets status 1 before every request. A response with suc other than 1, no data, or a null or
     * empty list sets status 3. Network errors set status 2. Only a full rebuild hides the layout.
     */
    private void getListDiscloseChannelByCategoryCode() {
        emptyLayout.setEmptyStatus(1);
        Api.listDiscloseChannelByCategoryCode(new Page(10), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    TabBean tabBean = GsonUtils.fromJson(json, TabBean.class);
                    if (tabBean.getSuc() != 1) {
                        emptyLayout.setEmptyStatus(3);
                        return;
                    }
                    Data data = tabBean.getData();
                    if (data == null) {
                        emptyLayout.setEmptyStatus(3);
                        return;
                    }
                    List<Tab> tabList = data.getList();
                    // Unlike the fragment's null-only check, an empty list stops here too, so the
                    // offscreen limit below always gets at least 0 and the empty state shows
                    // instead of a blank pager.
                    if (CollectionUtils.isEmpty(tabList)) {
                        emptyLayout.setEmptyStatus(3);
                        return;
                    }

                    titles.clear();
                    mFragments.clear();
                    for (int i = 0; i < tabList.size(); i++) {
                        Tab tab = tabList.get(i);
                        int id = tab.getId();
                        String name = tab.getName();
                        int type = tab.getType();
                        titles.add(name);
                        // The extra true argument sets these tabs apart from the ones
                        // DeputyFragment builds for the landing fragment.
                        DeputyFragment deputyFragment = DeputyFragment.newInstance(id, name, type, true);
                        mFragments.add(deputyFragment);
                    }
                    mPageAdapter.recreateItems(mFragments, titles);
                    viewPage.setOffscreenPageLimit(mFragments.size() - 1);
                    ViewPageIndicatorUtil.initFrontPageIndicator(JiMuBangBanMoreActivity.this, indicator, viewPage, titles);
                    emptyLayout.hide();
                } catch (Exception e) {
                    // Routes parse failures to onError, so a malformed response shows the same
                    // status 2 as a network error and can be retried.
                    this.onError(e, true);
                }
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
}
