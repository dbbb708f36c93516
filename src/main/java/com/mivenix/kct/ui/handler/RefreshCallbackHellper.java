/*
 * Base xUtils request callback for pull-to-refresh lists. Subclasses handle the response in
 * onRefreshSuccess and clicks on the empty view in onEmptyViewClick. After the request, this class
 * ends the refresh and load-more animations and switches between the list and the empty view. On
 * error the page is rolled back through Page.rollBackPage. The switch looks at the size of the
 * collection passed to the constructor, so a subclass has to fill that same collection in
 * onRefreshSuccess.
 */
package com.mivenix.kct.ui.handler;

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
	private View emptyView;
	private RecyclerView recyclerView;

	/**
	 * Only its size is read, to choose between the list and the empty view.
	 */
	private Collection collection;
	private Page page;

	/**
	 * This form leaves the list, empty view and collection null, so onFinished only stops the
	 * refresh layout and may show a network toast.
	 */
	public RefreshCallbackHellper(RefreshLayout mRefreshLayout, Page page) {
		this.mRefreshLayout = mRefreshLayout;
		this.page = page;
	}

	public RefreshCallbackHellper(RefreshLayout mRefreshLayout, RecyclerView recyclerView, View emptyView, Collection collection,
			Page page) {
		this.mRefreshLayout = mRefreshLayout;
		this.recyclerView = recyclerView;
		this.emptyView = emptyView;
		this.collection = collection;
		this.page = page;
		if (emptyView != null) {
			emptyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onEmptyViewClick(v);
				}
			});
		}
	}

	/**
	 * 空布局处理
	 *
	 * @param view
	 */
	public abstract void onEmptyViewClick(View view);

	@Override
	public void onSuccess(String result) {
		onRefreshSuccess(result);
	}

	public abstract void onRefreshSuccess(String result);

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (page != null) {
			page.rollBackPage();
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
		// Connectivity is checked at the end of every request, including successful ones, so the
		// toast can appear even after data was loaded.
		if (!NetworkUtils.isConnected(App.getInstance())) {
			ToastUtils.showLongToast("网络异常，请检查网络！");
		}
		if (mRefreshLayout != null) {
			// Both are finished because the same callback serves pull-down refresh and load-more.
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadMore();
		}
		showEmptyView();
	}

	private void showEmptyView() {
		// An empty collection shows the empty view, with a no-data or a no-network message
		// depending on connectivity; a null collection takes the else branch and shows the list.
		if (collection != null && collection.size() == 0) {
			if (emptyView != null && recyclerView != null) {
				// The empty layout must contain tv_empty_title and tv_empty_imge, or the setText
				// and setImageResource calls below get null views.
				TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_title);
				ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.tv_empty_imge);
				emptyView.setVisibility(View.VISIBLE);
				if (NetworkUtils.isConnected(App.getInstance())) {
					tvEmpty.setText("暂无数据");
					imgEmpty.setImageResource(R.drawable.icon_no_data);
				} else {
					tvEmpty.setText("网络异常");
					imgEmpty.setImageResource(R.drawable.icon_no_net);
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
