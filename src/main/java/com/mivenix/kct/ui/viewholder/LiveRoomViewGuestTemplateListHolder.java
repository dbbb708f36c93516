/*
 * Binds one guest comment into a live-room list row: the poster's avatar, an optional role tag,
 * the name, time and text, and then one of three media layouts. A video URL wins over pictures and
 * shows a 16:9 cover with a play button. Otherwise one picture uses the same large cover slot
 * without the play button, two or more pictures use the three-cell grid, and no pictures hides
 * both. Clicks go out through the listeners passed to setData, and the holder has no fields beyond
 * its injected views.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mivenix.kct.R;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickAvataListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickImage;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder {

	@ViewInject(R.id.tv_live_room_nick)
	public TextView tvUserNick;
	@ViewInject(R.id.icon_live_room_user_photo)
	public CircleImageView ivUserPhoto;
	@ViewInject(R.id.tv_live_room_gr_info)
	public TextView tvInfo;
	@ViewInject(R.id.tv_live_room_time)
	public TextView tvTime;
	@ViewInject(R.id.iv_live_room_image_one)
	public RatioImageView ivImageOne;
	@ViewInject(R.id.tr_live_bottem_image)
	public TableRow ll_three_image;
	@ViewInject(R.id.icon_live_room_user_mark)
	public TextView tvUserMark;
	@ViewInject(R.id.iv_live_room_image_two)
	public RatioImageView ivImageTwo;
	@ViewInject(R.id.iv_live_room_image_three)
	public RatioImageView ivImageThree;
	@ViewInject(R.id.rel_live_bottem_void)
	public RelativeLayout rlVoid;
	@ViewInject(R.id.iv_live_room_void_image)
	public ImageView ivLiveVoidImage;
	@ViewInject(R.id.iv_live_room_void_play)
	public ImageView ivLiveVoidPlay;

	public LiveRoomViewGuestTemplateListHolder(View view) {
		super(view);
		// Fills every @ViewInject field from the row view by its resource id; the fields stay null
		// until this runs, so it must come before any setData call.
		x.view().inject(this, view);
	}

	public void setData(final Comment comment, int position, Context mContext,
			final OnClickAvataListener avataListener,
			View.OnClickListener clickListener,
			final OnClickImage onClickBigImage, CommentListener commentListener) {

		String image = comment.getMemberImg();
		// Avatar requests center-crop into the circle view and show the default avatar both while
		// loading and when the load fails; dontAnimate skips Glide's fade-in.
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.defaultavatar)
				.error(R.mipmap.defaultavatar).dontAnimate()
				.priority(Priority.NORMAL);
		GlideApp.with(mContext).load(image).apply(options).into(ivUserPhoto);

		// An empty or null role name hides the tag entirely instead of showing an empty label.
		if (!TextUtils.isEmpty(comment.getRoleName())) {
			tvUserMark.setVisibility(View.VISIBLE);
			tvUserMark.setText(comment.getRoleName());
		} else {
			tvUserMark.setVisibility(View.GONE);
		}

		tvUserNick.setText(comment.getMemberName());
		tvTime.setText(comment.getCreateTime());
		tvInfo.setText(comment.getText());
		// The member id is copied into a final local, so the anonymous avatar listener captures
		// the id of the comment bound now.
		final int memberId = comment.getMemberId();

		ivUserPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (avataListener != null)
					avataListener.onClick(v, memberId);
			}
		});

		final List<String> pictureList = comment.getPictureList();

		// 视频
		if (!TextUtils.isEmpty(comment.getVideoUrl())) {
			ll_three_image.setVisibility(View.GONE);
			rlVoid.setVisibility(View.VISIBLE);
			ivLiveVoidPlay.setVisibility(View.VISIBLE);
			// The comment is stored in the play button's tag before the shared clickListener is
			// attached, so one listener instance can serve every row and still get the comment
			// from the clicked view.
			ivLiveVoidPlay.setTag(comment);
			ivLiveVoidPlay.setOnClickListener(clickListener);
			// Clears any big-image listener left on the cover by an earlier picture bind of this
			// recycled row, so on a video cover only the play button reacts to taps.
			ivLiveVoidImage.setOnClickListener(null);
			GlideUtils.loaderImage(mContext, comment.getVideoUrlpicture(),
					ivLiveVoidImage);
			ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
		} else {
			// 图片
			if (pictureList.size() == 1) {
				ll_three_image.setVisibility(View.GONE);
				rlVoid.setVisibility(View.VISIBLE);
				GlideUtils.loaderImage(mContext, pictureList.get(0).toString(),
						ivLiveVoidImage);
				ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
				ivLiveVoidPlay.setVisibility(View.GONE);

				ivLiveVoidImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cast needs getPictureList to return an ArrayList at runtime; any
						// other List type would throw ClassCastException when tapped, not at bind
						// time.
						if (onClickBigImage != null)
						onClickBigImage.onClick(v,
								(ArrayList<String>) pictureList, 0);
					}
				});

			} else if (pictureList.size() == 2) {
				ll_three_image.setVisibility(View.VISIBLE);
				rlVoid.setVisibility(View.GONE);

				ivImageOne.setVisibility(View.VISIBLE);
				ivImageTwo.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the third cell's slot in the table row, so the
				// two shown images stay in their grid positions.
				ivImageThree.setVisibility(View.INVISIBLE);

				GlideUtils.loaderImage(mContext, pictureList.get(0),
						ivImageOne);
				GlideUtils
						.loaderImage(mContext, pictureList.get(1), ivImageTwo);

			} else if (pictureList.size() >= 3) {
				ll_three_image.setVisibility(View.VISIBLE);
				rlVoid.setVisibility(View.GONE);

				ivImageOne.setVisibility(View.VISIBLE);
				ivImageTwo.setVisibility(View.VISIBLE);
				ivImageThree.setVisibility(View.VISIBLE);

				GlideUtils.loaderImage(mContext, pictureList.get(0),
						ivImageOne);
				GlideUtils
						.loaderImage(mContext, pictureList.get(1), ivImageTwo);
				GlideUtils.loaderImage(mContext, pictureList.get(2),
						ivImageThree);

			} else {
				ll_three_image.setVisibility(View.GONE);
				rlVoid.setVisibility(View.GONE);
			}

		}

		// Grid taps are wired after the branch, whichever layout was chosen, and each cell passes
		// its fixed index: tapping ivImageTwo opens the viewer at pictureList index 1.
		if (onClickBigImage != null) {
			ivImageOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickBigImage.onClick(v,
							(ArrayList<String>) pictureList, 0);
				}
			});
			ivImageTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickBigImage.onClick(v,
							(ArrayList<String>) pictureList, 1);
				}
			});
			ivImageThree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickBigImage.onClick(v,
							(ArrayList<String>) pictureList, 2);
				}
			});
		}

	}

}
