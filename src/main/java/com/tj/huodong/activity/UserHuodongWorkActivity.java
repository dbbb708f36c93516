/*
 * Reuses the user-list layout to show the member's works through the join-list adapter built with
 * 2. A single request fetches the first page of the member's works, passing 1 as its second
 * argument. Gson then reads the list array of the filtered answer into ApplyFormListItem objects,
 * which are handed to the adapter. Any parse failure leaves the list empty, so the empty text
 * shows, as it does when the request fails.
 */
package com.tj.huodong.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import com.tj.tjbase.http.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The works the member handed in to events, newest first, each with its support count, from the user centre.
 */
public class UserHuodongWorkActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.userHeaderText)).setText("我的作品");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        final TextView emptyView = findViewById(R.id.tv_userhuodong_empty);
        // The layout's empty text is replaced with this screen's own, "no works handed in yet".
        emptyView.setText("还没有提交作品");
        RecyclerView list = findViewById(R.id.recyclerview_userhuodong);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created without data; setApplyFormList supplies the rows once the answer
        // arrives.
        final HuodongJoinlistAdapter adapter = new HuodongJoinlistAdapter(this, 2);
        list.setAdapter(adapter);
        Page page = new Page();
        // Only the first page is requested, and this screen loads no further pages.
        page.setFirstPage();
        HuoDongApi.getUserWorkByMemberId(String.valueOf(User.getInstance().getUserId()), 1, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<ApplyFormListItem> works = new ArrayList<>();
                // A failure in filtering, a missing list array or a Gson mapping error is caught
                // here. works then stays empty, so the empty text shows instead of rows.
                try {
                    works = new Gson().fromJson(HuodongPaser.filterData(result).getJSONArray("list").toString(),
                            new TypeToken<List<ApplyFormListItem>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each answer replaces the adapter's list with the newly parsed one.
                adapter.setApplyFormList(works);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
