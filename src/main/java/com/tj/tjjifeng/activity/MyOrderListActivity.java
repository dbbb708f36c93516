/*
 * Shows the signed-in member's points-shop orders as a paged list with pull-to-refresh and
 * load-more. init wires the views and builds one Page and one adapter over the shared orderList,
 * and only then does the first fetch run. Refresh resets the page and load-more advances it, and
 * both re-run the same loader. Each reply is parsed with Gson and handed to SmartRefreshHelp
 * together with the page, adapter and orderList. Tapping a row opens OrderDetailActivity for that
 * order.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyOrderListAdapter;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的订单
 */
public class MyOrderListActivity extends JBaseActivity {

    private TextView title;
    private SmartRefreshView smartRefreshView;
    /**
     * The adapter is built on this exact instance, and every successful load passes it to
     * showListData along with the newly fetched rows.
     */
    private List<IntegralOrderListBean.DataBean.Order> orderList = new ArrayList<>();
    private MyOrderListAdapter adapter;
    /**
     * Created in init and shared by both refresh callbacks and the loader's error path, which
     * moves it back a step.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_orderlist;
    }

    @Override
    protected void initEventAndData() {
        // init must run first because the loader's callbacks use page, adapter and
        // smartRefreshView, which are null until init assigns them.
        init();
        listOrderFormByMerchantId();
    }

    private void listOrderFormByMerchantId() {
        JiFengApi.listOrderFormByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The refresh or load-more indicator is stopped before parsing, so it also ends
                // when the reply carries no data or no list.
                SmartRefreshHelp.finishRefresh(smartRefreshView);

                IntegralOrderListBean integralOrderListBean = new Gson().fromJson(s, IntegralOrderListBean.class);
                IntegralOrderListBean.DataBean data = integralOrderListBean.getData();
                // When data or its list is missing, nothing is passed on and the rows already
                // shown stay as they were.
                if (data != null){
                    List<IntegralOrderListBean.DataBean.Order> list = data.getList();
                    if (list != null){
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter,
                                list, orderList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                SmartRefreshHelp.finishRefresh(smartRefreshView);
                Toast.makeText(MyOrderListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // Steps back from the failed page so the next load-more asks for it again.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (JTextView) findViewById(R.id.title);
        smartRefreshView = findViewById(R.id.smartRefreshView);
        title.setText("我的订单");

        page = new Page();
        adapter = new MyOrderListAdapter(orderList);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page before reloading.
                page.setFirstPage();
                listOrderFormByMerchantId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before loading, and onError undoes this when the request fails.
                page.nextPage();
                listOrderFormByMerchantId();
            }
        });

        smartRefreshView.getRecyclerView().setHasFixedSize(true);
        smartRefreshView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        ItemDivider divider = new ItemDivider(mContext,R.drawable.jifen_item_divider);
        smartRefreshView.getRecyclerView().addItemDecoration(divider);
        // The adapter is attached only after the layout manager and divider are set, so the first
        // draw uses both.
        smartRefreshView.getRecyclerView().setAdapter(adapter);

        adapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntegralOrderListBean.DataBean.Order order = adapter.getItem(position);
                // When getItem gives no order for the tapped position, the tap is ignored.
                if (order != null){
                    Intent intent = new Intent(MyOrderListActivity.this,OrderDetailActivity.class);
                    // The detail screen receives the order id under the extra key orderFormId.
                    intent.putExtra("orderFormId",order.getId());
                    startActivity(intent);
                }
            }
        });
    }
}
