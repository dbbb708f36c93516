/*
 * Binds one circle post row in a RecyclerView: publish time, text, a three-column image grid, a
 * circle title link, the comment count, the like button and an inline video player. The
 * constructor finds the views and creates the image adapter, option builder and thumbnail view
 * once. setPost reuses them on every bind, so each branch resets what a previous post may have
 * left. The player is tagged with TAG and the bind-time adapter position, which onRecycled
 * compares with GSYVideoManager's current playback so that only this row's video is released.
 * DateTimePostItemViewHolder extends setPost after calling it.
 */
package com.mivenix.kct.ui.circle.vh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.adapter.PostItemImageAdapter;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.helper.PostTopHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePostItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Play tag shared by all rows of this type; onRecycled matches it against GSYVideoManager's
     * play tag.
     */
    public static final String TAG = BasePostItemViewHolder.class.getSimpleName();

    protected JTextView tvPublishTime;
    protected JTextView tvContent;
    protected JTextView tvCircleTitle;

    protected JImageView ivComment;
    protected JTextView tvComment;

    protected JImageView ivZan;
    protected JTextView tvZan;
    /**
     * Created once per holder and refilled on every setPost.
     */
    private PostItemImageAdapter imgAdapter;
    private RecyclerView imgRecyclerView;


    private RoundedCornerLayout ffLayout;
    private VodVideoPlayer videoPlayer;
    /**
     * One builder is reused for each bind, and every option is set again before build.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Thumbnail view owned by this holder and handed to the player again on each bind.
     */
    private JImageView videoThumbView;
    /**
     * The item view's context. The fullscreen callbacks cast it to Activity, so the row must be
     * inflated with an Activity context.
     */
    private Context mContext;

    public BasePostItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
        tvContent = itemView.findViewById(R.id.tv_content);

        tvCircleTitle = itemView.findViewById(R.id.tv_circle_title);
        ivComment = itemView.findViewById(R.id.iv_comment);
        tvComment = itemView.findViewById(R.id.tv_comment);
        ivZan = itemView.findViewById(R.id.iv_zan);
        tvZan = itemView.findViewById(R.id.tv_zan);


        imgRecyclerView = itemView.findViewById(R.id.recyclerview);
        imgRecyclerView.setHasFixedSize(true);
        // Three columns with scrolling turned off in both directions, so the nested grid never
        // scrolls by itself.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        imgAdapter = new PostItemImageAdapter();
        imgRecyclerView.setAdapter(imgAdapter);

        ffLayout = itemView.findViewById(R.id.layout_video);
        videoPlayer = itemView.findViewById(R.id.video_item_player);

        videoOptionBuilder = new GSYVideoOptionBuilder();
        videoThumbView = new JImageView(mContext);

    }


    public void setPost(Post post) {
        // date
        tvPublishTime.setText( post.getOperateTimeInfo().getOperateTimeStr());

        // content
        tvContent.setText(post.getContent());

        // images
        List<Post.PicDTO> images = post.getPicList();
        if (images != null && !images.isEmpty()) {
            imgRecyclerView.setVisibility(View.VISIBLE);
            imgAdapter.setPicList(images);
            // The listener is set on each bind and closes over this post's image list, so a click
            // opens the gallery at the tapped position with this post's URLs in order.
            imgAdapter.setOnImageClickListener((view, position) -> {
                ArrayList<String> imageUrls = new ArrayList<>();
                for (Post.PicDTO image : images) {
                    imageUrls.add(image.getPicUrl());
                }
                OpenHandler.openImagesActivity(view.getContext(), imageUrls, position);
            });
        } else {
            // Clearing the listener and the adapter keeps a recycled row from showing or opening
            // the previous post's images.
            imgRecyclerView.setVisibility(View.GONE);
            imgAdapter.setOnImageClickListener(null);
            imgAdapter.clear();
        }

        // circle
        tvCircleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCircleDetailActivity(v.getContext(), post.getSocialCircleInfo().getId());
            }
        });
        // getSocialCircleInfo must not be null, and the click handler above reads it again when
        // tapped.
        tvCircleTitle.setText(post.getSocialCircleInfo().getTitle());

        PostTopHelper.easyCommentTop(post.getCommentCount(), tvComment);
        // zan
        changeTop(post.getId(), post.getGiveALike(), post.getTopCount());
        // Stays empty when the post has no stream info; the player below is still configured with
        // it while its layout is hidden.
        String videoUrl = "";
        Post.StreamInfoBean streamInfoBean = post.getStreamInfo();
        if (streamInfoBean != null) {
            videoUrl = streamInfoBean.getStreamPlayUrl();
            if (StringUtil.isEmpty(videoUrl)) {
                ffLayout.setVisibility(View.GONE);
            } else {
                ffLayout.setVisibility(View.VISIBLE);
            }


            String thumbUrl = streamInfoBean.getSamplePicUrl();
            if (StringUtil.isEmpty(thumbUrl)) {
                // Without a sample picture the default background is set, so the reused thumbnail
                // does not keep the previous post's image.
                videoThumbView.setImageResource(R.mipmap.tjbase_default_bg);
            } else {
                GlideUtils.loadImage(videoThumbView, thumbUrl);
            }
        } else {
            ffLayout.setVisibility(View.GONE);
        }


        // The thumbnail view is reused across binds and an Android View can have only one parent,
        // so it is detached before the builder hands it to the player again.
        if (videoThumbView.getParent() != null) {
            ((ViewGroup) videoThumbView.getParent()).removeView(videoThumbView);
        }


        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Building the shared builder onto the player applies this post's URL, title, tag and
        // position; setPlayPosition takes the adapter position at bind time.
        videoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(videoThumbView)
                .setUrl(videoUrl)
                .setVideoTitle(post.getContent())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(getBindingAdapterPosition())
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        videoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // A new OrientationUtils is made in each callback, and it needs the
                        // context as an Activity.
                        OrientationUtils orientationUtils = new OrientationUtils((Activity) mContext, videoPlayer);
                        orientationUtils.backToProtVideo();

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        OrientationUtils orientationUtils = new OrientationUtils((Activity) mContext, videoPlayer);
                        //切换到横屏
                        orientationUtils.resolveByClick();
                        // Takes the first extra callback argument as a String and uses it as the
                        // fullscreen player's title.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoPlayer);

        // The title and back button are hidden in the inline row.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the default fullscreen click so that it calls startWindowFullscreen directly.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(videoPlayer);
            }
        });

        GSYBaseVideoPlayer gsyVideoPlayer = videoPlayer.getCurrentPlayer();
        // Tapping the thumbnail area opens the post detail instead of starting playback.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openPostDetailActivity(mContext, post.getSocialCircleInfo().getId(), post.getId());
            }
        };


        // Turns off the player's Wi-Fi tip after build; the center start button below performs its
        // own mobile-network check.
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isCanMobileNetPlay returns false, playback waits for the user to confirm,
                // and cancel does nothing.
                if (!Utils.isCanMobileNetPlay(mContext)) {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消",
                            new DialogSingleCallBack() {
                                @Override
                                public void confirm(int dialogId) {
                                    if (videoPlayer != null) {
                                        videoPlayer.startPlayLogic();
                                    }
                                    // Records the consent through ConfigKeep after playback is
                                    // started.
                                    ConfigKeep.setAllowPlay(true);
                                }

                                @Override
                                public void cancle() {
                                }
                            });
                } else {
                    videoPlayer.startPlayLogic();
                }
            }
        });

        gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(listener);

    }

    /**
     * The row leaves the list: when its own video is the one playing (this list's tag, this row's
     * position), the playback stops with it.
     */
    public void onRecycled() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (TAG.equals(manager.getPlayTag()) && manager.getPlayPosition() == videoPlayer.getPlayPosition()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public void changeTop(int postId, boolean isTop, int topCount) {
        // Always passes like type "09", which selects the bundled like icons in updateTopView.
        PostTopHelper.easyTop(mContext, "09", postId, topCount, isTop /*是否点赞*/, ivZan, tvZan);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Called from the fullscreen button listener with this holder's player.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
