package com.mivenix.kct.ui.basic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.MainTabEvent;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.modules.JiMuBangBanServiceFragment;
import com.mivenix.kct.modules.JimuLiveFragment;
import com.mivenix.kct.modules.JimuMineFragment;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaCircleMainFragment;
import com.mivenix.kct.ui.video.fragment.VideoFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the bottom tabs that the server's theme gives (AppThemeBean.appTabsArr), each with the fragment
 * of its kind, over a pager. A push message handed over by the splash opens its content on top.
 */
public class MainActivity extends BaseActivityByDust {

    private static final String TAG = MainActivity.class.getSimpleName();
    public static final String INTENT_KEY_PUSH = "intent_key_push";

    /**
     * The kinds of tab (MainTabBean.getType()) and the fragment of each. A kind not named here
     * shows an empty page.
     */
    private static final String[][] TAB_KINDS = {
            {"home", CompositeFragment.class.getName()},
            {"video", VideoFragment.class.getName()},
            {"service", JiMuBangBanServiceFragment.class.getName()},
            {"mine", JimuMineFragment.class.getName()},
            {"media", MediaCircleMainFragment.class.getName()},
            {"live", JimuLiveFragment.class.getName()},
    };

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainTabPagerAdapter mainTabPagerAdapter;
    private ArrayList<MainTabBean> tabs;
    private final List<MainTabViewHolder> tabViewHolders = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.main_view_pager);
        tabLayout = findViewById(R.id.main_tab_layout);
        // The stored theme shows at once; the server's answer is stored for the next start, and
        // shown now only when nothing was stored.
        showTabs(AppThemeManager.getInstance().getAppTheme().getAppTabsArr());
        requestTheme();
        openPush(getIntent().getStringExtra(INTENT_KEY_PUSH));
    }

    private void requestTheme() {
        Api.getAllAppThemeConfig(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    AppThemeManager.getInstance().savaAppTheme(JsonParser.filterData(result).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                showTabs(AppThemeManager.getInstance().getAppTheme().getAppTabsArr());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showTabs(List<MainTabBean> tabList) {
        if (tabs != null || tabList == null || tabList.isEmpty() || isFinishing()) {
            return;
        }
        tabs = new ArrayList<>(tabList);
        List<Fragment> fragments = new ArrayList<>();
        for (MainTabBean tab : tabs) {
            fragments.add(newTabFragment(tab.getType()));
        }
        mainTabPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mainTabPagerAdapter);
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout.setupWithViewPager(viewPager);
        mainTabPagerAdapter.setTabLayoutAndTitles(this, tabLayout, false);
        for (int i = 0; i < tabs.size(); i++) {
            MainTabViewHolder holder = new MainTabViewHolder(tabLayout.getTabAt(i).getCustomView());
            holder.setMainTabBean(tabs.get(i));
            holder.setChecked(i == viewPager.getCurrentItem());
            tabViewHolders.add(holder);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabViewHolders.get(tab.getPosition()).setChecked(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabViewHolders.get(tab.getPosition()).setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private Fragment newTabFragment(String type) {
        for (String[] kind : TAB_KINDS) {
            if (kind[0].equals(type)) {
                return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), kind[1]);
            }
        }
        return new EmptyFragment();
    }

    /**
     * The push message (the notification's JSON; its extras under n_extras) names the content by the
     * same keys as a shared link.
     */
    private void openPush(String push) {
        if (TextUtils.isEmpty(push)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(push);
            JSONObject extras = json.has("n_extras") ? json.getJSONObject("n_extras") : json;
            Content content = new Content();
            content.setContentId(extras.optInt("contentId"));
            content.setContentType(extras.optInt("contentType"));
            content.setId(extras.optInt("cId", extras.optInt("id")));
            content.setFromFlag(extras.optInt("fromFlag"));
            OpenHandler.openContent(this, content);
        } catch (JSONException e) {
            Log.w(TAG, "push is not JSON: " + push);
        }
    }

    /**
     * Selects the tab at this position.
     */
    public void setTabSelectPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Repaints the tab texts after a theme change, the selected one in its checked colour.
     */
    public void refreshTabSelectPosition() {
        for (int i = 0; i < tabViewHolders.size(); i++) {
            tabViewHolders.get(i).updateTabText(i == viewPager.getCurrentItem(), false);
        }
    }

    /**
     * Another screen asks for one of the tabs (MainTabEvent), by its position.
     */
    @Subscribe
    public void onMainTabEvent(MainTabEvent event) {
        setTabSelectPosition(event.getPosition());
    }

    /**
     * A result for a screen that a tab's fragment started from this activity goes on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
