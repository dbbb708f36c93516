/*
 * Hosts the disclose home screen: a sliding tab bar over a ViewPager whose pages come from a
 * category list fetched from the server, plus a button to publish a new disclosure.
 * initEventAndData calls init, which binds views, starts the category request and attaches
 * listeners. When the reply arrives, it builds columnList with a fixed "我的" column at the end,
 * installs the pager adapter and links the tabs. The share URL from the same reply is kept for
 * getShareUrl. Until then the pager has no adapter and columnList is null.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.baoliao.adapter.BaoliaoFragmentAdapter;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewBaoliaoMainListFragment  extends JBaseFragment{
    private static final String TAG = "NewBaoliaoMainListFragment";
    /**
     * A fresh Page is created on each CategoryCode call for the category request.
     */
    private Page page;
    private SlidingTabLayout  stlBaoLiao;
    private ViewPager viewPager;
    private ImageView baoliaoBtn;
    private View mLlTabLayout;
    private BaoliaoFragmentAdapter columnAdpater;
    /**
     * Null until a category reply with a list arrives, which is why the page listener checks for
     * null.
     */
    private List<Column> columnList ;
    /**
     * Empty until a reply with data arrives; data.getShareUrl then replaces it.
     */
    private String mShareUrl = "";
    /**
     * Id given to the appended "我的" column, which follows all server categories.
     */
    public static final int MYBAOLIAO_ID = 5;

    @Override
    protected int getLayout() {
        return R.layout.fragment_baoliao_home_list;
    }

    @Override
    protected void initEventAndData() {
        init();
    }


    public void init(){
        mLlTabLayout = findViewById(R.id.ll_tab_layout);
        baoliaoBtn = (ImageView) findViewById(R.id.baoliao_intent_btn);
        viewPager = (ViewPager) findViewById(R.id.baoliao_column_viewpager);
        stlBaoLiao = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        // The request only starts here; its reply is handled in the callback, and the listeners
        // below are attached in the meantime.
        CategoryCode();

        baoliaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDaoliao();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the appended "我的" page, the last one, opens the login screen
                // if it is needed.
                if(columnList != null && position == columnList.size() - 1){
                    OpenHandler.openUserLoginIfNeed(mContext);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void loadColumnData(CategoryCode response) {
        columnList = new ArrayList<>();
        // Precondition: the reply's data and its list are non-null; the caller checks both.
        for (int i = 0; i < response.getData().getList().size(); i++) {
            Column column = new Column();
            column.setName(response.getData().getList().get(i).getName());
            column.setId(response.getData().getList().get(i).getId());
            column.setColumn_img(response.getData().getList().get(i).getImgUrl());
            columnList.add(column);
        }
        Column themeColumn = new Column();
        themeColumn.setName("我的");
        themeColumn.setId(MYBAOLIAO_ID);
        columnList.add(themeColumn);
        // A new adapter is built on each call. It uses the child fragment manager because the
        // pages are fragments nested in this one.
        columnAdpater = new BaoliaoFragmentAdapter(getChildFragmentManager(), columnList);
        viewPager.setAdapter(columnAdpater);
        // With a limit of 50, page fragments up to 50 positions on each side of the current one
        // are kept alive rather than destroyed.
        viewPager.setOffscreenPageLimit(50);
        // Tabs are linked after the adapter is set, so the tab bar has pages to mirror.
        stlBaoLiao.setupWithViewPager(viewPager);
    }

    /**
     * 发布爆料
     */
    public void sendDaoliao(){
        // Logged-out users go to the login screen instead of the publish screen.
        if(User.isAlreadyLogined()){
            Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
            mContext.startActivity(intent);

        }else{
            OpenHandler.openUserLoginActivity(mContext);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        // Opts this fragment into the immersion-bar setup configured in initImmersionBar.
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, for a light background behind the bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private void CategoryCode(){
        page = new Page();
        BaoLiaoApi.getAppCategoryCode(page,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // An empty reply is ignored. A null data or list skips page setup, but the share
                // URL is still read whenever data exists.
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    CategoryCode categoryCode = gson.fromJson(result,CategoryCode.class);
                    if (categoryCode != null ) {
                        if (categoryCode.getData() != null && categoryCode.getData().getList() != null) {
                            loadColumnData(categoryCode);
                        }
                        CategoryCode.DataBean data = categoryCode.getData();
                        if (data != null) {
                            mShareUrl = data.getShareUrl();
                        }
                    }

                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Returns "" until a reply with data arrives, then whatever data.getShareUrl gave, possibly
     * null.
     */
    public String getShareUrl() {
        return mShareUrl;
    }

}
