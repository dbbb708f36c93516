/*
 * Draws a news row under its channel header, in a list of followed media. convert fills the header
 * from the bean's channelJson (name, round avatar, channel id stored as a tag). Tapping the header
 * opens the media detail when that tag is non-zero. The body shows the title, a shortened publish
 * date and an optional small image. A tap on the body rebuilds a Content from the bean kept in the
 * tag and opens it through OpenHandler.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MediaNewsListFollowBinder extends QuickItemBinder<ContentBean> {
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ContentBean itemDataBean) {
        if (itemDataBean != null) {
            ContentBean.ChannelJsonBean channelJsonBean = itemDataBean.getChannelJson();
            // Without channel data, the header views are cleared and the header opens nothing.
            if (channelJsonBean != null) {
                //贴标
                baseViewHolder.setText(R.id.title_colunm, channelJsonBean.getName());
                ImageView ivMednia = (ImageView) baseViewHolder.getView(R.id.iv_media_avater);
                GlideUtils.loadCircleImage(ivMednia, channelJsonBean.getLconImagePath());

                // The channel id goes into the tag so that the listener reads the id of whatever
                // item is bound when the tap happens.
                baseViewHolder.getView(R.id.tb_colunm).setTag(channelJsonBean.getId());
                baseViewHolder.getView(R.id.tb_colunm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is always set as an int in both branches above, so this unboxing
                        // cast matches it.
                        int id = (int) v.getTag();
                        if (id != 0) {
                            OpenHandler.openMediaDetail(getContext(), id);
                        }
                    }
                });
            } else {
                baseViewHolder.setText(R.id.title_colunm, "");
                ((ImageView) baseViewHolder.getView(R.id.iv_media_avater)).setImageDrawable(null);
                baseViewHolder.getView(R.id.tb_colunm).setTag(0);
            }
            baseViewHolder.setText(R.id.tv_titile, itemDataBean.getTitle());
            // The date is taken from publishTimeStr and shortened by Utils.cutDate.
            baseViewHolder.setText(R.id.tv_time, Utils.cutDate(itemDataBean.getPublishTimeStr()));
            String smallUrl = itemDataBean.getSmallPicUrl();
            // Without a small image URL, the image container is hidden and no load is started.
            baseViewHolder.getView(R.id.srel_image).setVisibility(TextUtils.isEmpty(smallUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(smallUrl)) {
                GlideUtils.loaderRoundImage(smallUrl, (ImageView) baseViewHolder.getView(R.id.iv_photo), 2);
            }
            // The bean is kept in the tag, so the click builds its Content from the item bound at
            // click time.
            baseViewHolder.getView(R.id.tr_content).setTag(itemDataBean);
            baseViewHolder.getView(R.id.tr_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentBean itemDataBean = (ContentBean) v.getTag();
                    // Only the id, content id, source flag and content type are carried into the
                    // Content used to open the article.
                    Content content = new Content();
                    content.setId(itemDataBean.getId());
                    content.setContentId(itemDataBean.getContentId());
                    content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                    content.setContentType(itemDataBean.getContentType());
                    OpenHandler.openContent(getContext(), content);
                }
            });
        }
    }

    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private OnClickMediaDetailListener clickMediaDetailListener;

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_news_itemsub_layout;
    }
}
