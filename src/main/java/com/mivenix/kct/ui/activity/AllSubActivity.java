/*
 * Screen that loads subscription categories from the server and shows one SubsListFragment per
 * category in a ViewPager with a SmartTabLayout tab strip. onCreate sets the layout, binds the
 * views through ButterKnife, starts the request and wires the click listeners. Binding must come
 * first because initListener calls methods on the bound views at once. The Volley response hides
 * the loading and empty views and then builds the pager through initData, while any failure shows
 * the empty page. Tapping the empty page issues the request again, and the back image closes the
 * activity.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.SubClassify;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.ui.adpter.SubsContainerPagerAdapterNew;
import com.mivenix.kct.ui.fragment.SubsListFragment;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.smartlayout.SmartTabLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AllSubActivity extends StatusBarActivity {
    /**
     * Replaced by a new adapter each time initData runs.
     */
    private SubsContainerPagerAdapterNew subsContainerPagerAdapterNew;
    @InjectView(R.id.subs_tab_smart)
    SmartTabLayout mSmartTabLayout;
    @InjectView(R.id.subs_list_vp)
    ViewPager mViewPager;
    @InjectView(R.id.loading_ll)
    LinearLayout loading_ll;
    @InjectView(R.id.empty_ll)
    LinearLayout empty_ll;
    @InjectView(R.id.all_sub_back)
    ImageView all_sub_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sub);
        ButterKnife.inject(this);
        initNetIndicator();
        initListener();
    }

    private void initListener() {
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole category request; a successful reply builds a new adapter and
                // new fragments.
                initNetIndicator();
            }
        });

        all_sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    public void initNetIndicator() {
        // The TypeToken supplies the target type so Gson can parse the reply into a SubClassify.
        GsonRequest gsonRequest = new GsonRequest<SubClassify>(ServerAddress.of("http://news.example/index.php?m=app&c=weixin&a=classify"),
                null,
                new TypeToken<SubClassify>() {
                }.getType(),
                new Response.Listener<SubClassify>() {

                    @Override
                    public void onResponse(SubClassify response) {
                        // The try also covers initData. A failure while building the pager, such
                        // as a null item list making the for-each loop throw a
                        // NullPointerException, is caught and shown as the data error toast with
                        // the empty page.
                        try {
                            // Both views are hidden before the data is checked, so on failure only
                            // the empty page is made visible again.
                            empty_ll.setVisibility(View.GONE);
                            loading_ll.setVisibility(View.GONE);
                            if (response != null) {
                                initData(response.item);
                            } else {
                                Toast.makeText(AllSubActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                                empty_ll.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            Toast.makeText(AllSubActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            empty_ll.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the loading indicator is hidden and the empty page is
                        // shown.
                        loading_ll.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                });
        // Lets Volley store this response in its cache.
        gsonRequest.setShouldCache(true);
        // Nothing is sent until the request is added to the shared queue held by VolleyHelper.
        VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
    }



    private void initData(List<SubClassify.SubClassItem> subClassItemList) {
        List<Fragment> fragmentList=new ArrayList<>();
        // Creates one fragment per category, in list order, from the category id. For 3 items the
        // pager gets 3 fragments, and both lists go to the adapter in the same order.
        for(SubClassify.SubClassItem subClassItem:subClassItemList){
            fragmentList.add(SubsListFragment.getInstance(subClassItem.getId()));
        }
        subsContainerPagerAdapterNew=new SubsContainerPagerAdapterNew(this,getSupportFragmentManager(),subClassItemList,fragmentList);
        mViewPager.setAdapter(subsContainerPagerAdapterNew);
        // 记录ViewPager应该保留的item 数量
        mViewPager.setOffscreenPageLimit(10);
        // The tab strip is attached after the adapter is set, so the adapter is already in place
        // when it reads the pager.
        mSmartTabLayout.setViewPager(mViewPager);
        // Page-change events are registered on the tab layout instead of directly on the
        // ViewPager.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
