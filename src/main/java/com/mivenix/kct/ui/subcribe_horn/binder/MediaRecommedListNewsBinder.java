/*
 * Binds one single-picture news item of a recommended media list into a row. It picks a thumbnail,
 * sizes the photo frame from the screen width, and copies the item's fields into a Content object.
 * That Content drives the title, read-state, time and source display. It is also stored as the row
 * tag, which the click handler reads back: the handler reports the click to an optional listener,
 * then opens the content and marks the title read. Subscription-account items show an account
 * avatar and name instead of a source and stick label.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaRecommedListNewsBinder extends QuickItemBinder<ContentBeanNews> {
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public void setVideoHelper(GSYVideoHelper smallVideoHelper,
                               GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }


    /**
     * Optional click-tracking callback. When it is null, a click only opens the content and marks
     * it read.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNews news) {
        // Nothing is bound for a null item.
        if (news == null){
            return;
        }

        TextView tagNameTV = holder.getView(R.id.tv_tag);
        CircleImageView selfMediaAvatar = holder.getView(R.id.self_media_avatar);
        TextView tagTV = holder.getView(R.id.tv_source);
        TextView commentTV = holder.getView(R.id.tv_count_comment);
        TextView titleTV = holder.getView(R.id.tv_title);

        TextView dayTV = holder.getView(R.id.tv_day);
        View layout_photo = holder.getView(R.id.layout_photo);
        // The small picture URL is preferred. Only when it is empty is the first image-list entry
        // used. A missing or empty list leaves the URL empty, and the photo frame is then hidden.
        String smallPicUrl = news.getSmallPicUrl();
        if(StringUtil.isEmpty(smallPicUrl)){
            List<ContentBean.ImgListBean> imgList = news.getImgList();
            if(imgList!=null && imgList.size()>0){
                smallPicUrl = imgList.get(0).getUrl();
            }
        }
        holder.getView(R.id.layout_photo).setVisibility(StringUtil.isEmpty(smallPicUrl)?View.GONE:View.VISIBLE);
        Context mContext = getContext();
        GlideUtils.loaderGifORImage(mContext, smallPicUrl, (ImageView) holder.getView(R.id.iv_photo));
        // The frame is 9/25 of the screen width minus 30dp, at a 16:9 ratio, using integer
        // division. Example: 1080px width at density 3 gives 1080-90=990, 990*9/25=356,
        // 356*9/16=200.
        int screenWidth = ScreenUtils.getScreenWidth(mContext)-ScreenUtils.dp2px(mContext,30);
        int photoWidth=screenWidth*9/25;
        int photoHeight=photoWidth*9/16;
        layout_photo.setLayoutParams(new LinearLayout.LayoutParams(photoWidth,photoHeight));
        GrayUitls.setGray((ImageView) holder.getView(R.id.iv_photo));
        Content content = new Content();
        content.setId(news.getId());
        content.setContentId(news.getContentId());
        content.setContentType(news.getContentType());
        String publishTimeStr = news.getPublishTimeStr();
        String appPublishTime = news.getPublishTime();
        // A non-empty publishTimeStr is used; otherwise the raw publishTime is the fallback.
        content.setPublishTime(StringUtil.isEmpty(publishTimeStr)?appPublishTime :publishTimeStr);
        content.setAppPublishTime(news.getAppPublishTime());
        // Every Content built here carries the MEDIA from-flag.
        content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        content.setSource(news.getSource());
        content.setKeyword(news.getKeyword());
        content.setTitle(news.getTitle());
        //新闻标题字体样式
        ViewUtils.ShowTitle(content,titleTV);
        ViewUtils.titleAreadyRead(content, titleTV);
        ViewUtils.ShowTime(content,dayTV);

        ContentBean.FrechannelJSONBean frechannelJSON = news.getFrechannelJSON();

        // A FrechannelJSON with a non-zero id marks a subscription account. A null object or an id
        // of 0 falls to the plain-source branch.
        if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
            //订阅号
            selfMediaAvatar.setVisibility(View.VISIBLE);
            GlideUtils.loaderGlideCircleImageIC(mContext,frechannelJSON.getLconImagePath(),selfMediaAvatar);

            GrayUitls.setGray(selfMediaAvatar);

            tagTV.setText(frechannelJSON.getName());
            tagNameTV.setVisibility(View.GONE);


        } else {
            //非订阅号
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, tagTV);
            tagNameTV.setVisibility(View.VISIBLE);
            ViewUtils.showStickStatus(news.getStickStatus(), tagNameTV);
        }

        ViewUtils.commentAcountShow(news.getCommentCount(), commentTV);
        holder.getView(R.id.tv_audio_play).setVisibility(View.GONE);
        // The click handler reads this Content back from the tag, so the tag must be set before
        // any click can arrive.
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content object = (Content) v.getTag();
                // The author map always carries authorId 0 and an empty authorName. Together with
                // realId, title, contentId and content type, it goes to the tracking listener.
                if (MediaRecommedListNewsBinder.this.onBPItemClickListener != null) {
                    Map<String, Object> userMap = new HashMap<>();
                    userMap.put("authorId", 0);
                    userMap.put("authorName", "");
                    MediaRecommedListNewsBinder.this.onBPItemClickListener.onBPItemClick(object.getRealId(), object.getTitle(), object.getContentId(),
                            object.getContentType(), userMap);
                }
                // The content is opened before the title is restyled as read. The tag object and
                // the captured content are the same instance here.
                OpenHandler.openContent(getContext(), object, true);
                ViewUtils.listAreadyRed(content, titleTV);
            }
        });


    }




    public MediaRecommedListNewsBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener BPItemClickListener) {
        onBPItemClickListener = BPItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_single_pic;
    }
}
