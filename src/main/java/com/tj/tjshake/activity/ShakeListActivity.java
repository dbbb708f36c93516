/*
 * Fetches the first page of draws once on creation and parses data.list into DrawRaffle objects.
 * It appends them to the list the adapter was built on, so notifyDataSetChanged shows them. The
 * empty view appears when nothing arrived: an empty list, a reply that didn't parse or a failed
 * request. Tapping a row opens ShakeDetialActivity with that row's id as "adId".
 */
package com.tj.tjshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjshake.R;
import com.tj.tjshake.adapter.ShakeListAdapter;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery draws on offer; a row opens its draw.
 */
public class ShakeListActivity extends JBaseActivity {

    /**
     * Shared with the adapter by reference; this code only ever adds to it.
     */
    private final List<DrawRaffle> raffles = new ArrayList<>();
    private ShakeListAdapter adapter;
    private TextView emptyView;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tjshake_tv_title)).setText("抽奖");
        findViewById(R.id.tjshake_btn_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tjshake_tv_empty);
        RecyclerView list = findViewById(R.id.tjshake_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShakeListAdapter(raffles);
        adapter.setOnItemClickListener(position -> startActivity(new Intent(this, ShakeDetialActivity.class)
                .putExtra("adId", adapter.getItem(position).getId())));
        list.setAdapter(adapter);
        Page page = new Page();
        // Only this first page is ever requested here.
        page.setFirstPage();
        try {
            Api.listDrawRaffle(page, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // A parse failure is printed and skipped, so the lines below still run and
                    // show the empty view.
                    try {
                        List<DrawRaffle> got = new Gson().fromJson(JsonParser.filterData(result).getJSONArray("list").toString(),
                                new TypeToken<List<DrawRaffle>>() {
                                }.getType());
                        raffles.addAll(got);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(raffles.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request leaves the list empty and shows the empty view.
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
