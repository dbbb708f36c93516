/*
 * Binds one three-image list row of a media feed. convert copies the bean into a Content, which
 * fills the title, time and comment count and serves as the row tag read by the click handler. It
 * then fills up to three image slots, taking the bean's picture list first and its plain URL list
 * only when that picture list is null or empty. A click reports the item to the optional BP
 * listener, opens the content and marks the title read. The source line shows either the
 * subscribed channel's name or the bean's source, with a fixed default label when the chosen text
 * is empty.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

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
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaNewsThreePicBinder
        extends QuickItemBinder<ContentBeanNewsThreePic> {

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
    public void convert(BaseViewHolder baseViewHolder, ContentBeanNewsThreePic listInfoThreePic) {
        CircleImageView avatar = (CircleImageView) baseViewHolder.getView(R.id.self_media_avatar);
        ImageView img1 = (ImageView) baseViewHolder.getView(R.id.image1);
        ImageView img2 = (ImageView) baseViewHolder.getView(R.id.image2);
        ImageView img3 = (ImageView) baseViewHolder.getView(R.id.image3);
        TextView mTitleTv = baseViewHolder.getView(R.id.tv_title);
        TextView mDayTv = baseViewHolder.getView(R.id.tv_day);
        TextView sourceTv = baseViewHolder.getView(R.id.tv_source);
        TextView commentTv = baseViewHolder.getView(R.id.tv_command);
        TextView tagTv = (TextView) baseViewHolder.getView(R.id.tv_tag);
        TextView tv_imags_num = (TextView) baseViewHolder.getView(R.id.tv_imags_num);

        LinearLayout imga_layout = baseViewHolder.getView(R.id.img_layout);

        // When the bean is null no view is touched, so a recycled row keeps whatever the previous
        // bind put there.
        if (listInfoThreePic != null) {
            Content content = new Content();
            content.setId(listInfoThreePic.getId());
            content.setContentId(listInfoThreePic.getContentId());
            content.setContentType(listInfoThreePic.getContentType());
            String pstr = listInfoThreePic.getPublishTimeStr();

            String dateTime = listInfoThreePic.getPublishTime();

            // The formatted publish string takes priority, and the raw publish time is used only
            // when StringUtil reports that string empty.
            if (StringUtil.isEmpty(pstr)) {
                pstr = dateTime;
            }

            content.setPublishTime(pstr);
            content.setAppPublishTime(listInfoThreePic.getAppPublishTime());
            // Every Content built here is flagged as coming from the media source, whatever type
            // the bean has.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setSource(listInfoThreePic.getSource());
            content.setTitle(listInfoThreePic.getTitle());
            content.setKeyword(listInfoThreePic.getKeyword());
            content.setCommentCount(listInfoThreePic.getCommentCount());
            ViewUtils.ShowTitle(content, mTitleTv);
            ViewUtils.titleAreadyRead(content, mTitleTv);
            // The count text is set on every bind. For example, a picture total of 5 gives 5
            // followed by the suffix character, but the view is shown only for the type checked
            // below.
            tv_imags_num.setText(listInfoThreePic.getPicTotal() + "张");
            // content type 6 is a picture set
            if (listInfoThreePic.getContentType() == 6) {
                tv_imags_num.setVisibility(View.VISIBLE);
            } else {
                tv_imags_num.setVisibility(View.GONE);
            }

            List<ContentBean.PicListBean> picList = listInfoThreePic.getPicList();
            List<String> pictureUrls = listInfoThreePic.getPictureUrls();
            // Picture list entries take precedence. With picList holding one entry and pictureUrls
            // holding three, only slot 1 can show and slots 2 and 3 are hidden, because
            // pictureUrls is never read.
            if (picList != null && picList.size() > 0) {
                imga_layout.setVisibility(View.VISIBLE);

                // A slot's container is hidden when its URL is empty, but the image load still
                // runs. Slots past the list length are hidden: with two entries, pic_layout3 is
                // gone.
                baseViewHolder.getView(R.id.pic_layout1).setVisibility(TextUtils.isEmpty(picList.get(0).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(0).getUrl(), img1);

                if (picList.size() > 1) {
                    baseViewHolder.getView(R.id.pic_layout2).setVisibility(TextUtils.isEmpty(picList.get(1).getUrl()) ? View.GONE : View.VISIBLE);
                    GlideUtils.loaderGifORImage(getContext(), picList.get(1).getUrl(), img2);
                } else {
                    baseViewHolder.getView(R.id.pic_layout2).setVisibility(View.GONE);
                }
                if (picList.size() > 2) {
                    baseViewHolder.getView(R.id.pic_layout3).setVisibility(TextUtils.isEmpty(picList.get(2).getUrl()) ? View.GONE : View.VISIBLE);
                    GlideUtils.loaderGifORImage(getContext(), picList.get(2).getUrl(), img3);
                } else {
                    baseViewHolder.getView(R.id.pic_layout3).setVisibility(View.GONE);
                }
            } else {
                // This branch runs when picList is null or empty. The same per-slot rules apply to
                // the plain URL list, and when that list is null or empty the whole image row is
                // hidden.
                if (pictureUrls != null) {
                    int size = pictureUrls.size();
                    if (size > 0) {
                        imga_layout.setVisibility(View.VISIBLE);

                        // For example, with two URLs and an empty first one, slot 1 is hidden,
                        // slot 2 shows its image and slot 3 is gone.
                        baseViewHolder.getView(R.id.pic_layout1).setVisibility(TextUtils.isEmpty(pictureUrls.get(0)) ? View.GONE : View.VISIBLE);

                        GlideUtils.loaderGifORImage(getContext(), pictureUrls.get(0), img1);

                        if (size > 1) {
                            baseViewHolder.getView(R.id.pic_layout2).setVisibility(TextUtils.isEmpty(pictureUrls.get(1)) ? View.GONE : View.VISIBLE);
                            GlideUtils.loaderGifORImage(getContext(), pictureUrls.get(1), img2);
                        } else {
                            baseViewHolder.getView(R.id.pic_layout2).setVisibility(View.GONE);
                        }

                        if (size > 2) {
                            baseViewHolder.getView(R.id.pic_layout3).setVisibility(TextUtils.isEmpty(pictureUrls.get(2)) ? View.GONE : View.VISIBLE);
                            GlideUtils.loaderGifORImage(getContext(), pictureUrls.get(2), img3);
                        } else {
                            baseViewHolder.getView(R.id.pic_layout3).setVisibility(View.GONE);
                        }
                    } else {
                        imga_layout.setVisibility(View.GONE);
                    }
                } else {
                    imga_layout.setVisibility(View.GONE);
                }
            }

            // Read here for the fallback source text at the end. This row never calls
            // ViewUtils.ShowSource, so the source view's text comes only from the channel branch
            // below.
            String source = listInfoThreePic.getSource();
            ViewUtils.ShowTime(content, mDayTv);
            ViewUtils.ShowCommentAmount(content, commentTv);

            baseViewHolder.getView(R.id.tv_audio_play).setVisibility(View.GONE);
            // The listener reads the Content back from the tag at click time, so the tag set by
            // the latest bind decides what a click opens.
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
                    // Opening happens whether or not a listener is set, and the read mark is then
                    // reapplied to the title right away.
                    OpenHandler.openContent(getContext(), con, true);
                    ViewUtils.listAreadyRed(content, mTitleTv);
                }
            });


            ContentBean.FrechannelJSONBean frechannelJSON = listInfoThreePic.getFrechannelJSON();
            // A channel counts only when it is present with a non-zero id. Otherwise the bean's
            // own source and the stick status tag are used.
            if (frechannelJSON != null && frechannelJSON.getFreChannelId() != 0) {
                avatar.setVisibility(View.VISIBLE);
                // The fully qualified name is needed because the imported GlideUtils is a
                // different class from another package. This one loads the circular avatar.
                com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(avatar, frechannelJSON.getLconImagePath());
                GrayUitls.setGray(avatar);

                String mediaName = frechannelJSON.getName();

                // An empty or null channel name is replaced by the fixed default label, so the
                // source view always has text in this branch.
                sourceTv.setText(TextUtils.isEmpty(mediaName) ? "晨光资讯" : mediaName);
                tagTv.setVisibility(View.GONE);

            } else {
                // Without a channel the bean's source is shown, or the default label when it is
                // empty. The avatar is hidden and the stick status tag is made visible.
                sourceTv.setText(TextUtils.isEmpty(source) ? "晨光资讯" : source);
                avatar.setVisibility(View.GONE);
                tagTv.setVisibility(View.VISIBLE);
                ViewUtils.showStickStatus(listInfoThreePic.getStickStatus(), tagTv);
            }

        }
    }

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MediaNewsThreePicBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;
    }


}
