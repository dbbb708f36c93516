/*
 * Shows the points mall: a horizontal category strip above a two-column paged product grid, with
 * "all" and "my convertible" tabs and links to search and orders. Category taps and tab clicks
 * change mCategoryId and isAll, reset the shared Page to its first page and call loadData, which
 * requests products with those filters. Pull-to-refresh and load-more also go through loadData,
 * resetting or advancing the same Page, and a failed request rolls the page back. Categories
 * arrive asynchronously from getCommodityCate into the list the strip's adapter already holds,
 * with a "全部" entry of id 0 placed first.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class IntegralMainActivity extends JBaseActivity implements View.OnClickListener {
    private RecyclerView mRecycleViewCate;
    private ViewPager viewPager;

    /**
     * Filled by MyAdapter.getItem, keyed by pager position.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<>();
    private ImageButton back;
    private ImageView integral_search;
    private TextView title, myConvertible, all, my_integral_order;
    private LinearLayout integral, top_select;
    private ProductListAdapter mProductListAdapter;
    private MyAdapter adapter;
    /**
     * When true loadData sends 0 as the user id; when false it sends the current user's id.
     */
    private boolean isAll = true;
    /**
     * Category filter for loadData; 0 is the id given to the "全部" entry and the value both tabs
     * reset to.
     */
    private int mCategoryId = 0;
    private CategoryAdapter mCategoryAdapter;
    private List<Category> fatlist;
    private int isAllCommodity;
    /**
     * Accumulated list behind the grid; the adapter is built on this same list, and loadData
     * passes it to SmartRefreshHelp to fill.
     */
    private List<Product> products = new ArrayList<>();
    private SmartRefreshView smartRefreshView;
    /**
     * Shared paging cursor for every loadData call; it is created in initProductList, which runs
     * in initView before any tap or click can use it.
     */
    private Page page;
    /**
     * Shared with CategoryAdapter by reference, so adding to it here changes what the strip shows;
     * it stays empty until categories load.
     */
    private List<ChooseCategoryBean> mChooseCategoryBeans=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        mRecycleViewCate = findViewById(R.id.recycleView_cate);
        title = findViewById(R.id.title);
        integral = findViewById(R.id.integral);
        top_select = findViewById(R.id.top_select);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        integral_search = findViewById(R.id.integral_search);
        integral_search.setOnClickListener(this);
        myConvertible = findViewById(R.id.my_convertible);
        myConvertible.setOnClickListener(this);
        my_integral_order = findViewById(R.id.my_integral_order);
        my_integral_order.setOnClickListener(this);
        all = findViewById(R.id.all);
        all.setOnClickListener(this);

        title.setText("积分商城");
        integral.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCategoryAdapter = new CategoryAdapter(mChooseCategoryBeans);
        mRecycleViewCate.setLayoutManager(manager);
        mRecycleViewCate.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the tapped entry as chosen, e.g. tapping position 2 of four entries
                // leaves the flags false, false, true, false.
                ChooseCategoryBean bean = mChooseCategoryBeans.get(position);
                for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                    mChooseCategoryBeans.get(i).setChoose(i == position);
                }
                Category category=bean.getCategory();
                mCategoryId = category.getId();
                mCategoryAdapter.notifyDataSetChanged();
                // A new filter restarts paging from page one before reloading.
                page.setFirstPage();
                loadData();
            }
        });


        // Both requests start here; the first product load uses mCategoryId 0 without waiting for
        // the categories.
        getCommodityCate();
        initProductList();
    }
    private void initProductList(){
        smartRefreshView = findViewById(R.id.tj_srv);
        //设置分页
        page = new Page();
        mProductListAdapter = new ProductListAdapter(products);
        // Two-column grid with an 8-unit spacing decoration between items.
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        smartRefreshView.getRecyclerView().setLayoutManager((new GridLayoutManager(this, 2)));
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(mProductListAdapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before loading; onError rolls it back if this request fails.
                page.nextPage();
                loadData();
            }
        });
        mProductListAdapter.setOnItemClickListener((view, position) -> {
            Product product = mProductListAdapter.getItem(position);
            if (product != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Both tabs select the first strip entry, reset the category to 0 and reload from page
        // one; they differ only in isAll and in which label is highlighted.
        if (v.getId() == R.id.all) {
            for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                mChooseCategoryBeans.get(i).setChoose(i==0);
            }
            mCategoryId = 0;
            isAll=true;
            myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            all.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
            mCategoryAdapter.notifyDataSetChanged();
            page.setFirstPage();
            loadData();
        } else if (v.getId() == R.id.my_convertible) {
            all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
            for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                mChooseCategoryBeans.get(i).setChoose(i==0);
            }
            mCategoryId = 0;
            mCategoryAdapter.notifyDataSetChanged();
            isAll = false;
            page.setFirstPage();
            loadData();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.integral_search) {
            startActivity(new Intent(this, IntegralSearchActivity.class));
        } else if (v.getId() == R.id.my_integral_order) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 获取所有分类
     */
    private void getCommodityCate() {
        JiFengApi.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Each parsed category becomes an unselected strip entry; a null or empty result
                // leaves the strip empty and adds no "全部" entry.
                fatlist = JifenParser.getCommodityCate(result);
                if (fatlist!=null&&fatlist.size()>0){
                    for (int i = 0; i < fatlist.size(); i++) {
                        Category category = fatlist.get(i);
                        ChooseCategoryBean chooseCategoryBean=new ChooseCategoryBean(category,false);
                        mChooseCategoryBeans.add(chooseCategoryBean);
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                    Category category=new Category();
                    category.setId(0);
                    category.setName("全部");
                    // Inserted at index 0 and marked chosen, matching the index-0 selection the
                    // tabs apply.
                    mChooseCategoryBeans.add(0,new ChooseCategoryBean(category,true));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    public void loadData() {
        // Sends an empty keyword, the current category, either 0 or the user's id, and the page
        // cursor.
        JiFengApi.listCommodity("", mCategoryId,
                isAll ? 0 : User.getInstance().getUserId(),
                 page, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", "result="+result);
                        List<Product> products = JifenParser.listCommodity(result);
                        // Passes this page's parsed items and the accumulated list to
                        // SmartRefreshHelp, which shows them in the grid.
                        SmartRefreshHelp.showListData(smartRefreshView, page, mProductListAdapter, products, IntegralMainActivity.this.products);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Rolls the page back on failure, pairing with the nextPage call in
                        // onLoadMore.
                        page.rollBackPage();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after every outcome to end the refresh state; here products is the
                        // activity's accumulated list, not the local one from onSuccess.
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);

                    }
                });
    }




    /**
     * Two-page pager adapter that creates a ProductListFragment for each position and records it
     * in fragmentList by position.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Both positions use newInstance(0); position 1 differs only in having auto-load
            // turned off.
            ProductListFragment productListFragment = ProductListFragment.newInstance(0);
            if (position == 1) {
                productListFragment.setAutoLoad(false);
            }
            fragmentList.put(position, productListFragment);

            return productListFragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the position 0 and 1 cases in getItem.
            return 2;
        }
    }


}
