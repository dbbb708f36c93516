/*
 * Activity that only hosts JimuMineFragment, placing it into fragment_container once
 * initEventAndData runs, and that tells its base class it has no status bar.
 */
package com.mivenix.kct.modules;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;

public class JimuMineActivity extends BaseActivityByDust {
    @Override
    protected void initEventAndData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new JimuMineFragment()).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.jimu_activity_mine;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
