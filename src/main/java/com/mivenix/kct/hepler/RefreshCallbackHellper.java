/*
 * Base xUtils request callback for list screens that links a network response to pull-to-refresh
 * and empty-state UI. Subclasses handle the body in onRefreshSuccess and empty-view taps in
 * onEmptyViewClick. On error the page counter is rolled back. When onFinished runs, the refresh
 * and load-more indicators are closed and the empty view is toggled by the current size of the
 * shared collection.
 */
package com.mivenix.kct.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.App;
import com.mivenix.kct.utils.NetworkUtils;
import com.mivenix.kct.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.Collection;

import org.xutils.common.Callback;

public abstract class RefreshCallbackHellper implements Callback.CommonCallback<String> {
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * The same collection the list adapter shows. It is only read, after onRefreshSuccess has had
     * its chance to fill it.
     */
    private Collection collection;
    private Page page;

    /**
     * Leaves recyclerView, emptyView and collection null, so showEmptyView changes nothing for
     * callbacks built this way.
     */
    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.page = page;
    }

    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, RecyclerView recyclerView, View emptyView, Collection collection, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.page = page;
        if (emptyView != null){
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    public abstract void onEmptyViewClick(View v);

    @Override
    public void onSuccess(String result) {
        onRefreshSuccess(result);
    }

    public abstract void onRefreshSuccess(String result);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page != null) {
            // Calls rollBackPage so a failed request does not count as a loaded page. onCancelled
            // does not do this.
            page.rollBackPage();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // Checked each time onFinished runs, so an offline failure shows this toast as well as the
        // empty view's own offline text.
        if (!NetworkUtils.isConnected(App.getInstance())) {
            ToastUtils.showLongToast("网络异常，请检查网络！");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        showEmptyView();
    }

    public void showEmptyView() {
        // Both views must be present for any change. With an empty collection, the title and icon
        // reflect connectivity at this moment and the list is hidden. emptyView must contain
        // tv_empty_title and tv_empty_imge, because they are used without null checks.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
                ImageView tv_empty_imge = emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                if (NetworkUtils.isConnected(App.getInstance())) {
                    tv_empty_title.setText("暂无数据");
                    tv_empty_imge.setImageResource(R.drawable.icon_no_data);
                } else {
                    tv_empty_title.setText("网络异常");
                    tv_empty_imge.setImageResource(R.drawable.icon_no_net);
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
}
