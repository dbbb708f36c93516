/*
 * Binds one media channel entry in a horizontal strip: its name, a round icon, and a choice
 * between the square icon frame and a separate "all" image.
 */
package com.mivenix.kct.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.customview.SquareView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeMediaCategoryViewHolder extends RecyclerView.ViewHolder {
	public static final String TAG = "HomeMediaCategoryViewHolder";
	@ViewInject(R.id.sq_view) private SquareView sq_view;
	@ViewInject(R.id.channel_img) private ImageView image_colunm;
	@ViewInject(R.id.channel_img_all) private ImageView channel_img_all;
	@ViewInject(R.id.channel_title) private TextView title_colunm;

	private Context mContext;

	public HomeMediaCategoryViewHolder(View itemView,Context context) {
		super(itemView);
		mContext = context;
		// Fills the ViewInject fields from itemView, and onBind dereferences them, so this has to
		// run in the constructor first.
		x.view().inject(this, itemView);
	}

	public void onBind(MeidaListBean bean) {
		title_colunm.setText(""+ bean.getName());
		String lconImagePath = bean.getLconImagePath();
		GlideUtils.loaderGlideCircleImageIC(mContext,lconImagePath,image_colunm);
		// An id of -1 marks the "all" entry, which hides the square frame and shows the separate
		// image. Every other id reverses both, which also resets a recycled row that last showed
		// -1.
		if (bean.getId() == -1){
			sq_view.setVisibility(View.GONE);
			channel_img_all.setVisibility(View.VISIBLE);
		}else {
			channel_img_all.setVisibility(View.GONE);
			sq_view.setVisibility(View.VISIBLE);
		}
	}
}
