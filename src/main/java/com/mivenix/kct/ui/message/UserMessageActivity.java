/*
 * Hosts the message screen: a ViewPager with two tabs, system messages (UserMessageFragment) and
 * push messages (PushMessageFragment), driven by a SlidingTabLayout. The header's edit button
 * shows only while the first tab is in view, and tapping it flips isEdit, relabels it between 编辑
 * and 完成 and posts a MessageTabEvent on the default EventBus. The activity is itself a subscriber,
 * so it also receives events posted by UserMessageFragment and keeps its label in step. The time
 * of each onResume is kept and handed to myPageView in onStop.
 */
package com.mivenix.kct.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.event.MessageTabEvent;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.basic.TabPagerAdapter;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMessageActivity extends BaseActivityByDust implements View.OnClickListener {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView userAddressAdd;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private long inTime;

    private boolean isEdit = false;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Subscribe
    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);

        tabList.add("系统消息");
        tabList.add("推送消息");
        fragmentList.add(new UserMessageFragment());
        fragmentList.add(new PushMessageFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps both pages' fragments and their views in place when
        // switching tabs.
        viewPager.setOffscreenPageLimit(tabList.size());
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 holds UserMessageFragment, the only page here with an edit mode, so the
                // button is hidden on any other tab.
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page in view, so while swiping from tab 0 to tab 1 it
                // stays 0 and the button stays visible until tab 1 fully settles at position 1.
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (userAddressAdd != null) {
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
        }
        // This lambda replaces the listener set on userAddressAdd above, so onClick only ever
        // handles the back icon.
        userAddressAdd.setOnClickListener(view -> {
            isEdit = !isEdit;
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
            // Posting reaches every registered subscriber, including this activity and
            // UserMessageFragment, which turns its own edit mode on or off to match.
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent event) {
        // Applies the edit state carried in the event; for events this activity posted itself this
        // sets the same value again.
        isEdit = event.i;
        userAddressAdd.setText(isEdit ? "完成" : "编辑");
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Registered after initView, since onEventMessageThread writes to userAddressAdd.
        initEventBus();
        userHeaderText.setText("我的消息");
    }

    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    public void removeEventBus() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        removeEventBus();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the screen together with the timestamp taken at the last onResume.
        TJAppProviderImplWrap.getInstance().myPageView("我的消息", "我的消息", inTime);
    }
}
