/*
 * Binds each Content item to a list row that holds an inline video player in a rounded frame,
 * together with title, duration, comment, like, play-count and share views. BaseQuickAdapter calls
 * convert once per bound row. Each call builds a new cover ImageView and option builder, then
 * configures the player with the item's play URL. The play tag and adapter position tell the
 * player library which row owns playback. A tap on the centre start button plays at once when
 * mobile-network playback is allowed; otherwise a confirm dialog must be accepted first. The share
 * icon posts a ShareEvent on the video share channel of LiveEventBus.
 */
package com.mivenix.kct.ui.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.ShareEvent;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.ViewUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses the common_videos_list_item layout for every row, so all view ids looked up in convert must
 * exist in that layout.
 */
public class NewVideoListAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
    private static final String TAG = NewVideoListAdapter.class.getSimpleName();
    private ArrayList<Content> mVideoList;
    private Context mContext;

    /**
     * The size is read for logging, so a null list throws NullPointerException here, before any
     * row is bound.
     */
    public NewVideoListAdapter(Context mContext, ArrayList<Content> mVideoList) {
        super(R.layout.common_videos_list_item, mVideoList);
        this.mContext = mContext;
        this.mVideoList = mVideoList;
        Log.e("TAG", "mVideoList=" + mVideoList.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, Content item) {
        // Passed to setPlayPosition below, so the player library can match the playing video to
        // this row.
        int position = helper.getAdapterPosition();
        TextView title_View = helper.getView(R.id.tv_title);
        TextView tv_duration_I_view = helper.getView(R.id.tv_duration);
        TextView tv_comment_I_view = helper.getView(R.id.tv_comment);
        TextView subTitle_View = helper.getView(R.id.tv_subTitle);
        TextView tv_zan_I_view = helper.getView(R.id.tv_zan);
        TextView tv_play_count_I_view = helper.getView(R.id.tv_play_count);
        JImageView tv_share_I_view = helper.getView(R.id.tv_share);
        RoundedCornerLayout roundedCornerLayout = helper.getView(R.id.ff_layout1);
        VodVideoPlayer gsyVideoPlayer = helper.getView(R.id.video_item_player);
        // A new thumbnail view and builder are made for each bind, so rows never share a cover
        // view or carry over builder options.
        ImageView imageView = new ImageView(mContext);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        ViewUtils.setViewRate(roundedCornerLayout, 16, 9);

        // Concatenating with an empty string turns the title into a String before it is set, so a
        // non-String or null result still yields text.
        title_View.setText(item.getTitle() + "");
        FontScaleUtil.setFontScaleStandardSize(title_View);

        // 评论总条数
        int comment_count = item.getCommentCount();
        // Set without an empty check, so an empty duration leaves the label blank but still
        // visible until the bottom-layout listener changes it.
        tv_duration_I_view.setText(item.getDuration());

        //评论总数控制显示
        ViewUtils.commentAcountShow(comment_count, tv_comment_I_view);


        // Assumes every item carries play info; a null PlayInfoBean throws NullPointerException at
        // getCoverUrl.
        PlayInfoBean playInfoBean = item.getPlayInfoBean();
        String cover_source = playInfoBean.getCoverUrl();
        String video_Url = playInfoBean.getPlayUrl();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the cover URL into the thumbnail view through GlideUtils, with 2 as the last
        // argument.
        GlideUtils.loaderRoundImage(cover_source, imageView, 2);

        // setThumbImageView below puts this view into the player, and Android refuses to add a
        // view that already has a parent, so any parent is removed first.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }

        // Sent with the video request through setMapHeadData in the builder chain.
        Map<String, String> map = new HashMap();
        map.put("ee", "33");
        // Turns touch gestures off and play-while-caching off, locks fullscreen to landscape with
        // auto-rotation, and turns the library's own Wi-Fi tip off. The start listener below shows
        // its own dialog instead; build then applies every option to this row's player.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(video_Url)
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setAutoFullWithSize(true)
                .build(gsyVideoPlayer);
        // The title and back button are hidden while the player sits inline in the list.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //全屏按钮直接进入横屏全屏
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the default fullscreen toggle so that one tap goes straight to
                        // fullscreen.
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });

        tv_zan_I_view.setText(item.getTopCount() + "");
        tv_comment_I_view.setText(item.getCommentCount() + "");


        // The suffix means "plays", so a count of 25 reads as "25次播放".
        tv_play_count_I_view.setText(item.getPlayCount() + "次播放");

        // Ties the overlay labels to the player's bottom controls: when b is true both labels
        // show, otherwise they turn INVISIBLE, which keeps their layout space.
        gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
            @Override
            public void shown(View view, boolean b) {
                Log.e(TAG, "shown: ====" + b);
                tv_duration_I_view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                tv_play_count_I_view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });


        tv_zan_I_view.setOnClickListener(v -> {

        });


        gsyVideoPlayer.setNeedShowWifiTip(false);


        // The player calls this listener in place of its own start, so every start from the centre
        // button passes through the network check.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断 是否是移动网络播放
                boolean showWifi = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + showWifi);

                // True means mobile-network playback is allowed, so the video starts with no
                // prompt.
                if (showWifi) {

                    gsyVideoPlayer.startPlayLogic();
                } else {
                    // The dialog warns that watching off Wi-Fi uses mobile data. Cancel does
                    // nothing, so the video stays unstarted.
                    DialogUtils.showConfirmDialog(mContext,
                            "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消",
                            new DialogSingleCallBack() {
                                @Override
                                public void confirm(int which) {
                                    if (gsyVideoPlayer != null) {
                                        gsyVideoPlayer.startPlayLogic();
                                    }
                                    // Stores the user's consent through ConfigKeep after the video
                                    // has been started.
                                    ConfigKeep.setAllowPlay(true);
                                }

                                @Override
                                public void cancle() {
                                }
                            });

                }

            }
        });

        tv_share_I_view.setOnClickListener(v -> {
            // Uses the SHARE_EVENT_VIDEO channel and passes the context and the bound item to
            // whatever observer is registered for it.
            LiveEventBus.get(ShareEvent.SHARE_EVENT_VIDEO).post(new ShareEvent(mContext, item));
        });


    }


    /**
     * Opens this row's player in a fullscreen window; the two true flags are passed through to
     * startWindowFullscreen unchanged.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
