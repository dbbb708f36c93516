/*
 * Binds one small-picture video item of a recommended media list into a row. The title is rendered
 * with the first occurrence of the search keyword in red. A Content object is built from the
 * item's fields, and a cover image is picked from it or from the play info. Time, comment count
 * and source views are then filled from that Content. The photo frame is sized from the screen
 * width and hidden when no image URL is found. A click reports to an optional tracking listener,
 * then opens the captured Content and marks the title read.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.text.Html;
import android.text.TextUtils;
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
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListSmallVideoBinder extends QuickItemBinder<ContentBeanVideo> {
    public static final String TAG = "MediaRecommedListSmallVideoBinder";

    /**
     * Only the first keyword match is highlighted, by splitting the title around it and parsing
     * the result with Html.fromHtml. Example: title "city news today" with keyword "news" gives
     * indexOf 5 and length 4, producing "city <font color=#FF0000>news</font> today".
     */
    private void showTitle(ContentBeanVideo contentBean, TextView titleTV) {
        //搜索关键字
        StringBuffer titleSb = new StringBuffer();
        titleSb.append(contentBean.getTitle());
        String keyword = contentBean.getKeyword();
        // With an empty keyword, or a keyword absent from the title, the plain title is set
        // without HTML parsing.
        if (StringUtil.isEmpty(keyword)) {
            titleTV.setText(titleSb);
        } else {
            String s = titleSb.toString();
            boolean isOk = s.contains(keyword);
            if (isOk) {
                int indexOf = s.indexOf(keyword);
                int length = keyword.length();
                String substring1 = s.substring(0, indexOf);
                String substring2 = "<font color=#FF0000>" + s.substring(indexOf, length + indexOf) + "</font>";
                String substring3 = s.substring(length + indexOf);
                String html = substring1 + substring2 + substring3;
                titleTV.setText(Html.fromHtml(html));
            } else {
                titleTV.setText(titleSb);
            }
        }
        //字体样式
        FontScaleUtil.setFontScaleStandardSize(titleTV);
    }

    /**
     * This returns the URL copied from the item's small picture in convert, so an empty small
     * picture triggers the cover fallback.
     */
    private String getImg(Content item) {
        return item.getImgUrl();
    }


    @Override
    public void convert(BaseViewHolder holder, ContentBeanVideo contentBean) {
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        CircleImageView selfMediaAvatar = holder.getView(R.id.self_media_avatar);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tagTV = holder.getView(R.id.tv_tag);
        TextView tv_day = holder.getView(R.id.tv_day);
        TextView source = holder.getView(R.id.tv_source);
        TextView tv_count_comment = holder.getView(R.id.tv_count_comment);
        TextView tv_tagname = holder.getView(R.id.tv_tagname);
        View layout_photo = holder.getView(R.id.layout_photo);

        showTitle(contentBean, tv_title);

        Content content = new Content();

        content.setTitle(contentBean.getTitle());
        content.setCommentCount(contentBean.getCommentCount());
        content.setSubtitle(contentBean.getSubtitle());
        content.setId(contentBean.getId());
        content.setContentId(contentBean.getContentId());
        content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        content.setContentType(contentBean.getContentType());
        content.setTopCount(contentBean.getTopCount());
        String publishTimeStr = contentBean.getPublishTimeStr();
        String appPublishTime = contentBean.getPublishTime();
        content.setPublishTime(StringUtil.isEmpty(publishTimeStr)?appPublishTime :publishTimeStr);
        content.setAppPublishTime(contentBean.getAppPublishTime());
        content.setSource(contentBean.getSource());
        content.setSubtitle(contentBean.getSubtitle());
        content.setShareUrl(contentBean.getShareUrl());
        content.setSource(contentBean.getSource());
        content.setImgUrl(contentBean.getSmallPicUrl());
        content.setLikesSupport(contentBean.getLikesSupport());
        // Only an allowComment value of exactly 1 allows comments; any other value disables them.
        content.setIsAllowComment(contentBean.getAllowComment() == 1 ? true : false);

        content.setVideo_type(contentBean.getType());
        String likeType = contentBean.getLikeType();
        // An empty like type defaults to "09".
        content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
        // The small picture is preferred. If it is empty and play info exists, its cover URL is
        // used. Otherwise img stays empty and the frame is hidden.
        String img = getImg(content);
        if (TextUtils.isEmpty(img)) {
            PlayInfoBean playInfo = contentBean.getPlayInfo();
            if (playInfo != null) {
                img = playInfo.getCoverUrl();
            }
        }
        tv_tagname.setText(content.getTagName());
        GrayUitls.setTextColorGray(tv_tagname,getContext());
        GrayUitls.setTextColorGray(tagTV,getContext());
        layout_photo.setVisibility(StringUtil.isEmpty(img)?View.GONE:View.VISIBLE);
        GlideUtils.loaderGifORImage(getContext(), img, iv_photo);

        // Same sizing as the news row: 990px of usable width gives a 356x200 frame.
        int screenWidth = ScreenUtils.getScreenWidth(getContext())-ScreenUtils.dp2px(getContext(),30);
        int photoWidth=screenWidth*9/25;
        int photoHeight=photoWidth*9/16;
        layout_photo.setLayoutParams(new LinearLayout.LayoutParams(photoWidth,photoHeight));
        ViewUtils.listAreadyRed(content, tv_title);
        ViewUtils.ShowTime(content, tv_day);
        // Content type 8 hides the comment count; every other type shows it.
        if (content.getContentType() != 8) {
            tv_count_comment.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, tv_count_comment);
        } else {
            tv_count_comment.setVisibility(View.GONE);
        }
        ContentBeanVideo.FrechannelJSONBean frechannelJSON = contentBean.getFrechannelJSON();
        // A non-zero FrechannelJSON id shows the account avatar and name. In both branches the tag
        // view ends up hidden.
        if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
            //订阅号
            selfMediaAvatar.setVisibility(View.VISIBLE);
            source.setText(frechannelJSON.getName());
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, frechannelJSON.getLconImagePath());
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
        } else {
            //非订阅号
            tagTV.setVisibility(View.GONE);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, source);
        }

        // The listener captures this bind's Content directly instead of reading a view tag. Each
        // bind installs a new listener holding that bind's item.
        View.OnClickListener itemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaRecommedListSmallVideoBinder.this.onBPItemClickListener != null) {
                    Map<String, Object> userMap = new HashMap<>();
                    userMap.put("authorId", 0);
                    userMap.put("authorName", "");
                    MediaRecommedListSmallVideoBinder.this.onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(),
                            content.getContentId(), content.getContentType(), userMap);
                }
                OpenHandler.openContent(getContext(), content, true);
                ViewUtils.listAreadyRed(content, tv_title);
            }
        };

        holder.itemView.setOnClickListener(itemOnClickListener);

    }

    /**
     * Optional click-tracking callback. When it is null, clicks only open the content.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * This returns the binder itself, so the setter can be chained when the binder is registered.
     */
    public MediaRecommedListSmallVideoBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener BPItemClickListener) {
        onBPItemClickListener = BPItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        // Each row inflates the small-picture video item layout.
        return R.layout.com_item_small_pic_video;
    }
}
