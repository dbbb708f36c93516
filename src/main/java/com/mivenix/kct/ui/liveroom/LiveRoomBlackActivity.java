/*
 * Runs a live-room screen: it reads a room id from the intent, fetches that room's content, and
 * builds either a live player or an on-demand player according to the content's status. The player
 * goes into a portrait container or into a 16:9 landscape container, depending on the content's
 * acrossVertical flag. After a successful load, a Timer posts to a main-thread Handler every six
 * seconds to refresh the comment list and the participant count. The loaded Content is shared
 * state that the like, share, comment and playback-report handlers all read. A room still waiting
 * to start gets a countdown that reloads it at the start time, and onDestroy tears down timers,
 * players and audio focus.
 */
package com.mivenix.kct.ui.liveroom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.LiveRoomNumBean;
import com.mivenix.kct.bean.PseudoVideo;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.OnLifeCycleChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.liveroom.adapter.LiveCommentListAdapter;
import com.mivenix.kct.ui.liveroom.bean.LiveComment;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.videoview.BaseBlackVideoPlayer;
import com.mivenix.kct.videoview.LiveBlackVideoPlayer;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.mivenix.kct.videoview.VodBlackVideoPlayer;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.bezier.PeriscopeLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 直播间页面（黑板）
 */
public class LiveRoomBlackActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {
    /**
     * Intent extra keys; initIntent reads ROOM_ID, COUNT_ID and ROOM_TITLE from the launching
     * intent.
     */
    public static final String EXTRA_COUNT_ID = "COUNT_ID";
    public static final String EXTRA_ROOM_ID = "ROOM_ID";
    public static final String EXTRA_ROOM_TITLE = "ROOM_TITLE";
    public static final String EXTRA_THEME_STYLE = "THEME_STYLE";
    public static final String EXTRA_COVER = "COVER";

    /**
     * Receives the player when it is laid out vertically; loadData's failure path also puts the
     * retry view here.
     */
    @ViewInject(R.id.player_container_vertical)
    private FrameLayout flPlayerContainerVertical;  //竖屏父视图
    /**
     * Wraps the landscape player frame and the full-screen button, and is shown only when the
     * player is not vertical.
     */
    @ViewInject(R.id.horizontal_container)
    private LinearLayoutCompat llHorizontalContainer; //全屏按钮的父布局
    /**
     * Holds the player when it is laid out horizontally; setScale gives it a 16:9 height.
     */
    @ViewInject(R.id.player_container_horizontal)
    private FrameLayout flPlayerContainerHorizontal;  //横屏父布局
    @ViewInject(R.id.tv_fullscreen)
    private JTextView tvFullScreen;  //全屏按钮

    /**
     * The in-page player; initLivePlayer and initVodPlayer replace it on each load, and
     * getCurVideoPlay prefers its full-window copy when one exists.
     */
    private BaseBlackVideoPlayer blackVideoPlayer;
    @ViewInject(R.id.layout_love)
    private PeriscopeLayout layoutLove;
    @ViewInject(R.id.rv_comment)
    private RecyclerView rvComment;
    @ViewInject(R.id.layout_comment)
    private LinearLayoutCompat layoutComment;
    @ViewInject(R.id.layout_send_comment)
    private LinearLayoutCompat layoutSendComment;
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @ViewInject(R.id.slide_title)
    private JTextView slideTitle;
    @ViewInject(R.id.iv_slider_open)
    private JImageView ivSliderOpen;
    @ViewInject(R.id.iv_share)
    private JImageView ivShare;
    @ViewInject(R.id.layout_zan)
    private LinearLayoutCompat layoutZan;
    @ViewInject(R.id.tv_zan_count)
    private JTextView tvZanCount;
    @ViewInject(R.id.iv_avatar)
    private CircleImageView ivUserAvatar;
    @ViewInject(R.id.tvTitle)
    private JTextView tvTitle;
    @ViewInject(R.id.iv_back)
    private JImageView ivBack;

    @ViewInject(R.id.layout_progress)
    private FrameLayout progressLayout;
    @ViewInject(R.id.tv_play_count)
    private JTextView tvPlayCount;

    /**
     * Receives the sorted comment list on each poll in requestComment.
     */
    private LiveCommentListAdapter commentListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_black;
    }

    /**
     * Read from the intent; a value of 0 or below makes loadData skip the room request entirely.
     */
    private int liveRoomId;
    private int countId;
    private String title;

    /**
     * The Timer and TimerTask drive the six-second poll; cancelTimer clears both so a reload can
     * start a fresh pair.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Non-null only while a waiting room is counting down to its start time; onFinish and
     * onDestroy clear it.
     */
    private CountDownTimer mStartLiveCountDownTimer;
    /**
     * Built against the current player; it is released before a replacement is built and again in
     * onDestroy.
     */
    private OrientationUtils orientationUtils;

    /**
     * Kept so showViewByStatus can remove it once the room is no longer in status 1.
     */
    private LiveRoomInfoBlackFragment yuYueInfoFragment;
    /**
     * Null until the room request succeeds; the back, like, share, comment and report handlers all
     * read it.
     */
    private Content content;

    /**
     * Paired with outTime in onDestroy to measure how long the screen stayed open.
     */
    private long inTime;
    private long outTime;
    /**
     * Last participant count, set from the room info and then from each poll; loadPlayer
     * re-applies it to a newly built player.
     */
    private int mPlayCount;
    /**
     * Like count, seeded from the room info, replaced by the server value in initZanState, and
     * raised locally on each like.
     */
    private int mTopCount;
    private int mUserLikes;  //用户点赞数

    /**
     * Created on the thread that builds the activity, which is the main thread, so the requests it
     * starts run there even though the Timer fires on its own thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 0 is the only one the timer task sends.
            if (msg.what == 0) {  //定时请求评论
                requestComment();
                requestLiveRoomNum();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Selects the Ijk engine before super.onCreate so it is already set when players are
        // created; onDestroy switches the shared factory to Exo2PlayerManager.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        // Taken before anything loads, so the stay time measured in onDestroy covers the loading
        // period too.
        inTime = System.currentTimeMillis(); //记录进入时间
        setOnLifeCycleChangeListener(this);
        // Order matters: initView sets the title read here, and loadData needs liveRoomId.
        initIntent(getIntent());
        initView();
        loadData();
    }

    /**
     * Applies a freshly loaded Content to the screen; runs only from loadData's success path, with
     * content already assigned.
     */
    private void showSuccessView(Content result) {
        // Copies the intent's count id onto the content before the read statistics are sent.
        result.setCountId(countId);
        addReadStatistics(result);
        tvTitle.setText(result.getTitle());
        mPlayCount = result.getParticipantsNumber();
        showPlayCount(mPlayCount);
        mTopCount = result.getTopCount();
        showZanCount(mTopCount);
        initZanState(result);
        showViewByStatus(result);
        // An acrossVertical of 0 selects the vertical layout; any other value selects the 16:9
        // landscape layout.
        loadPlayer(result, result.getAcrossVertical() == 0);
        // Started last, because requestComment dereferences content and the player must exist for
        // the counts to reach it.
        initLoadPlayCount();

    }

    /**
     * Starts the comment and participant-count poll; each call replaces any running timer.
     */
    private void initLoadPlayCount() {
        // Without this, every reload (retry, countdown finish, new intent) would add another timer
        // and multiply the requests.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A fresh Message on each tick, because a Message that has been sent belongs to
                // the queue until it is handled.
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        };
        // A delay of 0 gives one poll at once, followed by one every 6000 ms.
        timer.schedule(timerTask, 0, 6000);
    }

    /**
     * Can be called when nothing is scheduled; both fields end up null, so the next
     * initLoadPlayCount starts clean.
     */
    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Reports one play to the statistics API, using the creation time or, when that is empty, the
     * publish time.
     */
    private void addReadStatistics(Content result) {
        String time = result.getContentCreationTime();
        BaseApi.clickPlayCount(context, result.getChannelId(), result.getChannelName(), StringUtil.isEmpty(time) ? result.getPublishTime() : time, result.getId(), result.getTitle(), result.getContentType(), result.getEditor(), result.getEditorId(), null);
    }

    /**
     * Shown on a live play error or an empty live URL; for a status-1 room only the thumbnail
     * shows, without the retry text.
     */
    private void showLiveError() {
        if (this.getCurVideoPlay() != null) {
            // A waiting room arrives here with its URL cleared by loadData, so it gets no error
            // text; any other status gets a tappable retry label.
            if (content.getStatus() != 1) {
                JTextView noPathView = getNoPathView("主播在偷懒");
                this.getCurVideoPlay().getThumbImageViewLayout().addView(noPathView);
            }
            this.getCurVideoPlay().getStartButton().setVisibility(View.GONE);
            this.getCurVideoPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        }
        // The full-screen button is hidden because there is no playing video to enlarge.
        if (tvFullScreen != null) {
            tvFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Like showLiveError, but it always adds the retry label, since an on-demand video has no
     * waiting state.
     */
    private void showVodError() {
        if (this.getCurVideoPlay() != null) {
            JTextView noPathView = getNoPathView("视频已丢失");
            this.getCurVideoPlay().getThumbImageViewLayout().addView(noPathView);
            this.getCurVideoPlay().getStartButton().setVisibility(View.GONE);
            this.getCurVideoPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        }
        if (tvFullScreen != null) {
            tvFullScreen.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化直播播放器
     * 如果是竖屏播放器，则会把当前播放器布局到垂直容器中
     * 否则是横屏播放器，将会播放器布局到水平容器中
     *
     * @param isVertical true-->竖屏直播播放器
     *                   false-->横屏直播播放器
     */
    private void initLivePlayer(boolean isVertical) {
        // A new player is built on every call; the old one is dropped when the container views are
        // removed below.
        blackVideoPlayer = new LiveBlackVideoPlayer(context);
        blackVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // isVertical is captured here, so only a landscape player shows the full-screen
                // button once prepared.
                if (!isVertical) {
                    tvFullScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                showLiveError();
            }
        });
        if (isVertical) {
            if (llHorizontalContainer != null) {
                llHorizontalContainer.setVisibility(View.GONE);
            }
            if (flPlayerContainerVertical != null) {
                flPlayerContainerVertical.setVisibility(View.VISIBLE);
                // Clearing the container first leaves only the new player in it, even after a
                // retry or reload.
                flPlayerContainerVertical.removeAllViews();
                flPlayerContainerVertical.addView(blackVideoPlayer);
            }
        } else {
            // Sizes the landscape frame before the player is added, so it lays out at 16:9 from
            // the first pass.
            setScale(16, 9);
            if (flPlayerContainerVertical != null) {
                flPlayerContainerVertical.setVisibility(View.GONE);
            }
            if (llHorizontalContainer != null) {
                llHorizontalContainer.setVisibility(View.VISIBLE);
            }
            if (flPlayerContainerHorizontal != null) {
                flPlayerContainerHorizontal.removeAllViews();
                flPlayerContainerHorizontal.addView(blackVideoPlayer);
            }
        }
        // A new OrientationUtils is made for each player, and the previous one is released first.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, blackVideoPlayer);

    }

    /**
     * 初始化点播播放器
     * 如果是竖屏播放器，则会把当前播放器布局到垂直容器中
     * 否则是横屏播放器，将会播放器布局到水平容器中
     *
     * @param isVertical true-->竖屏点播播放器
     *                   false-->横屏点播播放器
     */
    private void initVodPlayer(boolean isVertical) {
        // Mirrors initLivePlayer but builds an on-demand player and routes play errors to
        // showVodError.
        blackVideoPlayer = new VodBlackVideoPlayer(context);
        blackVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Only a landscape layout gets the full-screen button; a vertical player already
                // fills its area.
                if (!isVertical) {
                    tvFullScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                showVodError();
            }
        });
        if (isVertical) {
            if (llHorizontalContainer != null) {
                llHorizontalContainer.setVisibility(View.GONE);
            }
            if (flPlayerContainerVertical != null) {
                flPlayerContainerVertical.setVisibility(View.VISIBLE);
                flPlayerContainerVertical.removeAllViews();
                flPlayerContainerVertical.addView(blackVideoPlayer);
            }
        } else {
            // The same 16:9 sizing as the live path.
            setScale(16, 9);
            if (flPlayerContainerVertical != null) {
                flPlayerContainerVertical.setVisibility(View.GONE);
            }
            if (llHorizontalContainer != null) {
                llHorizontalContainer.setVisibility(View.VISIBLE);
            }
            if (flPlayerContainerHorizontal != null) {
                flPlayerContainerHorizontal.removeAllViews();
                flPlayerContainerHorizontal.addView(blackVideoPlayer);
            }
        }
        // Held so onDestroy can release its orientation listener; the previous one is released first.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, blackVideoPlayer);

    }

    /**
     * 竖屏不需要设置缩放
     *
     * @param widthScale  视频宽高比第一个参数
     * @param heightScale 视频宽高比第二个参数
     */
    private void setScale(int widthScale, int heightScale) {
        // Height is derived from the screen width. For a 1080 px screen and 16:9, 1080 * 9 / 16 =
        // 9720 / 16 = 607 after integer division; multiplying before dividing keeps 9 / 16 from
        // truncating to 0.
        if (flPlayerContainerHorizontal != null) {
            ViewGroup.LayoutParams layoutParams = flPlayerContainerHorizontal.getLayoutParams();
            layoutParams.height = CommonUtil.getScreenWidth(context) * heightScale / widthScale;
            flPlayerContainerHorizontal.setLayoutParams(layoutParams);
        }
    }

    /**
     * Missing extras give 0 for the ids and null for the title; a room id of 0 stops loadData
     * before any request.
     */
    private void initIntent(Intent intent) {
        this.liveRoomId = intent.getIntExtra(EXTRA_ROOM_ID, 0);
        this.countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        this.title = intent.getStringExtra(EXTRA_ROOM_TITLE);
    }

    private void initView() {
        // Shows the avatar of the signed-in user when a User instance exists.
        User user = User.getInstance();
        if (user != null) {
            GlideUtils.loaderCircleHead(this.getContext(), user.getPhotoUrl(), ivUserAvatar);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A play-out event with duration and position is sent only if content is loaded
                // and the player is playing or paused; any other state goes straight to back
                // handling.
                if (null != getCurVideoPlay() && null != content) {
                    int playState = getCurVideoPlay().getCurrentState();
                    if (playState == GSYVideoPlayer.CURRENT_STATE_PLAYING || playState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurVideoPlay().getDuration(), getCurVideoPlay().getCurrentPositionWhenPlaying(), "", content.getEditorId(), content.getEditor(), 0);
                    }
                }
                onBackPressed();
            }
        });
        tvTitle.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // stackFromEnd anchors the comment list to the bottom, so a short list sits against the
        // input area and new comments appear there.
        manager.setStackFromEnd(true);
        rvComment.setLayoutManager(manager);
        commentListAdapter = new LiveCommentListAdapter();
        rvComment.setAdapter(commentListAdapter);
    }

    private AudioManager mAudioManager;

    private void loadData() {
        // Requests audio focus on every call, including retries and countdown reloads; onDestroy
        // abandons it once.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Without a positive room id nothing loads and the progress view is never shown.
        if (liveRoomId <= 0) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        org.xutils.common.Callback.CommonCallback<String> commonCallback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If parsing yields null, the method returns at once and nothing else on screen
                // changes.
                content = JsonParser.getLiveroomInfo(result);
                if (content == null)
                    return;
                progressLayout.setVisibility(View.GONE);
                // A waiting room (status 1) is forced to acrossVertical 1 and an empty URL.
                // loadPlayer then gets isVertical = (1 == 0) = false and builds a landscape live
                // player whose empty path leads to showLiveError, which shows only the thumbnail.
                if (content.getStatus() == 1) {
                    content.setAcrossVertical(1);
                    content.setRelatedVideoPlayUrl("");
                }
                showSuccessView(content);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the vertical container is reused for a retry label, whatever
                // layout the room would have used.
                progressLayout.setVisibility(View.GONE);
                flPlayerContainerVertical.removeAllViews();
                flPlayerContainerVertical.setVisibility(View.VISIBLE);
                flPlayerContainerVertical.addView(getNoPathView("加载失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // The countId from the intent is sent with the room id.
        Api.getLiveroomInfo(liveRoomId, countId, commonCallback);
    }

    /**
     * Reports whether the video at path is portrait (1), landscape (0) or unknown (-1) by reading
     * its metadata off the main thread and delivering the code to observer on the main thread.
     */
    private void isVideoVertical(String path, Observer<Integer> observer) {
//        0-->横屏
//        1-->竖屏
//        -1-->未知
        Observable.just(path)
                .flatMap((Function<String, ObservableSource<Integer>>) url -> {
                    // An empty path skips the retriever and reports unknown.
                    if (url.isEmpty()) {
                        return Observable.just(-1);
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(url, new HashMap<>());
                        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        // A missing metadata value makes parseFloat throw, which the catch turns
                        // into -1.
                        float videoWidth = Float.parseFloat(width);
                        float videoHeight = Float.parseFloat(height);
                        // A zero side means no usable size. Otherwise, for example, 1080 wide and
                        // 1920 tall gives 1 (portrait), and 1920 by 1080 or a square such as 720
                        // by 720 gives 0.
                        if (videoHeight == 0 || videoWidth == 0) {
                            return Observable.just(-1);
                        } else if (videoHeight > videoWidth) {
                            return Observable.just(1);
                        } else {
                            return Observable.just(0);
                        }
                    } catch (Exception e) {
                        return Observable.just(-1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Switches the page between the waiting layout and the live or ended layout, and fills the
     * side drawer accordingly.
     */
    private void showViewByStatus(Content result) {
        if (result.getStatus() == 1) {
            //直播待开始
            layoutComment.setVisibility(View.GONE);
            //禁用滑动
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The drawer stays locked closed while waiting, so hiding its open button keeps the
            // two in step.
            ivSliderOpen.setVisibility(View.GONE);
            tvPlayCount.setVisibility(View.GONE);
            // The final true argument separates this waiting-room info fragment from the one
            // created for the drawer below.
            yuYueInfoFragment = LiveRoomInfoBlackFragment.newInstance(result,
                    result.getId(), result.getTitle(), result.getStartTime(), result.getIntroduction(), result.getEditor(), true);
            replaceFragment(R.id.yuyue_info_container, yuYueInfoFragment);
        } else {
            //直播中/直播结束
            layoutComment.setVisibility(View.VISIBLE);
            //打开滑动
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ivSliderOpen.setVisibility(View.VISIBLE);
            tvPlayCount.setVisibility(View.VISIBLE);
            // Drops the waiting-room fragment when a reload finds the room started; removeFragment
            // ignores null or unattached fragments.
            removeFragment(yuYueInfoFragment);
            // Pseudo videos, when present, fill the drawer with a play list; otherwise the drawer
            // shows the introduction fragment.
            List<PseudoVideo> list = result.getPseudoVideos();
            if (list == null || list.isEmpty()) {
                //没有点播
                slideTitle.setText("简介");
                replaceFragment(R.id.intro_container, LiveRoomInfoBlackFragment.newInstance(result,
                        result.getId(), result.getTitle(), result.getStartTime(), result.getIntroduction(), result.getEditor()));
            } else {
                slideTitle.setText("播放列表");
                replaceFragment(R.id.intro_container, PseudoVideoListFragment.newInstance(list));
            }
        }
    }

    /**
     * Arms a one-shot reload at the room's start time; it ticks every second but does its work
     * only on finish.
     */
    private void startTimerTask(String startTime) {
        long startT = dateToStamp(startTime);
        long now = System.currentTimeMillis();
        // A start time already in the past (or unparsable) gives a zero or negative duration; then
        // no countdown starts, since reloading at once would find the room waiting again and loop.
        CountDownTimer countDownTimer = new CountDownTimer(startT - now, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared before the reload so onDestroy does not cancel a finished timer, and so
                // the next startTimerTask finds no live countdown.
                mStartLiveCountDownTimer = null;
                loadData();
            }
        };
        // Any previous countdown is cancelled before the time check, so a reload always leaves at
        // most one countdown running.
        if (mStartLiveCountDownTimer != null) {
            mStartLiveCountDownTimer.cancel();
        }
        if (startT - now <= 0) {
            return;
        }
        mStartLiveCountDownTimer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone into epoch
     * milliseconds; an unparsable string returns 0.
     */
    public static long dateToStamp(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long ts = 0;
        try {
            date = sdf.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Removes a fragment only when it is present and added, so callers may pass null.
     */
    private void removeFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Swaps whatever is in the container for the given fragment; commit applies asynchronously.
     */
    private void replaceFragment(int container, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();
    }

    @Override
    protected void initStatusBar() {
        // Draws the page under a transparent status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }


    /**
     * Reuses the running screen for a new room: the intent fields are overwritten and the whole
     * load runs again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        loadData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the shared GSY player when the screen becomes visible again.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the shared GSY player whenever the screen is no longer visible.
        GSYVideoManager.onPause();
    }

    /**
     * 1. 销毁定时器;
     * 2. 释放屏幕方向监听;
     * 3. 释放播放器占用的一切资源;
     * 4. 记录用户在页面停留的时长，请求接口记录积分
     */
    @Override
    protected void onDestroy() {
        // Restores the Exo2 engine for later screens, undoing the Ijk selection made in onCreate.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        super.onDestroy();
        // The poll, the orientation listener and the countdown are stopped here, so none of them
        // can call back into the destroyed screen.
        cancelTimer();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (mStartLiveCountDownTimer != null) {
            mStartLiveCountDownTimer.cancel();
            mStartLiveCountDownTimer = null;
        }
        // Releases every GSY player, full-window copies included.
        GSYVideoManager.releaseAllVideos();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
        outTime = System.currentTimeMillis();
        long time = outTime - inTime;
        // A score is added only when the stay exceeds 15 s, content loaded and the user is logged
        // in; for example, 20 000 ms qualifies and 15 000 ms does not.
        if (time > 15000 && content != null && User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore("zbj", content.getContentType(), content.getContentId(), content.getTitle(), "直播间", null);
        }
    }

    /**
     * 1. 全屏切换成小屏
     * 2. 移除播放器回调
     */
    @Override
    public void onBackPressed() {
        // Leaves a forced landscape orientation before any other back handling.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // When a full-window player is showing, back only closes it and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (blackVideoPlayer != null) {
            // Detaches the player's callbacks before the activity finishes.
            blackVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Event(R.id.iv_share)
    private void onShareClick(View view) {
        shareClick();
    }

    private void shareClick() {
        initShare();
    }


    /**
     * 初始化分享弹窗
     */

    private void initShare() {
        // Passes the loaded content, which is still null if the room info has not arrived yet.
        OpenHandler.openShareDialog(context, content, 4);
    }

    @Event({R.id.iv_slider_open, R.id.iv_slider_close})
    private void onSliderClick(View view) {
        // Both drawer buttons share this handler; the drawer slides in from the end edge.
        if (view.getId() == R.id.iv_slider_open) {
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (view.getId() == R.id.iv_slider_close) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Event(R.id.layout_send_comment)
    private void onSendCommentClick(View view) {
        // Opens the comment editor for the loaded content; new comments show up through the
        // six-second poll.
        OpenHandler.openCommentPublish(this, content, false);
    }

    @Event(R.id.tv_fullscreen)
    private void onFullScreenClick(View view) {
        // Requests landscape before opening the full-window player, and onBackPressed undoes it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (null != getCurVideoPlay()) {
            //直接横屏
            getCurVideoPlay().startWindowFullscreen(this, true, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取评论
    private void requestComment() {
        // Reads content's real id and type, so it may run only after content is set; the poll that
        // calls it starts in showSuccessView.
        Api.listCommentsWithChildsByContentIdAndTypeAndParentId(this.content.getRealId(), 0, 50, this.content.getContentType(), "0", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    List<LiveComment> commentList = JsonParser.getLiveCommentList(result);
                    // Checked before the list is replaced, so auto-scroll happens only if the user
                    // was already at the bottom and reading older comments is not interrupted.
                    boolean isVisBottom = isVisBottom(rvComment);
                    // Any parse or sort failure is caught below and leaves the previous list in
                    // place.
                    Collections.sort(commentList, new Comparator<LiveComment>() {
                        @Override
                        public int compare(LiveComment o1, LiveComment o2) {
                            if (null == o1 || null == o2) {
                                return -1;
                            }
                            // Orders comments by createdDate, oldest first, so the newest sit at the bottom.
                            return Long.compare(o1.getCreatedDate(), o2.getCreatedDate());
                        }
                    });
                    commentListAdapter.setCommentList(commentList);
                    if (isVisBottom) {
                        // Scrolls to the last index, which after the ascending sort holds the
                        // newest comment.
                        rvComment.smoothScrollToPosition(commentListAdapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only when at least one child is laid out, the last visible item is the adapter's last
     * item, and the list is idle.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        // With 50 items and position 49 visible while idle, the result is true; if the user
        // scrolled so 40 is last visible, or a fling is in progress, it is false.
        return totalItemCount > 0 && lastVisibleItemPosition == itemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void showMessage(String reason) {

    }


    @Override
    public void commentListener(int position) {

    }

    @Event(R.id.layout_zan)
    private void onZanClick(View view) {
        // The heart animation plays on every tap, even before content has loaded.
        layoutLove.addHeart();
        zanClick();
    }

    private void zanClick() {
        if (null != content) {
            Top top = this.content.toTop();
            // clickTop and clickTopSuccess bracket the server call below, with the tap time passed
            // on so the helper can measure it.
            TopHandler.clickTop(this.content.toTop());
            //计算当前时长
            long qcInTime = System.currentTimeMillis();
            org.xutils.common.Callback.CommonCallback business = new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.optInt("suc", 0);
                        // A "suc" of 1 marks success; a missing field defaults to 0 and counts as
                        // failure.
                        TopHandler.clickTopSuccess(top, suc == 1, qcInTime);
                    } catch (org.json.JSONException e) {

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            };
            Api.addLiveLikesNum(top.getContentType(), top.getContentId(), business);
        }
        // The count rises at once on each tap, without waiting for the server; the next
        // initZanState or room load replaces it with the server value.
        showZanCount(++mTopCount);
    }

    /**
     * Updates both the page counter and the player's overlay, so the landscape full-window view
     * shows the same number.
     */
    private void showZanCount(int topCount) {
        tvZanCount.setText(parseZanCount(topCount));
        if (getCurVideoPlay() != null) {
            getCurVideoPlay().setLoveCount(topCount);
        }
    }

    /**
     * Values up to 99999 are shown as they are; 100000 and above become "10w+".
     */
    private String parseZanCount(final int likeCount) {
        if (likeCount > 99999) {
            return "10w+";
        }
        return String.valueOf(likeCount) + "";
    }

    /**
     * Asks the server for the current like count and overwrites mTopCount with it when the reply
     * parses.
     */
    private void initZanState(Content result) {
        if (null != result) {
            Top top = result.toTop();
            org.xutils.common.Callback.CommonCallback business = new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        com.mivenix.kct.utils.JSONObject jsonObject = JsonParser.filterData(result);
                        // A reply without likesNum throws, which is caught, leaving the earlier
                        // count shown.
                        mTopCount = jsonObject.getInt("likesNum");
                        showZanCount(mTopCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            };
            Api.getLiveLikesNum(top.getContentType(), top.getContentId(), business);
        }
    }

    /**
     * Polled every six seconds; a reply with no data object leaves the shown count unchanged.
     */
    private void requestLiveRoomNum() {
        Api.getLiveRoomNum(liveRoomId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                LiveRoomNumBean bean = gson.fromJson(result, LiveRoomNumBean.class);
                if (null != bean) {
                    LiveRoomNumBean.DataBean data = bean.getData();
                    if (null != data) {
                        mPlayCount = data.getParticipantsNumber();
                        showPlayCount(mPlayCount);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Mirrors the count into the player when one exists, because the full-window player draws its
     * own copy.
     */
    private void showPlayCount(int mPlayCount) {
        tvPlayCount.setText(String.valueOf(mPlayCount));
        if (getCurVideoPlay() != null) {
            getCurVideoPlay().setPlayCount(mPlayCount);
        }
    }

    /**
     * Status 1 (waiting) and 2 build a live player, status 3 builds an on-demand player, and any
     * other status builds no new player.
     */
    private void loadPlayer(Content result, boolean isVertical) {
        if (result.getStatus() == 1) {
            //待开始
            String thumb = result.getImgUrl();
            String path = result.getRelatedVideoPlayUrl();
            String title = result.getTitle();
            LiveVideoModel videoModel = new LiveVideoModel(title, path, thumb);
            videoModel.setNeedDanma(result.isSupportBarrage());
            initLivePlayer(isVertical);
            initLivePlayerModel(videoModel);

            //待开始的状态，到开始时间后重新加载
            startTimerTask(result.getStartTime());
            // While waiting there is nothing to play, so the start button is hidden over the
            // thumbnail.
            if (getCurVideoPlay() != null) {
                if (getCurVideoPlay().getStartButton() != null) {
                    getCurVideoPlay().getStartButton().setVisibility(View.GONE);
                }
            }
        } else if (result.getStatus() == 2) {
            String path = result.getRelatedVideoPlayUrl();
            String title = result.getTitle();
            String thumb = result.getImgUrl();
            LiveVideoModel videoModel = new LiveVideoModel(title, path, thumb);
            videoModel.setNeedDanma(result.isSupportBarrage());
            initLivePlayer(isVertical);
            initLivePlayerModel(videoModel);
        } else if (result.getStatus() == 3) {
            //点播中
            String path = result.getRelatedVideoPlayUrl();
            String title = result.getTitle();
            String thumb = result.getImgUrl();
            // The on-demand model is created with caching off.
            VodVideoModel videoModel = new VodVideoModel(title, path, thumb, false);
            initVodPlayer(isVertical);
            initVodPlayerModel(videoModel);
        }
        // A new player starts with empty counters, so the known counts are pushed into it.
        showPlayCount(mPlayCount);
        showZanCount(mTopCount);
    }

    /**
     * Gives the on-demand player its thumbnail, starts playback when a URL exists, and wires the
     * landscape share and like buttons and the report callbacks.
     */
    private void initVodPlayerModel(VodVideoModel videoModel) {
        if (videoModel != null) {
            String thumb = videoModel.getThumb();
            ImageView imageView = getThumbView(thumb);
            this.getCurVideoPlay().setThumbImageView(imageView);
            String path = videoModel.getPath();
            // An empty URL never reaches setUp and goes straight to the error view.
            if (!StringUtil.isEmpty(path)) {
                boolean cache = videoModel.getCache();
                getCurVideoPlay().setUp(videoModel, cache);
                getCurVideoPlay().startPlayLogic();
            } else {
                showVodError();
            }
            this.getCurVideoPlay().setOnLandShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareClick();
                }
            });
            this.getCurVideoPlay().setOnLandLoveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zanClick();
                }
            });
            getCurVideoPlay().setShowFullAnimation(false);
            // Lets the library decide from the video size whether full screen should be landscape
            // or portrait.
            getCurVideoPlay().setAutoFullWithSize(true);
            getCurVideoPlay().setVideoAllCallBack(new QianChuanVideoCallback() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // The button appears only when the player sits in the landscape frame, which
                    // matches the layout chosen in loadPlayer.
                    if (blackVideoPlayer != null && blackVideoPlayer.getParent() == flPlayerContainerHorizontal) {
                        tvFullScreen.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    showVodError();
                }

                @Override
                protected void onVideoPlay() {
                    if (content != null) {
                        // The play and play-out reports carry the content's ids, channel and
                        // editor, so both need a loaded content.
                        QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), getCurVideoPlay().getDuration(), true, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0);
                    }
                }

                @Override
                protected void onVideoOut() {
                    if (content != null) {
                        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurVideoPlay().getDuration(), getCurVideoPlay().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                    }
                }
            });
        }
    }

    /**
     * Builds a full-size, center-cropped thumbnail view and loads the image through Glide.
     */
    private ImageView getThumbView(String thumb) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, thumb);
        return imageView;

    }

    /**
     * Builds a centered black label with white text; tapping it clears both player containers and
     * runs loadData again.
     */
    private JTextView getNoPathView(String error) {
        JTextView textView = new JTextView(context);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重试
                flPlayerContainerHorizontal.removeAllViews();
                flPlayerContainerVertical.removeAllViews();
                loadData();
            }
        });
        textView.setText(String.format("%s，点击重试...", error));
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout.TRUE is -1, so this centers the label within its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        int vertical = Utils.dip2px(this, 10);
        int horizontal = Utils.dip2px(this, 5);
        // 10 dp on the left and right, 5 dp on the top and bottom.
        textView.setPadding(vertical, horizontal, vertical, horizontal);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * The live counterpart of initVodPlayerModel: same thumbnail, listeners and report callbacks,
     * with errors routed to showLiveError.
     */
    private void initLivePlayerModel(LiveVideoModel videoModel) {
        if (videoModel != null) {
            String thumb = videoModel.getThumb();
            ImageView imageView = getThumbView(thumb);
            this.getCurVideoPlay().setThumbImageView(imageView);
            String path = videoModel.getPath();
            // A waiting room reaches this with an empty URL, so it takes the error branch and
            // shows only its thumbnail.
            if (!StringUtil.isEmpty(path)) {
                getCurVideoPlay().setUp(videoModel);
                getCurVideoPlay().startPlayLogic();
            } else {
                showLiveError();
            }
            this.getCurVideoPlay().setOnLandShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareClick();
                }
            });
            this.getCurVideoPlay().setOnLandLoveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    zanClick();
                }
            });
        }
        getCurVideoPlay().setShowFullAnimation(false);
        getCurVideoPlay().setAutoFullWithSize(true);
        getCurVideoPlay().setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The full-screen button appears only when the player is in the landscape frame.
                if (blackVideoPlayer != null && blackVideoPlayer.getParent() == flPlayerContainerHorizontal) {
                    tvFullScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                showLiveError();
            }

            @Override
            protected void onVideoPlay() {
                if (content != null) {
                    QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), getCurVideoPlay().getDuration(), true, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0);
                }
            }

            @Override
            protected void onVideoOut() {
                if (content != null) {
                    QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurVideoPlay().getDuration(), getCurVideoPlay().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                }
            }
        });
    }

    /**
     *  获取当前正在播放的播放器
     *  全屏优先，然后是页面内的播放器
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseBlackVideoPlayer> T getCurVideoPlay() {
        // When a full-window copy exists, calls made through this method reach the copy the user
        // sees, not the hidden in-page player.
        if (null != blackVideoPlayer) {
            GSYVideoPlayer fullWindowPlayer =   blackVideoPlayer.getFullWindowPlayer();
            if(fullWindowPlayer != null){
                return (T) fullWindowPlayer;
            }
        }
        if (null != blackVideoPlayer) {
            return (T) blackVideoPlayer;

        }
        // Null before any player is built, so callers check for null.
        return null;
    }

    /**
     * Watches audio focus for the whole screen; only a permanent loss leads to any action, and the
     * other cases are just logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    // On a permanent loss the focus requested in loadData is given up; it is not
                    // requested again until loadData runs once more.
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
            }
        }
    };
}
