/*
 * Shows one RecyclerView cell per Column, with the column image loaded through the shared
 * imageLoader and options from ImageLoaderInterface and the column name below it. setColumns keeps
 * the caller's list itself, so clear empties that same list and getColumns returns it.
 */
package com.mivenix.kct.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface{
	private List<Column> columns;
	private LayoutInflater inflater;

	public MuColumnAdapter(Context mContext) {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Empties the list in place without notifying the RecyclerView, so the owner of the list sees
	 * it empty too.
	 */
	public void clear(){
		if(columns!=null){
			columns.clear();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(R.layout.mul_column_list_item, null);
		ColumnViewHolder holder = new ColumnViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Column column = getItem(position);
		ColumnViewHolder hold = (ColumnViewHolder) holder;
		if (column != null) {
			ViewUtils.setViewRate(hold.rel_img, 1, 1);
			imageLoader.displayImage(column.getColumn_img(), hold.column_img,options);
			hold.column_name.setText(column.getName());
		}
	}
	
	/**
	 * Returns null when no list is set; with a list, an out-of-range position throws.
	 */
	public Column getItem(int position){
		if(columns!=null){
			return columns.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		if(columns!=null){
			return columns.size();
		}
		return 0;
	}
	
	public List<Column> getColumns(){
		return columns;
	}
	
	public void setColumns(List<Column> columns){
		this.columns = columns;
	}

	/**
	 * Its fields are filled in the constructor by xUtils injection, matching each annotated view
	 * id in the inflated item.
	 */
	class ColumnViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(R.id.column_img)
		public ImageView column_img;
		@ViewInject(R.id.column_name)
		public TextView column_name;
		@ViewInject(R.id.rel_img)
		public LinearLayout rel_img;

		public ColumnViewHolder(View v) {
			super(v);
			x.view().inject(this,v);
		}
	}
}
