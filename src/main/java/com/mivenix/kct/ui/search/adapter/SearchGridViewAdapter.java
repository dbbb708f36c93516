/*
 * Feeds an AdapterView from a list of content items. Each row shows the item's title, or its
 * subtitle when the title is empty. Rows are reused through convertView, with a holder kept in the
 * view's tag.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

/**
 * 搜索推荐页面
 * 
 */
public class SearchGridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Content> list;
	public void setKeywords(List<Content> keywords) {
		this.list = keywords;
	}

	public SearchGridViewAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (list == null)
			return 0;
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (list == null)
			return null;
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id.
		if (list == null)
			return 0;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHolder vh = null;
		// A new row is inflated only when no recycled view is offered; otherwise the holder from
		// the tag spares repeated findViewById calls.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.search_editors_picks, null);
			vh.title = (TextView) convertView.findViewById(R.id.keyword_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final Content keyword = (Content) getItem(position);
		String title = keyword.getTitle();
		String subTitle = keyword.getSubtitle();
		// An empty title falls back to the subtitle.
		vh.title.setText(StringUtil.isEmpty(title) ? subTitle : title);
		return convertView;
	}

	class ViewHolder {
		private TextView title;
	}
	/**
	 * Empties the list object held by reference; no change notification is sent from here.
	 */
	public void clearList() {
		if(list!=null){
			list.clear();
		}
	}
}
