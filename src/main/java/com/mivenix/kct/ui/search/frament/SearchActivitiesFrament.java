/*
 * Shows the activity results of a keyword search as a paged, pull-to-refresh list. The host sets
 * the keyword with setTitle before the view is built, because onCreateView starts the first
 * request at once and then wires the list, the adapter and the listeners. Pull refresh, load more
 * and retry after a network error all go back through getSearchResultData, sharing one Page and
 * the showLoading flag. Each response is parsed into activity items and its returned style decides
 * whether the divider is drawn. First-page loads report a result-show event, and the items are
 * merged into mContentList through SmartRefreshHelp; item clicks report a result-click event
 * carrying the keyword.
 */
package com.mivenix.kct.ui.search.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SearchActivitiesFrament extends BaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Passed to the adapter and filled in place by SmartRefreshHelp.showListData on each
     * successful load, so it is the list the adapter draws.
     */
    List<HuodongListItem> mContentList = new ArrayList<>();
    /**
     * True for the first load and after a retry, when the full loading view covers the list; pull
     * refresh and load more set it false because they have their own refresh indicators.
     */
    private boolean showLoading = true;
    private Page page;
    private HotHuodongAdapter adapter;
    private String title;
    /**
     * Created once in initData, then added to or removed from the RecyclerView on each response,
     * according to the returned style.
     */
    private ItemDivider itemDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        // loadData starts the request before initData creates the adapter and divider that the
        // response handlers use, so this order relies on the callback arriving after initData has
        // run.
        initView(view);
        loadData();
        initData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = (SmartRefreshView) view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(layoutManager);
        AutoPlayVideoScrollListener scrollListener =new AutoPlayVideoScrollListener(layoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(scrollListener);

        adapter = new HotHuodongAdapter(getContext(), mContentList, ActivitySource.SEARCH_ACTIVITY);
        adapter.setOnBPItemClickListener(new HotHuodongAdapter.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(View view, int activityId,
                                       String activityName,
                                       int contentId, int contentType,
                                       int authorId, String authorName) {
                // title is read at click time, so the keyword reported is whatever setTitle last
                // stored.
                QianChuanBPHelper.searchKeywordResultClick("活动",activityId,activityName,contentId
                        ,contentType,authorId,authorName,SearchActivitiesFrament.this.title);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull refresh goes back to the first page; its header is finished in onSuccess
                // through SmartRefreshHelp.finishRefresh, or in onError.
                showLoading = false;
                page.setFirstPage();
                getSearchResultData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onError and the parse-failure
                // path both step it back, so the next load more asks for the same page again.
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry comes from the network-error view, so the full loading view is shown again
                // and the first page is requested.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
    }

    private void getSearchResultData() {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        Api.searchContentFM(title, page, 4, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                try {
                    // The refresh header is finished before parsing, so it stops even when parsing
                    // throws into the catch below.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    Huodong huodong = JsonParser.getSearchHuodongData(result, title);
                    String style = HuodongPaser.getTemplateStyle(result, "style");
                    // An empty style leaves the divider as the previous response set it, while
                    // adapter.setStyle still receives the empty value.
                    if(!TextUtils.isEmpty(style)){
                        int type = StyleType.typeTheme(style);
                        if(type == 113){
                            // Removing first keeps a single copy of the divider, since this runs
                            // on every page load and addItemDecoration would otherwise add it
                            // again each time.
                            mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                            mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                        }
                        else{
                            mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                        }
                    }
                    adapter.setStyle(style);
                    List<HuodongListItem> huodongs =  huodong.getActivityList();
                    // Result-show events go out only for first-page loads, with 0 when the parsed
                    // list is null or empty.
                    if(page.isFirstPage()){
                        int count = huodongs == null ? 0 : huodongs.size();
                        qianchuanBP(count);
                    }
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter,
                            huodongs, mContentList);

                } catch (Exception e) {
                    // A parse failure is logged. The list keeps its previous contents, and a failed
                    // load-more rolls its page back.
                    e.printStackTrace();
                    page.rollBackPage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first-page load reports -1 as the result count, so it can be told apart
                // from an empty result.
                if(page.isFirstPage()){
                    qianchuanBP(-1);
                }
                if (showLoading) {
                    mRefreshLayout.hideLoading();
                }
                if (page != null) {
                    // A failed first page replaces the list with the network-error view, whose
                    // retry comes back through onRetry; a failed later page steps the page back
                    // and only closes the footer.
                    if (page.isFirstPage()) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.showNetError();
                    } else {
                        page.rollBackPage();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setTitle(String title){
        this.title = title;
    }
    /**
     * The category label and the current keyword go with every show event; count is the first
     * page's size, or -1 after a network error.
     */
    private void qianchuanBP(int count){
        QianChuanBPHelper.searchKeywordResultShow("活动",title,count);
    }
}
