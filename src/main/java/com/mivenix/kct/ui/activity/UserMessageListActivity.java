package com.mivenix.kct.ui.activity;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.CustomActivity;
import com.mivenix.kct.ui.fragment.UserMessageListFragment;

/**
 * The signed-in user's messages (from the personal page and the side menu): a titled shell around UserMessageListFragment.
 */
public class UserMessageListActivity extends CustomActivity {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_tv.setText("我的消息");
        getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, new UserMessageListFragment()).commit();
    }
}
