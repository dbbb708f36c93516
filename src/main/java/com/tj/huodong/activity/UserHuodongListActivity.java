/*
 * Lists the current member's events in a vertical list whose adapter is flagged as opened from the
 * user centre. A single request by member id runs at start. Its answer is parsed into a Huodong
 * whose activity list fills the list the adapter was given. An empty-state text shows when nothing
 * came back or when the request failed.
 */
package com.tj.huodong.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.adapter.UserHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;

import com.tj.tjbase.http.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's own events (those signed up for), from the user centre; a row opens the event's page.
 */
public class UserHuodongListActivity extends JBaseActivity {

    /**
     * The adapter receives this same list, so appending here and then notifying updates the rows.
     */
    private final List<HuodongListItem> activities = new ArrayList<>();
    private UserHuodongAdapter adapter;
    private TextView emptyView;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.userHeaderText)).setText("我的活动");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_userhuodong_empty);
        RecyclerView list = findViewById(R.id.recyclerview_userhuodong);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHuodongAdapter(this, activities);
        adapter.setIsFromUsercenter(true);
        list.setAdapter(adapter);
        HuoDongApi.getHuodongDataByMemberId(String.valueOf(User.getInstance().getUserId()), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Huodong huodong = HuodongPaser.getHuodongData(result);
                adapter.removeDataList();
                // A null parse result, or an answer without an activity list, leaves the list
                // empty, so the empty text is shown.
                if (huodong != null && huodong.getActivityList() != null) {
                    activities.addAll(huodong.getActivityList());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(activities.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the rows are left as they were and the empty text is shown.
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
