/*
 * Binds one video item in a list: the title, play count, time, like and comment views, and a
 * VodVideoPlayer configured through a GSYVideoOptionBuilder that the holder reuses. onBind reads
 * the play and cover URLs from the content's PlayInfoBean and loads the cover into one JImageView
 * owned by the holder. It then builds the player with callbacks that report playback through
 * BaseApi and QianChuanBPHelper and change screen orientation on fullscreen. Taps on the cover,
 * title and comment views share one listener that notifies the optional OnBPItemClickListener and
 * then opens the content. The center start button checks whether mobile-data playback is allowed
 * before starting.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolderWhite extends RecyclerItemBaseHolder {

    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    public VodVideoPlayer gsyVideoPlayer;
    private Context mContext;
    private JTextView tvTime;
    private View mLayoutLook;
    private ImageView mIvLook;
    private JTextView mTvLookAmount;
    private View layoutComment;
    private ImageView ivPl;
    private JTextView tvComment;
    private View layoutZan;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private View layoutShare;
    /**
     * Created once per holder and passed as the player thumbnail on every bind, so each bind first
     * detaches it from whatever parent it had.
     */
    JImageView imageView;
    /**
     * Passed as the player's play tag. Together with the bind position it identifies which list
     * row owns the playing video.
     */
    public final static String TAG = "VideoPlayerViewHolderWhite";
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;


    /**
     * Shared by all binds of this holder. Each onBind sets its options again and calls
     * build(gsyVideoPlayer).
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoPlayerViewHolderWhite(View itemView, Context context) {
        super(itemView);
        mContext = context;
        tvTitle = itemView.findViewById(R.id.tv_title);
        ffLayout1 = itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
        tvTime = itemView.findViewById(R.id.tv_time);
        mLayoutLook = itemView.findViewById(R.id.layout_look);
        mIvLook = itemView.findViewById(R.id.iv_look);
        mTvLookAmount = itemView.findViewById(R.id.tv_look_amount);
        layoutComment = itemView.findViewById(R.id.layout_comment);
        ivPl = itemView.findViewById(R.id.iv_pl);
        tvComment = itemView.findViewById(R.id.tv_comment);
        layoutZan = itemView.findViewById(R.id.layout_zan);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        layoutShare = itemView.findViewById(R.id.layout_share);
        imageView = new JImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Binds with autoplay set to true.
     */
    public void onBind(Content content, final int position) {
        onBind(content, position, true);
    }

    public void onBind(Content content, final int position, boolean autoplay) {
        tvTitle.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        ViewUtils.showLookAmount(mLayoutLook, mTvLookAmount, mIvLook, content.getPlayCount());
        ViewUtils.ShowTime(content, tvTime);
        GrayUitls.setGray(imageView);
        // Both URLs start as empty strings, so a content item without a PlayInfoBean still gives
        // the builder a non-null URL while its frame is hidden.
        String gifUrl = "";
        String videoUrl = "";
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        if (playInfoBean != null) {
            videoUrl = playInfoBean.getPlayUrl();
            // An empty play URL hides the whole player frame. Otherwise the frame and the player
            // are made visible.
            if (StringUtil.isEmpty(videoUrl)) {
                ffLayout1.setVisibility(View.GONE);
            } else {
                ffLayout1.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.VISIBLE);
            }
            gifUrl = playInfoBean.getCoverUrl();
            // When the play info has no cover URL, the content's own image URL is loaded instead,
            // with the default background shown as the placeholder.
            if (StringUtil.isEmpty(gifUrl)) {
                Glide.with(imageView.getContext()).load(content.getImgUrl()).placeholder(R.mipmap.tjbase_default_bg).into(imageView);
            } else {
                GlideUtils.loadImage(imageView, gifUrl);
            }
        } else {
            ffLayout1.setVisibility(View.GONE);
        }
        // A view can have only one parent. The reused cover may still sit in the thumbnail layout
        // from an earlier bind, and adding it to a new parent without this removal would throw
        // IllegalStateException.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }
        // This header map is built fresh on each bind and attached with setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // Touch gestures, caching while playing and automatic rotation are turned off here.
        // setPlayPosition(position) together with TAG links the player to this row, and
        // setAutoFullWithSize lets tall videos go fullscreen in portrait.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView) //封面
                .setUrl(videoUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setMapHeadData(header) //header
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setGSYStateUiListener(new GSYStateUiListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // 2: playing
                        if (state == 2) {
                            // The creation time is reported when present. For example, if it is
                            // empty, getPublishTime is sent in its place.
                            String contentCreationTime = content.getContentCreationTime();
                            BaseApi.clickPlayCount(itemView.getContext(), "-3", "",
                                    (StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime),
                                    content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);
                        }
                    }
                })
                .setVideoAllCallBack(new QianChuanVideoCallback() {
                    @Override
                    protected void onVideoPlay() {
                        // The duration comes from getCurrentPlayer, which is the fullscreen window
                        // player while one is open and otherwise the inline player.
                        QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0);
                    }

                    @Override
                    protected void onVideoOut() {
                        // The same current-player duration is passed for both duration arguments.
                        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(), gsyVideoPlayer.getCurrentPlayer().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Only an Activity context can change the requested orientation, so any
                        // other context leaves the orientation as it is.
                        if (mContext instanceof Activity)
                            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Landscape is requested only when isVerticalFullByVideoSize is false.
                        // Tall videos keep the current orientation.
                        if (!gsyVideoPlayer.isVerticalFullByVideoSize() && mContext instanceof Activity) {
                            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        // The inline title view is hidden after build. The fullscreen player
                        // instead gets the first callback argument, cast to String, as its title.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(gsyVideoPlayer);
        // The inline player shows neither a title nor a back button. A title appears only in
        // fullscreen, as set in onEnterFullscreen.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // Captured once, right after build. Without a fullscreen window open, this is the inline
        // player itself.
        final GSYBaseVideoPlayer currentPlayer = gsyVideoPlayer.getCurrentPlayer();

        // One listener shared by the cover, the title and the comment views. It first reports the
        // click with authorId 0 and an empty authorName when a listener is set, and then opens the
        // content either way.
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBPItemClickListener != null) {
                    Map<String, Object> sourceData = new HashMap<>();
                    sourceData.put("authorId", 0);
                    sourceData.put("authorName", "");
                    onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(), content.getContentId(), content.getContentType(), sourceData);
                }

                OpenHandler.openContent(mContext, content);
            }
        };

        // Set after build, so the player's own Wi-Fi prompt is off and the center start listener
        // below does the mobile-data check instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);

        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mobile playback is allowed, playback starts at once. Otherwise a confirm
                // dialog asks first, and confirming both starts playback and stores the permission
                // through ConfigKeep.setAllowPlay(true).
                boolean canMobileNetPlay = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + canMobileNetPlay);
                if (canMobileNetPlay) {
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            if (gsyVideoPlayer != null) {
                                gsyVideoPlayer.startPlayLogic();
                            }
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
            }
        });

        // Tapping the cover opens the content through itemClickListener instead of the thumbnail's
        // default action.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(itemClickListener);
        tvTitle.setOnClickListener(itemClickListener);


        // Only a getLikesSupport value of 1 shows the like layout, icon and count. Any other value
        // hides all three.
        int visibility = content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE;
        layoutZan.setVisibility(visibility);
        videoItemSb.setVisibility(visibility);
        tvZan.setVisibility(visibility);
        TopHandler.easyTop(mContext, content.toTop(), videoItemSb, tvZan, null);
        tvTitle.setOnClickListener(itemClickListener);

        //评论数
        tvComment.setOnClickListener(itemClickListener);
        layoutComment.setOnClickListener(itemClickListener);
        ivPl.setOnClickListener(itemClickListener);
        ViewUtils.ShowCommentAmountOther(content, layoutComment, ivPl, tvComment);

        //分享
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext, content, 4);
            }
        });
    }

    public void onRecycled() {

    }

    /**
     * The two true arguments ask the player to hide the action bar and the status bar while the
     * fullscreen window is open.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * The listener is read when a view is clicked, so setting it before or after onBind makes no
     * difference.
     */
    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

}
