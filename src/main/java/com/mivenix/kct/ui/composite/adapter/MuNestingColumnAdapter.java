/*
 * Lists sections, one per top-level Column, each showing the column's name above a GridView of its
 * child columns. Every bind gives the section a new GridAdapter and a new ItemClickListener over
 * the same child list, so a grid position indexes the same Column in both. Tapping a child that is
 * not null and has an id other than 0 starts MultipleColumnListActivity with that Column as the
 * "column" extra. The top-level list is kept by reference from setColumns, as in the flat column
 * adapter.
 */
package com.mivenix.kct.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.composite.MultipleColumnListActivity;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuNestingColumnAdapter extends RecyclerView.Adapter implements
		ImageLoaderInterface {
	private List<Column> columns;
	private LayoutInflater inflater;
	private Context context;

	public MuNestingColumnAdapter(Context mContext) {
		context = mContext;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clear() {
		if (columns != null) {
			columns.clear();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(R.layout.mul_column_section, null);
		ColumnViewHolder holder = new ColumnViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Column column = getItem(position);
		ColumnViewHolder hold = (ColumnViewHolder) holder;
		// The holder is flagged non-recyclable, so RecyclerView does not hand it to another
		// section while the flag stays false, and each section keeps its own grid.
		hold.setIsRecyclable(false);
		if (column != null) {
			hold.column_name.setText(column.getName());
			List<Column> childColumns = column.getChildColumns();
			// A null child list still works, giving an empty grid, because GridAdapter.getCount
			// returns 0 for null.
			GridAdapter gridAdapter = new GridAdapter(context, childColumns);
			hold.column_grid.setAdapter(gridAdapter);
			hold.column_grid.setOnItemClickListener(new ItemClickListener(
					childColumns));
			gridAdapter.notifyDataSetChanged();
		}
	}

	public Column getItem(int position) {
		if (columns != null) {
			return columns.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		if (columns != null) {
			return columns.size();
		}
		return 0;
	}

	public List<Column> getColumns() {
		return columns;
	}

	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		List<Column> childColumns;

		public ItemClickListener(List<Column> childColumns) {
			this.childColumns = childColumns;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Column column = childColumns.get(position);
			// Children with no data or an id of 0 are ignored, so no activity is started for them.
			if (column == null || column.getId() == 0) {
				return;
			}
			Intent intent = new Intent(context, MultipleColumnListActivity.class);
			// The whole Column goes into the intent, which compiles only because Column is
			// Serializable or Parcelable.
			intent.putExtra("column", column);
			context.startActivity(intent);
		}

	}

	class ColumnViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(R.id.section_column_name)
		public TextView column_name;
		@ViewInject(R.id.column_grid)
		private GridView column_grid;

		public ColumnViewHolder(View v) {
			super(v);
			x.view().inject(this, v);
		}
	}
	

	/**
	 * Feeds one section's GridView from that section's child columns, with item ids equal to their
	 * positions.
	 */
	class GridAdapter extends BaseAdapter {
		private Context context;
		List<Column> datas;

		public GridAdapter(Context context, List<Column> datas) {
			this.context = context;
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A new cell is inflated on every call and convertView is never reused, so no state
			// left from an earlier cell can leak into this one.
			view = LayoutInflater.from(context).inflate(
					R.layout.mul_column_list_item, parent, false);
			// 获取布局中的组件
            ImageView image = (ImageView) view
                    .findViewById(R.id.find_fast_track_icon_iv);
			 TextView columnTextView = (TextView) view
                    .findViewById(R.id.find_fast_track_tv);
			 
			 LinearLayout rel_view = (LinearLayout) view.findViewById(R.id.rel_view);
			 
			 Column newsColumn = datas.get(position);
			 
			 rel_view.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
			 // The 15 dp padding is converted to pixels for this context and applied on all four
			 // sides of every cell, on top of the shared rounded background.
			 int padding = Utils.dip2px(context, 15.0F);
			 rel_view.setPadding(padding, padding, padding, padding);
			 columnTextView.setText(newsColumn.getName());
			 ImageLoaderInterface.imageLoader.displayImage(newsColumn.getColumn_img(), image,ImageLoaderInterface.options);
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
}
