/*
 * Binds a category row by putting its name into the title and loading its image into the icon view
 * as a circular head through GlideUtils.
 */
package com.mivenix.kct.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.CategoryBean;
import com.mivenix.kct.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
	public static final String TAG = "MediaCategoryViewHolder";
	@ViewInject(R.id.channel_img) private ImageView image_colunm;
	@ViewInject(R.id.channel_title) private TextView title_colunm;
	private Context mContext;

	public MediaCategoryViewHolder(View itemView, Context context) {
		super(itemView);
		mContext = context;
		x.view().inject(this, itemView);
	}

	public void onBind(CategoryBean bean) {
		// Concatenating with an empty string shows a null name as the text "null" instead of
		// passing null to setText.
		title_colunm.setText(""+ bean.getCategoryName());
		String imagePath = bean.getImagePath();
		GlideUtils.loaderCircleHead(mContext,imagePath,image_colunm);
	}
}
