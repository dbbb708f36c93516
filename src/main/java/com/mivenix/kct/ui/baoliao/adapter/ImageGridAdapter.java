/*
 * Feeds a grid of local image paths, where each cell shows the picture and a check box that is
 * ticked when its path is in the chosen list. Callers fill the path list with setList and the
 * chosen list with setChooseList. Both append to what is already held, so replacing the content
 * needs removeAllItem or removeChooseItem first. getView reuses cell views through a ViewHolder
 * kept in each view's tag. It loads each picture through the imageLoader and options that the
 * class takes from ImageLoaderInterface.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter implements ImageLoaderInterface {
	protected LayoutInflater mInflater;
	private List<String> lists;
	private List<String> chooseList;
	/**
	 * Overwritten by every inflated cell's measure callback, so it holds the width and height of
	 * whichever image view was measured last.
	 */
	private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象

	public ImageGridAdapter(Context context) {
		// 初始化LayoutInflater
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 选择的图片
	 */
	public void setChooseList(List<String> list) {
		// A null argument is ignored, and the current choice stays as it was.
		if (list == null) {
			return;
		}
		if (chooseList == null) {
			chooseList = new ArrayList<>();
		}
		// This appends rather than replaces. A path given twice is stored twice, but its box is
		// still ticked only once, because getView tests with contains.
		chooseList.addAll(list);
	}

	/**选择的图片的列表
	 */
	public List<String> getChooseList() {
		// Created lazily so callers never get null. The live list is returned, so edits made by a
		// caller change which boxes getView ticks on the next redraw.
		if (chooseList == null) {
			chooseList = new ArrayList<>();
		}
		
		return chooseList;
	}

	public void setList(List<String> list) {
		if (list == null) {
			return;
		}
		if (lists == null) {
			lists = new ArrayList<String>();
		}
		// This appends to the paths already held. Call removeAllItem first to show a fresh set.
		lists.addAll(list);
	}

	public void removeChooseItem() {
		if (chooseList != null) {
			chooseList.clear();
		}
		// Redraws the grid so that cells ticked before now show empty boxes.
		this.notifyDataSetChanged();
	}

	public void removeAllItem() {
		if (lists != null) {
			lists.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before the first setList the list is null, so the count is 0 and getView is never
		// reached with a null list.
		if (lists != null && lists.size() > 0) {
			return lists.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (lists != null) {
			return lists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// 装载布局
		final String path = lists.get(pos);
		// A new cell is inflated and wired once, and a recycled cell reuses the holder stored in
		// its tag.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.baoliao_grid_child_item, null);
			holder = new ViewHolder();
			holder.mImageView = (MyImageView) convertView.findViewById(R.id.child_image);
			holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
			// The measure listener is attached only at inflation, because it stays with the view
			// through reuse.
			holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height); // 获得imageview的宽和高
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled cell shows the placeholder first, so the previous path's picture is not
			// visible while the new one loads.
			holder.mImageView.setImageResource(R.mipmap.common_list_item_default_img);
		}
		holder.mImageView.setTag(path);
		// The check state is set in both branches because a recycled cell still carries the
		// previous cell's state.
		if (chooseList != null && chooseList.size() > 0 && chooseList.contains(path)) {
			holder.mCheckBox.setChecked(true);
		} else {
			holder.mCheckBox.setChecked(false);
		}
		imageLoader.displayImage("file://" + Uri.parse(path).toString(), holder.mImageView, options);

		return convertView;
	}

	/**
	 * 用来存储图片的选中情况
	 */
	public static class ViewHolder {
		public MyImageView mImageView;
		public CheckBox mCheckBox;
	}
}
