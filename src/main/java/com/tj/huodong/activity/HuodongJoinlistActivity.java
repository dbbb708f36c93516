/*
 * Shows a header, a back button and two tabs above one fragment container. Each tab press replaces
 * the container with a new sort fragment built from this screen's intent extras and a sort type: 1
 * for the first tab, 2 for the second. The tabs' selected state follows the same number, and sort
 * type 1 is shown at start.
 */
package com.tj.huodong.activity;

import android.view.View;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.base.JBaseActivity;

/**
 * An activity's entries (the join list) in two orders, newest (sortType 1) and most supported
 * (sortType 2); the detail's extras (activityId, applyFormType, isMultiselect, multiselectNumber,
 * voteTimes) go on to each order's page.
 */
public class HuodongJoinlistActivity extends JBaseActivity implements View.OnClickListener {

    private TextView tabNew;
    private TextView tabHot;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_joinlist;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.userHeaderText)).setText("参与名单");
        findViewById(R.id.btn_back).setOnClickListener(this);
        tabNew = findViewById(R.id.tv_joinlist_new);
        tabHot = findViewById(R.id.tv_joinlist_hot);
        tabNew.setOnClickListener(this);
        tabHot.setOnClickListener(this);
        show(1);
    }

    private void show(int sortType) {
        // For 1 or 2, exactly one tab is marked selected. A fresh fragment is created even when
        // the tab already showing is pressed again.
        tabNew.setSelected(sortType == 1);
        tabHot.setSelected(sortType == 2);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_joinlist, HuodongJoinListSortFragment.newInstance(getIntent().getExtras(), sortType))
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_joinlist_new) {
            show(1);
        } else if (id == R.id.tv_joinlist_hot) {
            show(2);
        }
    }
}
