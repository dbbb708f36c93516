/*
 * Binds a Content item to a list row that plays video inline. onBind fills the text views, chooses
 * the thumbnail from the play info's cover URL or the item's own image, and then rebuilds the
 * shared GSYVideoOptionBuilder into the row's player. The player's state listener and callbacks
 * report play start, play end and full-screen changes through BaseApi and QianChuanBPHelper.
 * Starting playback goes through a mobile-network check with a confirm dialog. Title, cover,
 * comment and share taps open the content or the share dialog, after notifying an optional click
 * listener.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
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

/**
 * 视频播放
 */
public class VideoPlayerViewHolder extends RecyclerItemBaseHolder {
    /**
     * Has to be an Activity: the full-screen callbacks cast it to Activity for OrientationUtils,
     * and any other Context makes them throw ClassCastException.
     */
    private Context mContext;
    private LinearLayout adItemView;
    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    public VodVideoPlayer gsyVideoPlayer;
    private JTextView tvTime;//时间
    private JTextView tvTag;
    private ImageView mIvLook;
    private JTextView mTvLookAmount;
    private ImageView ivPl;
    private JTextView tvComment;//评论数
    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    /**
     * Used as the player's play tag and as the log tag.
     */
    public static final String TAG = "VideoPlayerViewHolder";
    /**
     * Made once in the constructor and reused as the thumbnail on every bind, so onBind has to
     * detach it from its old parent before handing it to the builder again.
     */
    JImageView imageView ;

    /**
     * Kept across binds. Each onBind calls the same setters, so each option it sets replaces the
     * value from the previously bound item.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public VideoPlayerViewHolder(View v, Context mContext) {
        super(v);
        this.mContext = mContext;
        adItemView = v.findViewById(R.id.ad_item_view);
        tvTitle = v.findViewById(R.id.tv_title);
        ffLayout1 = v.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = v.findViewById(R.id.video_item_player);
        tvTime = v.findViewById(R.id.tv_time);//时间
        tvTag = v.findViewById(R.id.tv_tag);
        mIvLook = (ImageView) v.findViewById(R.id.iv_look);//浏览数
        mTvLookAmount = v.findViewById(R.id.tv_look_amount);//浏览数量
        ivPl = v.findViewById(R.id.iv_pl);
        tvComment = v.findViewById(R.id.tv_comment);//评论数
        videoItemSb = v.findViewById(R.id.video_item_sb);
        tvZan = v.findViewById(R.id.tv_zan);
        tvShare = v.findViewById(R.id.tv_share);

        imageView = new JImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Defaults showComment to true.
     */
    public void onBind(Content content, int position) {
        onBind(content,position,true);
    }

    /**
     * showComment only reaches easyCommentTop, and only when the item allows comments.
     */
    public void onBind(Content content, int position, boolean showComment) {
        tvTitle.setText("" + content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        String videoTime = content.getDuration(); // 播放时长
        ViewUtils.showLookAmount(mTvLookAmount,mIvLook,content.getPlayCount());

        ViewUtils.ShowTime(content,tvTime);
        tvTag.setText(content.getTagName());

        GrayUitls.setGray(imageView);
        GrayUitls.setTextColorGray(tvTag,mContext);
        // Stays empty when there is no play info. The builder then gets an empty URL, while the
        // player area is hidden.
        String socureUrl = "";
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        if (playInfoBean != null){
            socureUrl = playInfoBean.getPlayUrl();
            // With play info present, an empty play URL hides the whole player container, and a
            // non-empty one shows both the container and the player.
            if (StringUtil.isEmpty(socureUrl)){
                ffLayout1.setVisibility(View.GONE);
            }else {
                ffLayout1.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.VISIBLE);
            }
            String coverUrl = playInfoBean.getCoverUrl();
            // With no cover URL, the item's own image is loaded through Glide directly with the
            // default background as placeholder; otherwise the cover goes through GlideUtils.
            if (StringUtil.isEmpty(coverUrl)){
                Glide.with(imageView.getContext()).load(content.getImgUrl()).placeholder(R.mipmap.tjbase_default_bg).into(imageView);
            }else {
                GlideUtils.loadImage(imageView, coverUrl);
            }
        }else {
            ffLayout1.setVisibility(View.GONE);
        }

        // The previous build put this view inside the player's thumbnail container. An Android
        // view can have only one parent, so adding it again without removing it first would throw
        // IllegalStateException.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }

        // Handed to the player as request headers through setMapHeadData.
        final Map<String, String> header = new HashMap<>();
        header.put("ee", "33");


        // Touch gestures on the player are off and the stream is not cached while it plays. The
        // play tag together with the adapter position tells the player which list row owns
        // playback. The full-screen and exit icons are swapped for the app's own drawables.
        gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setThumbImageView(imageView)
            .setUrl(socureUrl)
            .setVideoTitle(content.getTitle())
            .setCacheWithPlay(false)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag(TAG)
            .setMapHeadData(header)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setNeedShowWifiTip(true)
            .setPlayPosition(position)
            .setEnlargeImageRes(R.drawable.btn_player_fullscreen) // 全屏
            .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen) // 退出全屏
            .setAutoFullWithSize(true)
            .setGSYStateUiListener(new GSYStateUiListener() {
                @Override
                public void onStateChanged(int i) {
                    //状态改变
                    //开始播放
                    if (i == 2) {
                        String publishTime = content.getContentCreationTime();
                        if (StringUtil.isEmpty(publishTime)) {
                            publishTime = content.getPublishTime();
                        }
                        // The fixed "-3" and empty-string arguments are passed through unchanged
                        // for every item.
                        BaseApi.clickPlayCount(itemView.getContext(), "-3", "", publishTime, content.getRealId(),
                                content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);
                    }
                }
            })
            .setVideoAllCallBack(new QianChuanVideoCallback() {
                @Override
                protected void onVideoPlay() {
                    // Reads the duration from getCurrentPlayer(), which gives the full-screen
                    // instance while full screen is active.
                    QianChuanBPHelper.videoPlay(content.getId(),content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(),false,"",content.getChannelName(),content.getSource(),content.getEditorId(),content.getEditor(),0L);
                }

                @Override
                protected void onVideoOut() {
                    // The current player's duration is passed for both duration arguments.
                    QianChuanBPHelper.videoPlayOut(content.getId(),content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(),gsyVideoPlayer.getCurrentPlayer().getDuration(),"",content.getEditorId(),content.getEditor(),0L);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    // A new OrientationUtils is created for each callback and returns the screen
                    // to portrait after leaving full screen.
                    OrientationUtils orientationUtils = new OrientationUtils((Activity) mContext, gsyVideoPlayer);
                    orientationUtils.backToProtVideo();
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    OrientationUtils orientationUtils = new OrientationUtils((Activity) mContext, gsyVideoPlayer);
                    // Expects objects[0] to be the video title String, and writes it into the
                    // full-screen player's title view.
                    orientationUtils.resolveByClick();
                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText(((String) objects[0]));
                }
            })
            .build(gsyVideoPlayer);

        //隐藏标题和返回键
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        // Title and back button are hidden for the inline player only; the full-screen player sets
        // its own title in onEnterFullscreen.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // Taken after build, so it is the player that the options were just applied to.
        GSYBaseVideoPlayer currentPlayer = gsyVideoPlayer.getCurrentPlayer();

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the click is reported with author id 0 and an empty
                // author name before the content opens. Without one, the click only opens the
                // content.
                if(onBPItemClickListener !=null){
                    Map<String,Object> authorEditorBP = new HashMap<>();
                    authorEditorBP.put("authorId", 0);
                    authorEditorBP.put("authorName", "");

                    onBPItemClickListener.onBPItemClick(content.getRealId(),content.getTitle(),content.getContentId(),content.getContentType()
                    ,authorEditorBP);
                }

                OpenHandler.openContent(mContext, content);
            }
        };
        // Runs after build, so it replaces the true set on the builder and turns off the library's
        // own Wi-Fi tip. The dialog in the start listener below shows the warning instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile-network playback is allowed, play starts at once. Otherwise a dialog
                // asks first: confirming starts play and stores the allow flag in ConfigKeep, and
                // cancelling does nothing.
                boolean canPlay =Utils.isCanMobileNetPlay(mContext);

                Log.e(TAG, "showWifi11: canMobileNetPlay="+canPlay);

                // 允许移动网络播放时直接播放,否则先提示
                if(canPlay){
                    gsyVideoPlayer.startPlayLogic();
                }else{
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int position) {
                            // 这个有状态记录 ConfigKeep.getAllowPlay()
                            if(gsyVideoPlayer!=null){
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
        //设置封面的点击事件
        currentPlayer.getThumbImageViewLayout().setOnClickListener(itemClickListener);
        //设置非全屏的标题点击事件
        tvTitle.setOnClickListener(itemClickListener);

        // Only a likesSupport value of 1 shows the like button and its count; any other value
        // hides both.
        videoItemSb.setVisibility(content.getLikesSupport()==1?View.VISIBLE:View.GONE);
        tvZan.setVisibility(content.getLikesSupport()==1?View.VISIBLE:View.GONE);
        TopHandler.easyTop(mContext,content.toTop(),videoItemSb,tvZan, null );


        tvTitle.setOnClickListener(itemClickListener);
        tvComment.setOnClickListener(itemClickListener);
        // When comments are not allowed, the icon loses its listener and both the icon and the
        // count are hidden. The count still keeps the listener set just above, but it is gone from
        // view.
        if(content.isAllowComment()){
            ivPl.setOnClickListener(itemClickListener);
            ivPl.setVisibility(View.VISIBLE);
            TopHandler.easyCommentTop(content.getCommentCount(),tvComment,showComment);
        }else{
            ivPl.setOnClickListener(null);
            ivPl.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        }

        // Shares with a fixed 0 as the third argument.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext,content,0);

            }
        });
    }

    /**
     * 全屏
     * @param standardGSYVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Enters full-window mode directly on the player passed in.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Optional. When null, the item click listener skips the report and only opens the content.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

}
