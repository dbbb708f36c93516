/*
 * Hosts a new JimuLiveNewFragment in fragment_container, replacing any fragment already there, and
 * reports to its base activity that it has no status bar.
 */
package com.mivenix.kct.modules;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;

public class JimuLiveActivity extends BaseActivityByDust {
  @Override
  protected void initEventAndData() {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, new JimuLiveNewFragment())
        .commit();
  }

  @Override
  protected int getLayout() {
    return R.layout.jimu_activity_live;
  }

  @Override
  protected boolean hasStatusBar() {
    return false;
  }
}
