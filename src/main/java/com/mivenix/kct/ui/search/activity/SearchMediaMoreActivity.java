/*
 * Lists media channels that match the name passed in the intent, one page at a time, inside a
 * SmartRefreshView. initEventAndData reads the name, builds the views, attaches the refresh
 * listeners, subscribes to a follow-refresh bus event and then loads data. Every load goes through
 * loadData with the one shared page object. Pull-to-refresh and the bus event reset that object to
 * the first page, load-more advances it, and retry reloads it unchanged.
 */
package com.mivenix.kct.ui.search.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.search.adapter.SearchMediaMoreResultAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SearchMediaMoreActivity extends JBaseActivity {

    private JTextView title;
    private SmartRefreshView srvRefresh;
    private SearchMediaMoreResultAdapter mAdapter;
    /**
     * Backing list owned by this activity and shared with mAdapter; loadData changes it in place
     * and then notifies the adapter.
     */
    private List<MediaSubChannelBean> mList = new ArrayList<>();
    /**
     * The single Page that every request reads, so any change to it decides what the next loadData
     * fetches.
     */
    private Page page = new Page(10);
    /**
     * Taken from the "name" extra and sent with every request.
     */
    private String name;
    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        initView();
        initRefresh();
        event();
        loadData();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = (JTextView) findViewById(R.id.title);
        title.setText("检索结果");
        srvRefresh = findViewById(R.id.srv_refresh);
        mAdapter = new SearchMediaMoreResultAdapter(this, mList);
        srvRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        srvRefresh.setAdapter(mAdapter);
        ((SimpleItemAnimator) srvRefresh.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private final int CATEGORY_ID = 0;
    /**
     * Fetches the current page for name. A null body, null data or null list leaves the screen
     * untouched, and onFinished still stops the refresh indicators.
     */
    public void loadData() {
        MediaSubApi.getMediaListFormCategoryId(CATEGORY_ID, name, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SearchSelfMediaPersonBean mediaPersonBean = new Gson().fromJson(s, SearchSelfMediaPersonBean.class);
                if (mediaPersonBean != null) {
                    SearchSelfMediaPersonBean.DataBean dataBean = mediaPersonBean.getData();
                    if (dataBean != null) {
                        List<MediaSubChannelBean> list = dataBean.getList();
                        // If the list is missing or empty, a first-page load clears the old items;
                        // otherwise the adapter is left as it is. onFinished stops the indicators.
                        if (list != null && list.size() > 0) {
                            SmartRefreshHelp.showListData(srvRefresh, page, mAdapter, list, mList);
                        } else if (page.isFirstPage()) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Marks the load as failed so the view can offer retry, and stops both indicators.
                // onFinished stops them again.
                srvRefresh.showDataFailed();
                srvRefresh.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                srvRefresh.showDataFailed();
                srvRefresh.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                srvRefresh.finishRefreshAndLoadMore();
            }
        });
    }

    private void initRefresh() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets before loading so that an empty first page falls into the isFirstPage
                // branch and clears the old items.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                loadData();
            }
        });
        srvRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry keeps the current page, so a failed load-more asks for the same page
                // again.
                loadData();
            }
        });
    }

    private void event() {
        // Observed with this activity as lifecycle owner. The posted value is ignored, and any
        // post reloads from the first page.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                page.setFirstPage();
                loadData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_media_more_list;
    }
}
