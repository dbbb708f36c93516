/*
 * Binds a Content item to a list row with an inline video player: onBind sets the title and
 * publish time, takes the play URL from the item's play info, rebuilds the shared option builder
 * into the player, and attaches a callback that leaves full screen when playback ends and paints
 * the full-screen container black. Starting playback goes through the same mobile-network check
 * and confirm dialog. Title, comment and comment-icon taps release the player before opening the
 * content. onBind requires content.getPlayInfoBean() to be non-null.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.view.view.ShineButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放
 */
public class VideoPlayerViewHolders extends RecyclerItemBaseHolder {
    private Context mContext;
    private LinearLayout adItemView;
    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    private VodVideoPlayer gsyVideoPlayer;
    private JTextView tvTime;//时间
    private JTextView tvTag;

    private ImageView ivPl;
    private JTextView tvComment;//评论数
    /**
     * A ShineButton here; TopHandler.easyTop fills it along with the like count.
     */
    private ShineButton videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    public static final String TAG = "VideoPlayerViewHolders";
    JImageView imageView ;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Holds the item passed to the most recent onBind. The listeners inside onBind read the
     * parameter, not this field.
     */
    private Content content;
    public VideoPlayerViewHolders(View v, Context mContext) {
        super(v);
        this.mContext = mContext;
        adItemView = v.findViewById(R.id.ad_item_view);
        tvTitle = v.findViewById(R.id.tv_title);
        ffLayout1 = v.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = v.findViewById(R.id.video_item_player);
        tvTime = v.findViewById(R.id.tv_time);//时间
        tvTag = v.findViewById(R.id.tv_tag);
        ivPl = v.findViewById(R.id.iv_pl);
        tvComment = v.findViewById(R.id.tv_comment);//评论数
        videoItemSb = v.findViewById(R.id.video_item_sb);
        tvZan = v.findViewById(R.id.tv_zan);
        tvShare = v.findViewById(R.id.tv_share);

        imageView = new JImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    public void onBind(Content content, int position) {
        this.content = content;
        tvTitle.setText("" + content.getTitle());
        // Dereferenced without a check, so an item without play info throws NullPointerException
        // here.
        String videoUrl = content.getPlayInfoBean().getPlayUrl(); // 视频链接地址
        // The previous build attached the thumbnail to the player. A view can have only one
        // parent, so it is removed before the builder attaches it again.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }

        final Map<String, String> header = new HashMap<>();
        header.put("ee", "33");


        // Auto-rotation and the library's Wi-Fi tip are off, and landscape is locked in full
        // screen. The tag and position tell the player which row owns playback.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .build(gsyVideoPlayer);

        // Set on the player after build, so this callback is the one in effect for this bind.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Log.e(TAG, "onAutoComplete: ");
                // getFullWindowPlayer() is null while playing inline, and then nothing happens. In
                // full screen, clicking the full-screen player's button when playback finishes
                // takes the view back to the list.
                GSYVideoPlayer fullWindowPlayer = gsyVideoPlayer.getFullWindowPlayer();
                if(fullWindowPlayer!=null){
                    fullWindowPlayer.getFullscreenButton().performClick();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);

                //获取全屏播放器的容器
                ViewParent viewParent = ((GSYVideoPlayer) objects[1]).getParent();
                if (viewParent instanceof FrameLayout) {

                    FrameLayout layout = (FrameLayout) viewParent;

                    //设置背景为黑色
                    Log.e(TAG, "onEnterFullscreen: ");
                    layout.setBackgroundColor(Color.BLACK);

                }
            }
        });

        //隐藏标题和返回键
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // Concatenation shows a null publish time as the text "null".
        tvTime.setText("" + content.getPublishTime());
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gsyVideoPlayer != null) {
                    // Releasing first stops inline playback before the content screen opens.
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(mContext, content);
            }
        };
        //设置非全屏的标题点击事件
        tvTitle.setOnClickListener(itemClickListener);
        // Repeats the builder's false, so the library's own Wi-Fi tip stays off. The dialog below
        // shows the warning instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile-network playback is allowed, play starts at once. Otherwise confirming
                // the dialog starts play and stores the allow flag in ConfigKeep, and cancelling
                // leaves the player idle.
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

        // Unlike the other holder, the like and comment views are always filled here, without
        // checking likesSupport or allowComment.
        TopHandler.easyTop(content.toTop(),videoItemSb,tvZan, null);
        TopHandler.easyCommentTop(content.getCommentCount(),tvComment);
        tvTitle.setOnClickListener(itemClickListener);
        tvComment.setOnClickListener(itemClickListener);
        // The comment icon always opens the content, because there is no allow-comment check in
        // this holder.
        ivPl.setOnClickListener(itemClickListener);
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
        // Enters full-window mode directly on the player passed in, using the holder's context.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

}
