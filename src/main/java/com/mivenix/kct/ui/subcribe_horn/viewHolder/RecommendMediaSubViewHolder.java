/*
 * Hosts a horizontal nested list of recommended media channels inside an outer list row. setup
 * installs a horizontal layout manager on every call. For a non-empty list it also installs a
 * fresh HomeMediaCategoryItemAdapter, whose item clicks and "more" clicks are forwarded to this
 * holder's own listener.
 */
package com.mivenix.kct.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecommendMediaSubViewHolder extends RecyclerView.ViewHolder {

	private OnItemClickListener mOnItemClickListener;
	private Context mContext;
	@ViewInject(R.id.recyclerView) public RecyclerView recyclerView;
	private HomeMediaCategoryItemAdapter listAdapter;

	public RecommendMediaSubViewHolder(Context mContext, View itemView) {
		super(itemView);
		this.mContext = mContext;
		x.view().inject(this, itemView);
	}

	public void setup(List<MeidaListBean> list) {
		initLayoutManager();
		// A null or empty list leaves the recycler view with whatever adapter an earlier bind set,
		// or with none.
		if (list != null && list.size() > 0) {
			listAdapter = new HomeMediaCategoryItemAdapter(mContext,list);
			recyclerView.setAdapter(listAdapter);
			listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
				@Override
				public void onClick(View view, int position) {
					// The listener is read at click time, so setOnItemClickListener may be called
					// before or after setup. With no listener set, clicks are dropped.
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(view, position);
					}
				}

				@Override
				public void onClickMore(View view) {
					if (mOnItemClickListener != null) {
						// The adapter's "more" tap is passed on as ontoSubMoreClick on the outer
						// interface.
						mOnItemClickListener.ontoSubMoreClick(view);
					}
				}
			});
		}
	}

	private void initLayoutManager() {
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(manager);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
		void ontoSubMoreClick(View view);
	}
}
