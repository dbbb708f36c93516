/*
 * Builds the "my activities" list screen: a vertical list with a placeholder adapter,
 * pull-to-refresh, and many header and action views. initView binds every view, makes this
 * activity their click listener and attaches the refresh listener. onClick handles no view id, so
 * those clicks do nothing. Paging state lives in page: refresh moves it to the first page and
 * load-more advances it, and both then call initData, whose body is empty.
 */
package com.mivenix.kct.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.ui.user.adapter.UserActiveAdapter;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

public class UserActiveActivity extends BaseActivity implements View.OnClickListener {

    private ImageView userHeaderBackIcon,userbookinback,huodong_mywork,huodong_search,huodong_share,huodong_uploadwork_ok;
    private TextView userHeaderText,userBookin_no,userBookin_ok,userAddressAdd,usercompletemodify,bus_search;
    private LoadMoreRecyclerView user_active_list;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Paging cursor mutated by both listeners before initData is called.
     */
    private Page page  = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_active);
        initView();
        // The title is set only after initView, because userHeaderText stays null until
        // findViewById assigns it.
        userHeaderText.setText("我的活动");
        UserActiveAdapter userActiveAdapter = new UserActiveAdapter(this);
        user_active_list.setAdapter(userActiveAdapter);
    }

    private void initView() {
        //设置布局管理器
        user_active_list = findViewById(R.id.user_active_list);
        // A linear manager lays the rows out vertically.
        user_active_list.setLayoutManager(new LinearLayoutManager(this));

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);

        userBookin_no = findViewById(R.id.userBookin_no);
        userBookin_no.setOnClickListener(this);

        userBookin_ok = findViewById(R.id.userBookin_ok);
        userBookin_ok.setOnClickListener(this);

        userHeaderText = findViewById(R.id.userHeaderText);
        userHeaderText.setOnClickListener(this);

        userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);

        usercompletemodify = findViewById(R.id.usercompletemodify);
        usercompletemodify.setOnClickListener(this);

        userbookinback = findViewById(R.id.userbookinback);
        userbookinback.setOnClickListener(this);

        huodong_search = findViewById(R.id.huodong_search);
        huodong_search.setOnClickListener(this);

        huodong_mywork = findViewById(R.id.huodong_mywork);
        huodong_mywork.setOnClickListener(this);

        huodong_uploadwork_ok = findViewById(R.id.huodong_uploadwork_ok);
        huodong_uploadwork_ok.setOnClickListener(this);

        huodong_share = findViewById(R.id.huodong_share);
        huodong_share.setOnClickListener(this);

        bus_search = findViewById(R.id.bus_search);
        bus_search.setOnClickListener(this);

        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        // The pull gesture goes to onRefreshListener. Field initializers run before onCreate, so
        // that listener is already non-null here.
        swipe_refresh_layout.setOnClickListener(this);
        swipe_refresh_layout.setOnRefreshListener(onRefreshListener);

    }

    /**
     * Has no body, so neither a refresh nor a load-more changes the list.
     */
    private void initData() {

    }

    /**
     * Every view bound in initView routes here, but no id is handled.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Advances page by one before calling initData.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            initData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets page to the first page before reloading.
            page.setFirstPage();
            initData();
            // initData makes no request, so the spinner ends here.
            swipe_refresh_layout.setRefreshing(false);
        }
    };
}
