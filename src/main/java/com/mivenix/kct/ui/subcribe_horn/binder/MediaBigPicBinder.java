/*
 * Builds a big-picture news row from a ContentBeanBigPic and opens the article on tap. convert
 * copies the bean's identity, type, title and time into a new Content object. ViewUtils helpers
 * use that Content to style the title and show the time and audio button. The same object is
 * stored as the item view's tag. The click handler reads it back, reports the tap to an optional
 * listener, then opens the content through OpenHandler. showTitle fills the title, highlighting a
 * keyword when one is present.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaBigPicBinder extends QuickItemBinder<ContentBeanBigPic> {
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ContentBeanBigPic itemDataBean) {
        ImageView ivPhoto = (ImageView) baseViewHolder.getView(R.id.iv_photo);
        TextView tvTitile = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView tvTime = (TextView) baseViewHolder.getView(R.id.tv_day);
        TextView tvSource = (TextView) baseViewHolder.getView(R.id.tv_source);
        final TextView commentTv = (TextView) baseViewHolder.getView(R.id.tv_count_comment);
        TextView tvTag = (TextView) baseViewHolder.getView(R.id.tv_tag);
        if (itemDataBean != null) {
            String bigImgUrl = "";
            // Content is the shape that ViewUtils and OpenHandler take, so the bean is mapped into
            // it once and then shared by the display helpers and the click handler.
            final Content content = new Content();
            content.setId(itemDataBean.getId());
            content.setContentId(itemDataBean.getContentId());
            content.setContentType(itemDataBean.getContentType());
            content.setTitle(itemDataBean.getTitle());
            String publishTimeStr = itemDataBean.getPublishTimeStr();
            String publishTime = itemDataBean.getPublishTime();
            // The formatted publish string is preferred; the raw publish time is used only when
            // that string is empty.
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            content.setAppPublishTime(itemDataBean.getAppPublishTime());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            showTitle(itemDataBean, tvTitile);
            ViewUtils.titleAreadyRead(content, tvTitile);
            final ContentBean.ChannelJsonBean channelJsonBean = itemDataBean.getChannelJson();
            // Without channel data, the source is cleared and hidden, so a recycled row never
            // keeps the source of an earlier item.
            if (channelJsonBean != null) {
                String sourse = channelJsonBean.getName();
                tvSource.setText(sourse);
                tvSource.setVisibility(TextUtils.isEmpty(sourse) ? View.GONE : View.VISIBLE);
            } else {
                tvSource.setText("");
                tvSource.setVisibility(View.GONE);
            }
            ViewUtils.ShowTime(content, tvTime);
            // The image URL falls back in steps: the bean's own bigUrl; else the first imgList
            // entry's bigUrl, or its url if that is empty; else the first picList url. For
            // example, with bigUrl "", imgList[0].bigUrl "" and imgList[0].url "a.jpg", the result
            // is "a.jpg" and picList is not consulted.
            bigImgUrl = itemDataBean.getBigUrl();
            List<ContentBean.ImgListBean> imgList = itemDataBean.getImgList();
            if (StringUtil.isEmpty(bigImgUrl) && imgList != null && imgList.size() > 0) {
                ContentBean.ImgListBean imgListBean = imgList.get(0);
                String bigUrl = imgListBean.getBigUrl();
                String url = imgListBean.getUrl();
                bigImgUrl = TextUtils.isEmpty(bigUrl) ? url : bigUrl;
            }

            List<ContentBean.PicListBean> picList = itemDataBean.getPicList();

            if (StringUtil.isEmpty(bigImgUrl) && picList != null && picList.size() > 0) {
                String url = picList.get(0).getUrl();
                // An empty picList url leaves the current value (still empty) in place, so an
                // empty string can reach the image loader.
                bigImgUrl = TextUtils.isEmpty(url) ? bigImgUrl : url;
            }
            // The picture container's visibility depends on smallPicUrl, not on the big image URL
            // chosen above.
            baseViewHolder.getView(R.id.pic_layout).setVisibility(TextUtils.isEmpty(itemDataBean.getSmallPicUrl()) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderImage(getContext(), bigImgUrl, ivPhoto);
            GrayUitls.setGray(ivPhoto);
            ViewUtils.commentAcountShow(itemDataBean.getCommentCount(), commentTv);
            ViewUtils.showStickStatus(itemDataBean.getStickStatus(), tvTag);
            // The click handler reads the Content from the tag at click time rather than capturing
            // it, so it always uses the item most recently bound to this view.
            baseViewHolder.itemView.setTag(content);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content2 = (Content) v.getTag();
                    // The tracking listener is optional and is called before the content opens,
                    // with authorId fixed at 0 and authorName empty.
                    if (onBPItemClickListener != null) {
                        Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("authorId", 0);
                        dataMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content2.getRealId(), content2.getTitle(), content2.getContentId(),
                                content2.getContentType(), dataMap);
                    }
                    OpenHandler.openContent(getContext(), content2);
                }
            });
            View audioBtn = baseViewHolder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(getContext(), content, audioBtn);
        }

    }

    /**
     * Highlights only the first occurrence of the keyword in red, using an HTML font tag. Example:
     * title "abc news" with keyword "news" gives i=4 and j=8, so the parts are "abc ", "news" and
     * "". The text passed to Html.fromHtml is then "abc <font color=#FF0000>news</font>". The
     * title is parsed as HTML only in this highlighted case; otherwise it is set as plain text.
     */
    private void showTitle(ContentBeanBigPic itemDataBean, TextView tvTitile) {
        StringBuffer sb = new StringBuffer();
        sb.append(itemDataBean.getTitle());
        String keyword = itemDataBean.getKeyword();
        if (!StringUtil.isEmpty(keyword)) {
            String s = sb.toString();
            if (s.contains(keyword)) {
                int i = s.indexOf(keyword);
                int length = keyword.length();
                int j = i + length;
                String first = s.substring(0, i);
                String second = s.substring(i, j);
                String third = s.substring(j);
                String ssb = first + "<font color=" + "#FF0000" + ">" + second + "</font>" + third;
                tvTitile.setText(Html.fromHtml(ssb));
            } else {
                tvTitile.setText(sb);
            }
        } else {
            tvTitile.setText(sb);
        }
        // The standard font scaling is applied on every path, after the text is set.
        FontScaleUtil.setFontScaleStandardSize(tvTitile);
    }


    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private OnClickMediaDetailListener clickMediaDetailListener;
    /**
     * Optional tracking listener; the setter returns this, so it can be chained when the binder is
     * registered.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    public MediaBigPicBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }
}
