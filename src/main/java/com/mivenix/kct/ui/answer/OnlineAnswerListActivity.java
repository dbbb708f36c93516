package com.mivenix.kct.ui.answer;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;

/**
 * 在线问答, from the mine tab. The tab keeps its row hidden for every member, and the tree holds no request of
 * this screen, so it shows its title bar only.
 */
public class OnlineAnswerListActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_entry;
    }

    @Override
    protected void initEventAndData() {
        ((android.widget.TextView) findViewById(R.id.userHeaderText)).setText("在线问答");
    }

    @Event(R.id.back)
    private void onBack(View view) {
        finish();
    }
}
