/*
 * Hosts the tips main screen, placing NewBaoliaoMainListFragment in the fl_container of its layout
 * once the screen is set up.
 */
package com.mivenix.kct.ui.baoliao.activity;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.baoliao.fragment.NewBaoliaoMainListFragment;
import com.tj.tjbase.base.JBaseActivity;

/**
 * The tips main screen: NewBaoliaoMainListFragment (channel tabs, "我的", the publish button).
 */
public class NewBaoliaoMainListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_baoliao_main_list;
    }

    @Override
    protected void initEventAndData() {
        // Replace instead of add, so any fragment already in the container is removed first and
        // only one copy is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new NewBaoliaoMainListFragment())
                .commit();
    }
}
