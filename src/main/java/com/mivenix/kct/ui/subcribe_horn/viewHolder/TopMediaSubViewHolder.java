/*
 * Hosts a horizontal list of media channels plus two text links. setup rebuilds the layout manager
 * and installs a new adapter when the list is non-empty. It also wires both links on every call,
 * and all of them forward to one listener that is looked up at click time. The adapter's "more"
 * item and the tv_to_sub_more link both lead to ontoSubMoreClick, while tv_more leads to
 * onMoreClick.
 */
package com.mivenix.kct.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopMediaSubViewHolder extends RecyclerView.ViewHolder {

	private OnItemClickListener mOnItemClickListener;
	private Context mContext;
	@ViewInject(R.id.tv_more) public TextView tv_moreMysub;
	@ViewInject(R.id.tv_to_sub_more) public TextView tv_to_sub_more;
	@ViewInject(R.id.recyclerView) public RecyclerView recyclerView;
	private HomeMediaCategoryItemAdapter listAdapter;

	public TopMediaSubViewHolder(Context mContext, View itemView) {
		super(itemView);
		this.mContext = mContext;
		x.view().inject(this, itemView);
	}

	public void setup(List<MeidaListBean> list) {
		initLayoutManager();
		// Without items no adapter is set, so any adapter from an earlier bind stays in place.
		if (list != null && list.size() > 0) {
			listAdapter = new HomeMediaCategoryItemAdapter(mContext,list);
			recyclerView.setAdapter(listAdapter);
			listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
				@Override
				public void onClick(View view, int position) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(view, position);
					}
				}

				@Override
				public void onClickMore(View view) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.ontoSubMoreClick(view);
					}
				}
			});
		}
		// The links are wired outside the list check, so they respond even when the channel list
		// is empty.
		tv_moreMysub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onMoreClick(view);
				}
			}
		});
		tv_to_sub_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.ontoSubMoreClick(view);
				}
			}
		});
	}

	private void initLayoutManager() {
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(manager);
	}

	/**
	 * Can be called before or after setup, because each click reads the field only when it
	 * happens.
	 */
	public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
		void onMoreClick(View view);
		void ontoSubMoreClick(View view);
	}
}
