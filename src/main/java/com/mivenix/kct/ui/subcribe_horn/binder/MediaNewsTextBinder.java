/*
 * Binds one text-only list row of a media feed. convert copies the list bean's fields into a
 * Content, passes that Content to the shared ViewUtils helpers to fill the title, source, time and
 * comment count, and stores it as the row's tag. The row's click listener reads that tag back,
 * reports the item to the optional BP listener, opens the content and marks the title read. When
 * the bean carries a subscribed channel, that channel's avatar and name replace the plain source
 * and the stick tag.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class MediaNewsTextBinder
        extends QuickItemBinder<ContentBeanNewsText> {

    /**
     * 单视频工具类
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;


    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanNewsText listInfoText) {
        TextView tagTv = (TextView) baseViewHolder.getView(R.id.tv_no_pic_tag);
        CircleImageView avater = (CircleImageView) baseViewHolder.getView(R.id.self_media_avatar);
        TextView source = (TextView) baseViewHolder.getView(R.id.tv_no_pic_source);
        TextView commentCount = (TextView) baseViewHolder.getView(R.id.tv_no_pic_count_comment);
        TextView noPicTv = baseViewHolder.getView(R.id.tv_no_pic_title);
        TextView dayTV = baseViewHolder.getView(R.id.tv_no_pic_day);

        // When the bean is null no view is touched, so a recycled row keeps whatever the previous
        // bind put there.
        if (listInfoText != null) {
            Content content = new Content();
            content.setId(listInfoText.getId());
            content.setContentId(listInfoText.getContentId());
            content.setContentType(listInfoText.getContentType());
            String pstr = listInfoText.getPublishTimeStr();

            String dateTime = listInfoText.getPublishTime();

            // The formatted publish string takes priority, and the raw publish time is used only
            // when StringUtil reports that string empty. A bean with both values set therefore
            // shows the formatted one.
            if (StringUtil.isEmpty(pstr)) {
                pstr = dateTime;
            }

            content.setPublishTime(pstr);
            content.setAppPublishTime(listInfoText.getAppPublishTime());
            // Every Content built here is flagged as coming from the media source, whatever type
            // the bean has.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setSource(listInfoText.getSource());
            content.setTitle(listInfoText.getTitle());
            content.setKeyword(listInfoText.getKeyword());
            content.setCommentCount(listInfoText.getCommentCount());

            ViewUtils.ShowTitle(content,
                    noPicTv);
            ViewUtils.titleAreadyRead(content, noPicTv);
            // This fills the source view, but the channel branch further down may overwrite its
            // text and visibility.
            ViewUtils.ShowSource(content, source);
            ViewUtils.ShowTime(content,
                    dayTV);
            ViewUtils.ShowCommentAmount(content,
                    commentCount);
            ViewUtils.listAreadyRed(content, noPicTv);
            baseViewHolder.getView(R.id.tv_audio_play).setVisibility(View.GONE);

            // The listener below reads the Content back from the tag at click time rather than
            // from the bean, so the tag set by the latest bind decides what a click opens.
            baseViewHolder.itemView.setTag(content);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content con = (Content) v.getTag();
                    // The listener field is read on each click, so a listener set after binding
                    // still receives clicks. The extra map always carries author id 0 and an empty
                    // author name.
                    if (onBPItemClickListener != null) {

                        Map<String, Object> extra = new HashMap<>();
                        extra.put("authorId", 0);
                        extra.put("authorName", "");

                        onBPItemClickListener.onBPItemClick(con.getRealId(), con.getTitle(),
                                con.getContentId(),
                                con.getContentType(),
                                extra
                        );
                    }

                    // Opening happens whether or not a listener is set. The read mark is then
                    // reapplied to the title so its look changes without waiting for a rebind.
                    OpenHandler.openContent(getContext(), con, true);
                    ViewUtils.listAreadyRed(content, noPicTv);
                }
            });

            ContentBean.FrechannelJSONBean frechannelJSON = listInfoText.getFrechannelJSON();
            // A channel counts only when it is present with a non-zero id. Otherwise the row keeps
            // the plain source from ViewUtils and shows the stick status tag.
            if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
                avater.setVisibility(View.VISIBLE);
                GlideUtils.loadUserPhotoCircleImage(avater, frechannelJSON.getLconImagePath());
                GrayUitls.setGray(avater);
                String mediaName = frechannelJSON.getName();
                source.setText(mediaName);
                // The name is written even when it is empty, but the source view is then hidden.
                source.setVisibility(TextUtils.isEmpty(mediaName) ? View.GONE : View.VISIBLE);
                tagTv.setVisibility(View.GONE);
            } else {
                avater.setVisibility(View.GONE);
                ViewUtils.ShowSource(content, source);
                tagTv.setVisibility(View.VISIBLE);
                ViewUtils.showStickStatus(listInfoText.getStickStatus(), tagTv);
            }
        }
    }

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MediaNewsTextBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_no_pic;
    }


}
