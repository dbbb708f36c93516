/*
 * Shows one short-video list item and fetches that item's video details so a tap can open them in
 * the detail screen. setContent fills the title and cover, installs the click listener, empties
 * shortVideoBeans and calls loadShortVideoDetialData. The request callback turns the first play
 * entry of the parsed response into a one-element list. bindSeq is shared between each bind and
 * its asynchronous callback, so a recycled holder keeps only the data of its latest bind.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.jingbo.ShortVideoDetailActivity;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean.PlayInfoBean;
import com.mivenix.kct.ui.video.bean.ShortBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 小视频(视频专区列表数据)
 */
public class ShortVideoViewHolder extends RecyclerView.ViewHolder {
    TextView txtTitle, txtSubTitle;
    ImageView imgUserIcon, imgPhoto;
    View seatView;
    // 点击列表item查看小视频内容
    List<ShortBean> getShort;
    // 小视频数据源
    ArrayList<ShortVideoBean> shortVideoBeans = new ArrayList<>();
    LinearLayout ll_itemview;
    // 当前绑定的请求序号
    int bindSeq;

    /**
     * Looks up the views once per holder; every later setContent call reuses them.
     */
    public ShortVideoViewHolder(View itemView, Context mContext) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.tv_title);
        imgPhoto = itemView.findViewById(R.id.iv_photo);
        seatView = itemView.findViewById(R.id.short_video_seat);
        ll_itemview = itemView.findViewById(R.id.ll_itemview);
    }

    public void setContent(Content content, final Context context) {
        String title = content.getTitle();
        // Concatenating with an empty string keeps null out of setText, so a null title shows as
        // the text "null".
        txtTitle.setText("" + title);
        // A null or empty cover URL falls back to the default round background, so a recycled row
        // never keeps the previous item's image.
        if (!StringUtil.isEmpty(content.getPlayInfoBean().getCoverUrl())) {
            GlideUtils.loaderHanldeRoundImage(content.getPlayInfoBean().getCoverUrl(), imgPhoto);
        } else {
            imgPhoto.setImageResource(R.mipmap.tjbase_default_round_bg);
        }
        // The listener reads shortVideoBeans when tapped, not when bound. It opens the list the
        // current bind's load assigned, starting at index 0, and does nothing while it is empty.
        ll_itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortVideoBeans.isEmpty()) {
                    return;
                }
                // 从短视频列表界面切换到短视频详情界面
                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, shortVideoBeans, 0, 0);
            }
        });
        // The detail request is sent on every bind. Only the response to the latest bind replaces
        // getShort and shortVideoBeans; responses to earlier binds are ignored.
        shortVideoBeans = new ArrayList<>();
        loadShortVideoDetialData(content.getContentId(), content.getId());
    }

    //加载短视频详情数据
    private void loadShortVideoDetialData(int contentId, int id) {
        // Exceptions thrown while sending the request are only logged, and the item has no list.
        final int seq = ++bindSeq;
        try {
            Api.getVideoContentById(contentId, id, FromFlag.NORMAL, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Continuing the example, A's late reply carries 1 while bindSeq is 2, so it
                    // returns here and cannot overwrite B's data.
                    if (seq != bindSeq) {
                        return;
                    }
                    // getShort keeps the parsed response; every field below is read through its
                    // first element.
                    getShort = JsonParser.getShort(s);
                    ArrayList<ShortVideoBean> beans = new ArrayList<>();
                    ShortVideoBean shortVideoBean = new ShortVideoBean();
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    // Cover, play URL, width and height all come from the first play URL of the
                    // first video in that element's data.
                    playInfoBean.setCoverUrl(getShort.get(0).getData().getVideoList().get(0).getPlayUrls().get(0).getCoverUrl());
                    playInfoBean.setPlayUrl(getShort.get(0).getData().getVideoList().get(0).getPlayUrls().get(0).getPlayUrl());
                    playInfoBean.setVideoWidth(getShort.get(0).getData().getVideoList().get(0).getPlayUrls().get(0).getVideoWidth());
                    playInfoBean.setVideoHeight(getShort.get(0).getData().getVideoList().get(0).getPlayUrls().get(0).getVideoHeight());
                    shortVideoBean.setPlayInfo(playInfoBean);
                    shortVideoBean.setTitle(getShort.get(0).getData().getTitle());
                    shortVideoBean.setPublishTime(getShort.get(0).getData().getPublishTime());
                    shortVideoBean.setCommentCount(getShort.get(0).getData().getCommentCount());
                    shortVideoBean.setTopCount(getShort.get(0).getData().getTopCount());
                    shortVideoBean.setContentId(getShort.get(0).getData().getContentId());
                    shortVideoBean.setId(getShort.get(0).getData().getId());
                    // The list gets exactly one bean, built from the first parsed element.
                    beans.add(shortVideoBean);
                    // The finished list is assigned in one step, so a tap before this point sees
                    // the empty list set in setContent and returns early.
                    shortVideoBeans = beans;
                }

                // Errors and cancellation leave shortVideoBeans empty, so taps on the item keep
                // doing nothing.
                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
