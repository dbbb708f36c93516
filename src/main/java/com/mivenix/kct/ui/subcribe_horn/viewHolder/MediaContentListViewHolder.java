/*
 * Binds one row of a media channel's content list from either a ContentBean or a Content object:
 * avatar, channel name, publish time, title, an optional picture and an audio play button. The
 * ContentBean path decides on the button itself and starts audio playback on click. The Content
 * path hands read state and the button to ViewUtils. Both paths hide the picture frame when the
 * picture url is empty.
 */
package com.mivenix.kct.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.SquareView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentListViewHolder extends RecyclerView.ViewHolder {
	//主播的头像
	@ViewInject(R.id.iv_media_avater) CircleImageView mediaAvateIV;
	//主播的名字
	@ViewInject(R.id.tv_media_name) TextView mediaNameTV;
	//说了什么时间
	@ViewInject(R.id.tv_media_time) TextView mediaTimeTV;
	// 具体说过的内容
	@ViewInject(R.id.tv_title)	TextView titleTV;
	/**
	 * Frame around photoIV, shown only when the item has a picture url.
	 */
	@ViewInject(R.id.img_layout)	SquareView imgLayout;
	@ViewInject(R.id.iv_photo) public ImageView photoIV;
	// 播放语音的按钮
	@ViewInject(R.id.tv_audio_play)	View audioPlayIV;

	private Context mContext;

	public static final String TAG= "MediaContentListViewHolder";
	public MediaContentListViewHolder(View itemView, Context mContext) {
		super(itemView);
		this.mContext = mContext;
		x.view().inject(this,itemView);
	}


	/**
	 * Requires a non-null channel json on the bean, since it is dereferenced directly to get the
	 * avatar and name.
	 */
	public void setContentBean(final ContentBean bean, final Context context) {
		ContentBean.ChannelJsonBean channelJson = bean.getChannelJson();
		String mediaHeadUrl = channelJson.getLconImagePath();
		GlideUtils.loaderGlideCircleImageIC(context,mediaHeadUrl, mediaAvateIV);
		String mediaName = channelJson.getName();
		mediaNameTV.setText(""+mediaName);
		String publishTime = bean.getPublishTimeStr();
		mediaTimeTV.setText(""+ publishTime);
		String title = bean.getTitle();
		titleTV.setText(""+ title);
		// 调字体大小
		FontScaleUtil.setFontScaleStandardSize(titleTV);
		//判断链接图片存在否
		String imgUrl = bean.getSmallPicUrl();
		imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
		GlideUtils.loaderGifORImage(context,imgUrl, photoIV);
		final int contentType = bean.getContentType();
		// 5 为音频内容
		if(contentType == 5){
			// Recycled rows bound to a non-audio item take the else branch, which hides the button
			// an earlier audio bind showed.
			audioPlayIV.setVisibility(View.VISIBLE);
			audioPlayIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QianChuanBPHelper.playButtonClick(bean.getContentType(),
							bean.getPublishTime(),
							bean.getSource());
					int id = bean.getId();
					// The click event is reported on every tap, but playback starts only for a
					// positive id. The Content built here carries the fields handed to the player
					// helper, with the contentType captured at bind time.
					if (id > 0) {
						Content content = new Content();
						content.setId(id);
						content.setContentId(bean.getContentId());
						content.setContentType(contentType);
						content.setSource(bean.getSource());
						content.setEditorId(bean.getEditorId());
						content.setEditor(bean.getEditor());
						AudioPlayerHelper.getAudioInform(context, id, true, content);
					}
				}
			});
		}else {
			audioPlayIV.setVisibility(View.GONE);
		}

	}
	/**
	 * Alternate binding from a Content. It uses the first image url as the picture and hands the
	 * audio button to ViewUtils.showAudioBtn.
	 */
	public void setContent(Content content,Context context) {
		String mediaHeadUrl = content.getMediaHeadUrl();
		GlideUtils.loaderGlideCircleImageIC(context,mediaHeadUrl, mediaAvateIV);
		String mediaName = content.getMediaName();
		mediaNameTV.setText(""+mediaName);
		String publishTime = content.getPublishTime();
		mediaTimeTV.setText(""+ publishTime);
		String title = content.getTitle();
		titleTV.setText(""+ title);
		//判断是否已读
		ViewUtils.listAreadyRed(content, titleTV);
		//判断链接图片存在否
		String imgUrl = content.getImgUrl(0);
		GlideUtils.loaderGifORImage(context,imgUrl, photoIV);
		imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
		ViewUtils.showAudioBtn(context,content, audioPlayIV);
	}

}
