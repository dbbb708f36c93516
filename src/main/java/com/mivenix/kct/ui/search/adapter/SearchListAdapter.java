/*
 * Lists search keyword suggestions as text rows. Each row shows a KeyWord's word and stores the
 * KeyWord itself as the row's tag. A click listener from the search activity is attached to each
 * title when its holder is created. clearList empties the held list in place.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.KeyWord;
import com.mivenix.kct.ui.search.activity.SearchActivity;

import java.util.List;

/**
 * 搜索推荐页面
 * 
 */
public class SearchListAdapter extends RecyclerView.Adapter{

	private LayoutInflater inflater;
	private List<KeyWord> keyWordlist;

	private SearchActivity.ListClickListener onClistener;

	/**
	 * Kept by reference with no change notification; null yields zero items.
	 */
	public void setKeyWordlist(List<KeyWord> keyWordlist) {
		this.keyWordlist = keyWordlist;
	}

	public SearchListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setOnClistener(SearchActivity.ListClickListener l) {
		this.onClistener = l;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Inflated with a null parent, so the row root gets no layout params from the
		// RecyclerView.
		View inflate = inflater.inflate(R.layout.serach_listview_item, null);
		return new ViewHolder(inflate);
	}


	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		ViewHolder vh=(ViewHolder) viewHolder;
            KeyWord keyWord=keyWordlist.get(i);
			// The tag lets the shared click listener find which KeyWord was tapped.
			vh.title.setTag(keyWord);
			vh.title.setText(keyWord.getWord());


	}

	@Override
	public int getItemCount() {
		return keyWordlist!=null?keyWordlist.size():0;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView title;
		public ViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.title);
			// Holders created while the listener is still null never receive it, so it must be set
			// before rows are created.
			if(onClistener!=null){
				title.setOnClickListener(onClistener);
			}
		}
	}
	public void clearList() {
		if(keyWordlist!=null&&keyWordlist.size()>0){
			keyWordlist.clear();
		}
	}
}
