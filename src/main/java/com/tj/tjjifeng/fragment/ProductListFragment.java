/*
 * Shows a two-column grid of points-mall products and reloads it from the first page whenever the
 * category, the search name or the member id changes. Before initEventAndData builds the adapter,
 * the setters only store their value. After that, each setter fetches at once, and
 * initEventAndData itself fetches only when autoLoad is on or a name or member id has already been
 * set. Every fetch increments requestSeq, and a reply whose number is no longer the latest is
 * dropped, so a slow older query cannot overwrite newer results.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品的一页列表：一个分类的商品（newInstance 的分类编号，0 为全部），或按 setCommodityName 的关键词搜到的商品。
 * autoLoad 为 false 时（搜索页）等关键词给出才去取。点一件商品打开商品详情。
 */
public class ProductListFragment extends JBaseFragment {

    /**
     * Bundle key for the category given to newInstance; it is used only while refresh has not set
     * cateId.
     */
    private static final String ARG_CATE_ID = "cateId";

    private final List<Product> products = new ArrayList<>();
    private final Page page = new Page();
    private ProductListAdapter adapter;
    private boolean autoLoad = true;
    private String commodityName = "";
    private int memberId;
    /**
     * Null until refresh is called; while it is null, the category comes from the arguments.
     */
    private Integer cateId;
    private int isAllCommodity;
    /**
     * Counts fetches; each callback captures its own number so stale replies can be recognised.
     */
    private int requestSeq;

    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATE_ID, cateId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * 只列这个会员的积分换得起的商品（我能兑换），从第一页取起
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
        if (adapter != null) {
            // adapter is null before initEventAndData, so an early call only stores the value, and
            // the first load picks it up because memberId > 0 triggers it.
            loadData();
        }
    }

    /**
     * 换一个分类；isAllCommodity 为 1 时含其下各子分类的商品
     */
    public void refresh(int cateId, int isAllCommodity) {
        this.cateId = cateId;
        this.isAllCommodity = isAllCommodity;
        // Before the view exists, the category is only stored. The check in initEventAndData
        // ignores cateId, so with autoLoad off nothing is fetched until another trigger.
        if (adapter != null) {
            loadData();
        }
    }

    /**
     * 按商品名搜，从第一页取起
     */
    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjjifeng_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.tjjifeng_rv_products);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new ProductListAdapter(products);
        // A tap opens the detail screen for the id of the product at the tapped position.
        adapter.setOnItemClickListener((view, position) ->
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, adapter.getItem(position).getId()));
        recyclerView.setAdapter(adapter);
        // For example, a search page with autoLoad false and an empty name fetches nothing until
        // setCommodityName is called.
        if (autoLoad || !commodityName.isEmpty() || memberId > 0) {
            loadData();
        }
    }

    private void loadData() {
        // Every load restarts at page one and replaces the list; no later page is requested here.
        page.setFirstPage();
        final int seq = ++requestSeq;
        // Precedence: the category from refresh, then the newInstance argument, then 0 when there
        // are no arguments. For example, newInstance(3) followed by refresh(7, 1) asks for 7.
        int cateId = this.cateId != null ? this.cateId : getArguments() == null ? 0 : getArguments().getInt(ARG_CATE_ID);
        // memberId is passed as the isMyExchange argument, and JiFengApi sends only one of name,
        // category or member, checked in that order.
        JiFengApi.listCommodity(commodityName, cateId, memberId, isAllCommodity, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Searching "a" and then "ab" gives seq 1 and 2; if reply 1 arrives after reply 2,
                // requestSeq is already 2 and reply 1 is ignored.
                if (seq != requestSeq) {
                    return;
                }
                List<Product> list = JifenParser.listCommodity(result);
                products.clear();
                // A null parse result leaves the grid empty.
                if (list != null) {
                    products.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (seq != requestSeq) {
                    return;
                }
                // On error the grid is emptied, so the previous query's products do not stay on
                // screen for the new one.
                products.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
