/*
 * Static helpers that merge a page of results into an adapter's backing list and drive
 * SmartRefresh indicators and empty states. The merge methods share one rule. On the first page
 * the backing list is replaced and the no-more-data flag is reset, and on later pages results are
 * appended. An empty later page marks the end of data, and the adapter is then told the whole list
 * changed. The methods differ in who shows the empty state: an MVP view, a SmartRefreshView, or
 * nobody. The other methods close indicators and toggle an empty view against a list.
 */
package com.mivenix.kct.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.App;
import com.mivenix.kct.listener.EmptyViewClickListener;
import com.mivenix.kct.utils.NetworkUtils;
import com.mvp.library.base.MvpBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.Collection;
import java.util.List;

public class SmartRefreshHelp {
    /**
     * list is the fetched page and bsilist is the list the adapter renders. bsilist is changed in
     * place, so it must be the adapter's own list. page must not be null, and its first-page state
     * must match the request just answered. Indicators are not closed here, except through
     * finishLoadMoreWithNoMoreData.
     */
    public static void mvpShowListData(MvpBaseView mvpBaseView, RefreshLayout mRefreshLayout, Page page, RecyclerView.Adapter adapter, List list, List bsilist) {
        if (page.isFirstPage()) {
            // Resetting the flag lets load-more work again after an earlier page reported the end.
            mRefreshLayout.setNoMoreData(false);
            if (list == null || list.size() == 0) {
                bsilist.clear();
                if (mvpBaseView != null) {
                    mvpBaseView.ShowNoData();
                }
            } else {
                if (mvpBaseView != null) {
                    mvpBaseView.hideLoading();
                }
                bsilist.clear();
                bsilist.addAll(list);
            }
        } else {
            if (list == null || list.size() == 0) {
                // An empty later page leaves the list unchanged and turns off load-more until the
                // next first-page load resets the flag.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                bsilist.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the MVP loading state even when mRefreshLayout is null.
     */
    public static void finishRefreshAndLoading(MvpBaseView mvpBaseView, SmartRefreshLayout mRefreshLayout) {
        if (mvpBaseView != null) {
            mvpBaseView.hideLoading();
        }
        finishRefresh(mRefreshLayout);
    }

    public static void finishRefresh(SmartRefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Same merge as mvpShowListData with no empty-state view. A first page that comes back empty
     * just clears the list.
     */
    public static void noHeaderShowData(RefreshLayout mRefreshLayout, Page page, RecyclerView.Adapter adapter, List list, List bsilist) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (list == null || list.size() == 0) {
                bsilist.clear();
            } else {
                bsilist.clear();
                bsilist.addAll(list);
            }
        } else {
            if (list == null || list.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                bsilist.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the indicators first, then chooses between the empty view and the list by collection
     * size. A null collection takes the else branch and shows the list. The click listener is
     * replaced on each call, and mClickListener may be null.
     */
    public static void showEmptyView(SmartRefreshLayout mRefreshLayout, RecyclerView recyclerView, View emptyView, Collection collection, EmptyViewClickListener mClickListener){
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
                ImageView tv_empty_imge = emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mClickListener!=null){
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                // Title and icon follow connectivity at the time of the call. They are left
                // unchanged if either view is missing from the layout.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    if(tv_empty_title!=null&&tv_empty_imge!=null){
                        tv_empty_title.setText("暂无数据");
                        tv_empty_imge.setImageResource(R.drawable.icon_no_data);
                    }
                } else {
                    if(tv_empty_title!=null&&tv_empty_imge!=null){
                        tv_empty_title.setText("网络异常");
                        tv_empty_imge.setImageResource(R.drawable.icon_no_net);
                    }

                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    //延用了tjbase中的刷新方式
    public static void showListData(SmartRefreshView mRefreshLayout, Page page, RecyclerView.Adapter adapter, List list, List bsilist) {
        if (page.isFirstPage()) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);

            if (list == null || list.size() == 0) {
                bsilist.clear();
                if(mRefreshLayout!=null){
                    mRefreshLayout.showNoData();
                }
            } else {
                mRefreshLayout.hideLoading();
                bsilist.clear();
                bsilist.addAll(list);
            }
        } else {
            if (list == null || list.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
                bsilist.addAll(list);
            }
        }
        // Checked after both branches, so an empty later page on an already empty list still shows
        // the no-data state.
        if (bsilist.size() == 0) {
            mRefreshLayout.showNoData();
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Unlike the SmartRefreshLayout overload, this one also hides the loading state.
     */
    public static void finishRefresh(SmartRefreshView mRefreshLayout){
        if (mRefreshLayout!=null){
            mRefreshLayout.hideLoading();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
