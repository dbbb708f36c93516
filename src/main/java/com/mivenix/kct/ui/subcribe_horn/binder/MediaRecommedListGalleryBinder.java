/*
 * Binds one photo-set list row of a media feed. convert writes the title with an optional
 * highlighted keyword through showTitle, shows an image count, resolves up to three image URLs
 * from several bean fields in a fixed fallback order, and loads them. It then builds a Content
 * that drives the comment count, the read mark, the row tag and the click handler. A click reports
 * the item to the optional BP listener and opens the content. The source line shows the subscribed
 * channel's name or the bean's source, with a fixed default label when the chosen text is empty.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.text.Html;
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
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {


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
    public void convert(BaseViewHolder baseViewHolder, final ContentBeanGallery listInfoThree) {
        CircleImageView avater = (CircleImageView) baseViewHolder.getView(R.id.self_media_avatar);
        LinearLayout imga_layout = baseViewHolder.getView(R.id.img_layout);
        ImageView img1 = (ImageView) baseViewHolder.getView(R.id.image1);
        ImageView img2 = (ImageView) baseViewHolder.getView(R.id.image2);
        ImageView img3 = (ImageView) baseViewHolder.getView(R.id.image3);

        TextView title = baseViewHolder.getView(R.id.tv_title);
        TextView source = baseViewHolder.getView(R.id.tv_source);
        TextView mDayTv = baseViewHolder.getView(R.id.tv_day);
        TextView commentTv = (TextView) baseViewHolder.getView(R.id.tv_command);

        TextView tagTv = (TextView) baseViewHolder.getView(R.id.tv_tag);
        TextView imgNums = (TextView) baseViewHolder.getView(R.id.tv_imags_num);

        // When the bean is null no view is touched, so a recycled row keeps whatever the previous
        // bind put there.
        if (listInfoThree != null) {
            showTitle(listInfoThree, title);
            FontScaleUtil.setFontScaleStandardSize(title);

            // The count prefers the picture list size, then the picture total, then the image
            // count, each used only when the one before is zero. For example, an empty list, a
            // total of 0 and an image count of 4 show 4 plus the suffix character. When picList is
            // null the text keeps its previous value, and its visibility is never changed here.
            if (listInfoThree.getPicList() != null) {
                int size = listInfoThree.getPicList().size();

                if (size == 0) {
                    size = listInfoThree.getPicTotal();
                }
                if (size == 0) {
                    size = listInfoThree.getImgCount();
                }

                imgNums.setText(size + "张");
            }

            // The gray filter is applied to all three slots on every bind, before any image load
            // starts.
            GrayUitls.setGray(img1);
            GrayUitls.setGray(img2);
            GrayUitls.setGray(img3);


            String imgUrl = listInfoThree.getImgUrl(0);
            String imgUrl1 = listInfoThree.getImgUrl(1);

            String imgUrl2 = listInfoThree.getImgUrl(2);

            // The image list is consulted only when the first URL from getImgUrl is empty. In that
            // case its entries also overwrite slots 2 and 3 whenever the list is long enough, even
            // if getImgUrl had returned URLs for those slots.
            if (StringUtil.isEmpty(imgUrl)) {
                List<ContentBean.ImgListBean> imgListBeans = listInfoThree.getImgList();
                if (imgListBeans != null && imgListBeans.size() > 0) {
                    imgUrl = imgListBeans.get(0).getUrl();
                    if (imgListBeans.size() > 1) {
                        imgUrl1 = imgListBeans.get(1).getUrl();
                    }
                    if (imgListBeans.size() > 2) {
                        imgUrl2 = imgListBeans.get(2).getUrl();
                    }

                    // Within the image list, each slot falls back from its url to its bigUrl only
                    // when the url is empty and the entry exists.
                    if (StringUtil.isEmpty(imgUrl)) {
                        imgUrl = imgListBeans.get(0).getBigUrl();
                    }

                    if (StringUtil.isEmpty(imgUrl1) && imgListBeans.size() > 1) {
                        imgUrl1 = imgListBeans.get(1).getBigUrl();
                    }

                    if (StringUtil.isEmpty(imgUrl2) && imgListBeans.size() > 2) {
                        imgUrl2 = imgListBeans.get(2).getBigUrl();
                    }
                } else if (imgListBeans == null || (imgListBeans.size() == 0 && listInfoThree.getPictureUrls() != null && listInfoThree.getPictureUrls().size() > 0)) {
                    List<String> pictureUrls = listInfoThree.getPictureUrls();
                    if (pictureUrls != null && pictureUrls.size() > 0) {
                        imgUrl = pictureUrls.get(0);
                    }
                    if (pictureUrls != null && pictureUrls.size() > 1) {
                        imgUrl1 = pictureUrls.get(1);
                    }
                    if (pictureUrls != null && pictureUrls.size() > 2) {
                        imgUrl2 = pictureUrls.get(2);
                    }
                }
            }

            // All three loads run on every bind with whatever URL each slot ended up with,
            // including empty ones.
            GlideUtils.loaderGifORImage(getContext(), imgUrl, img1);
            GlideUtils.loaderGifORImage(getContext(), imgUrl1, img2);

            GlideUtils.loaderGifORImage(getContext(), imgUrl2, img3);


            // The Content is final so that the click listener below can capture it for the read
            // mark.
            final Content content = new Content();
            content.setTitle(listInfoThree.getTitle());
            content.setCommentCount(listInfoThree.getCommentCount());
            content.setSubtitle(listInfoThree.getSubtitle());
            content.setId(listInfoThree.getId());
            content.setContentId(listInfoThree.getContentId());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setContentType(listInfoThree.getContentType());
            String pstr = listInfoThree.getPublishTimeStr();

            String dateTime = listInfoThree.getPublishTime();

            if (StringUtil.isEmpty(pstr)) {
                pstr = dateTime;
            }
            content.setPublishTime(pstr);
            content.setAppPublishTime(listInfoThree.getAppPublishTime());
            content.setSource(listInfoThree.getSource());
            // The date view gets the chosen publish string as it is, rather than going through
            // ViewUtils.ShowTime as the other rows do.
            mDayTv.setText(content.getPublishTime());
            ViewUtils.titleAreadyRead(content, title);
            ViewUtils.ShowCommentAmount(content, commentTv);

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

                    // This row opens content through the two-argument openContent, then reapplies
                    // the read mark to the title.
                    OpenHandler.openContent(getContext(), con);
                    ViewUtils.listAreadyRed(content, title);
                }
            });


            ContentBean.FrechannelJSONBean frechannelJSON = listInfoThree.getFrechannelJSON();
            // A channel counts only when it is present with a non-zero id. Otherwise the bean's
            // source, or the default label when that is empty, is shown along with the stick
            // status tag.
            if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
                avater.setVisibility(View.VISIBLE);
                com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(avater, frechannelJSON.getLconImagePath());
                GrayUitls.setGray(avater);
                String mediaName = frechannelJSON.getName();
                source.setText(StringUtil.isEmpty(mediaName) ? "晨光资讯" : mediaName);
                tagTv.setVisibility(View.GONE);

            } else {

                tagTv.setVisibility(View.VISIBLE);
                String s1 = listInfoThree.getSource();
                source.setText(StringUtil.isEmpty(s1) ? "晨光资讯" : s1);
                avater.setVisibility(View.GONE);
                ViewUtils.showStickStatus(listInfoThree.getStickStatus(), tagTv);
            }

        }

    }

    /**
     * Only the first occurrence of the keyword is highlighted, and matching is case-sensitive. For
     * example, the title "Spring rain" with the keyword "rain" gives index 7 and length 4, so
     * first is "Spring ", third is "rain" and second is empty.
     */
    private void showTitle(ContentBeanGallery listInfoThree, TextView textView) {
        //标题
        StringBuffer sb = new StringBuffer();
        // A null title is appended by StringBuffer as the text null, which the view then shows.
        sb.append(listInfoThree.getTitle());
        String keyword = listInfoThree.getKeyword();
        if (!StringUtil.isEmpty(keyword)) {
            String source = sb.toString();
            if (source.contains(keyword)) {
                int index = source.indexOf(keyword);
                int length = keyword.length();
                String first = source.substring(0, index);
                String second = source.substring(index + length);
                String third = source.substring(index, index + length);
                // The whole string, not only the keyword, goes through Html.fromHtml, so any
                // markup characters in the title are parsed as HTML as well.
                CharSequence builder = Html.fromHtml(first + "<font color=#FF0000>" + third + "</font>" + second);
                textView.setText(builder);
            } else {
                textView.setText(sb);
            }
        } else {
            textView.setText(sb);
        }
        FontScaleUtil.setFontScaleStandardSize(textView);
    }

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MediaRecommedListGalleryBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_photoset_item5;
    }

}
