package com.mivenix.kct.ui.activity;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.CustomActivity;
import com.mivenix.kct.ui.fragment.UserCommentsListFragment;

/**
 * The signed-in user's comments (from the personal page and the side menu): a titled shell around UserCommentsListFragment.
 */
public class UserCommentsListActivity extends CustomActivity {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_tv.setText("我的评论");
        getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, new UserCommentsListFragment()).commit();
    }
}
