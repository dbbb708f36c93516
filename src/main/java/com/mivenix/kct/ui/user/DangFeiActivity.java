package com.mivenix.kct.ui.user;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;

/**
 * 党员缴费, from the mine tab. The tab keeps its row hidden for every member, and the tree holds no request of
 * this screen, so it shows its title bar only.
 */
public class DangFeiActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_entry;
    }

    @Override
    protected void initEventAndData() {
        ((android.widget.TextView) findViewById(R.id.userHeaderText)).setText("党员缴费");
    }

    @Event(R.id.back)
    private void onBack(View view) {
        finish();
    }
}
