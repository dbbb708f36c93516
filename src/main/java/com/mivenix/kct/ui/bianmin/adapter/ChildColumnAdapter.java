/*
 * Renders Column entries as grid cells, each showing a name and an image loaded through the
 * imageLoader and options inherited from ImageLoaderInterface. setColumnList swaps the whole list,
 * and the caller must call a notify method afterwards.
 */
package com.mivenix.kct.ui.bianmin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.bianmin.activity.BianMinMainActivity;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

	private LayoutInflater inflater;
	private List<Column> columns = new ArrayList<Column>();
	private BianMinMainActivity.ItemClickListener itemClickListener;

	public ChildColumnAdapter(Context activity) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setColumnList(List<Column> list){
		// Keeps the caller's list itself rather than a copy; a null list yields zero items.
		this.columns=list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent drops the layout parameters of the item's root view.
		View view = inflater.inflate(R.layout.item_weibolist, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewholder=(ViewHolder)holder;
		Column column=columns.get(position);
		if(column!=null){
			viewholder.title.setText(column.getName());
			imageLoader.displayImage(column.getColumn_img(), viewholder.img, options);
			// The listener is attached only if it was set before binding. The Column is stored as
			// the view tag so the click handler can read it back.
			if(itemClickListener!=null){
				viewholder.view.setTag(column);
				viewholder.view.setOnClickListener(itemClickListener);
			}
		}
	}

	@Override
	public int getItemCount() {
		if(columns!=null){
			return columns.size();
		}
		return 0;
	}
	
	public void setItemClickListener(BianMinMainActivity.ItemClickListener listener){
		this.itemClickListener=listener;
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.iv_compereitem_icon)
		private ImageView img;
		@ViewInject(R.id.tv_compereitem_name)
		private TextView title;
		private View view;
		
		public ViewHolder(View view) {
			super(view);
			// xUtils fills the ViewInject fields from the item view, so img and title are ready
			// before any bind.
			x.view().inject(this, view);
			this.view=view;
		}
	}

}
