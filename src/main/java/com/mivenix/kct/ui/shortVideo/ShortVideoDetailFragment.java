/*
 * Shows one short video in a vertical player, with its title, publish time, play, comment, praise
 * and share counts, plus report, comment, share and collect actions. initEventAndData reads the
 * bundle written by newInstance and prebuffers the next video's URL through the proxy cache. It
 * then configures the player, binds the views, fills them from the bean and asks the server for
 * full detail, which lands in the shared content field. The BuryingPointHelper reports from the
 * player state listener, the show-time recorder and onDestroy all use that content, so they are
 * skipped while it is still null. A pager can swap in another bean through updateVideoDetailBean
 * and learns of finished playback through OnVideoPlayCompleteListener.
 */
package com.mivenix.kct.ui.shortVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.dialog.ShortVideoCommentDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.utils.FragmentShowTimeRecorder;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.mivenix.kct.view.view.ShineButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.event.ShareResultEvent;
import com.tj.tjshare.handler.ShareHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 短视频fragment
 */
public class ShortVideoDetailFragment extends JBaseFragment {
    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();
    /**
     * Bundle keys shared by newInstance and initEventAndData.
     */
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    private static final String KEY_SHORT_VIDEO_NEXT = "KEY_SHORT_VIDEO_NEXT";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
    private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
    private static final String KEY_SHORT_VIDEO_FROM_FLAG = "KEY_SHORT_VIDEO_FROM_FLAG";

    TextView mTextTitle;
    TextView mTextTime;
    View mBtnPraise;
    ShineButton mSbPraise;
    TextView mTextPraiseCount;
    View mBtnComment;
    TextView mTextCommentCount;
    View mBtnShare;
    TextView mTextShareCount;
    CollectionLayout mBtnCollect;
    View mBtnStart;
    ImageView mBtnReport;
    /**
     * Looked up in initVideoPlayer and configured there by GSYVideoOptionBuilder; it is public, so
     * code outside the fragment can reach it.
     */
    public VerticalVideoPlayer verticalVideoPlayer;
    /**
     * Null until setPlayerModel runs; onResume uses that null to build the model from the bean
     * instead of starting playback.
     */
    private VodVideoModel vodVideoModel;
    /**
     * Stays NORMAL unless the bundle carries a flag, and is passed to the detail request as the
     * source flag.
     */
    private int fromFlag = FromFlag.NORMAL;
    /**
     * Row holding the play count, shown only when the bean's count is 10000 or more.
     */
    private LinearLayout mLlShortVideoPlayCount;
    private JTextView mTvShortVideoPlayCount;

    /**
     * 按钮点击监听
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id; a praise click goes through initPraiseState, which hands mTop
            // to TopHandler.easyTop.
            switch (v.getId()) {
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.short_video_praise:
                    initPraiseState();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                default:
                    break;
            }
        }
    };

    private ShortVideoBean mShortVideoBean;
    /**
     * Play info of the current bean; while it is null, updateShortVideoDetailView does nothing and
     * the collect bean gets no publish time.
     */
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;//视频信息
    /**
     * Kept beside the bean so getCurrentShortVideoId still has an id when mShortVideoBean is null.
     */
    private int mShortVideoId;
    private int mShortVideoPositon;
    private ShortVideoCommentDialog mShortVideoCommentDialog;
    /**
     * Praise target created once in initView and rebound by bindTop whenever the bean changes.
     */
    private Top mTop;
    private boolean isPraise = false;
    private boolean isLeave;
    /**
     * Server detail of the current video, set on a successful detail request and cleared in
     * updateVideoDetailBean; while null, the BuryingPointHelper reports are skipped.
     */
    private Content content;
    /**
     * Stamped when the state listener first sees playing, handed to appVideoStop on pause or
     * finish, then reset to 0.
     */
    private long startPlayTime;//开始播放时间
    /**
     * Set in initEventAndData and compared with outTime in onDestroy for the 15-second viewing
     * check.
     */
    private long inTime;
    private long outTime;
    /**
     * Only used to prebuffer the next video's URL in initVideoPlayer.
     */
    private ShortVideoBean mShortVideoBeanNext;//下一个 短视频

    /**
     * The next bean is stored only when given, so the containsKey check in initEventAndData leaves
     * mShortVideoBeanNext null otherwise. Position and flag go in through putSerializable as
     * autoboxed Integers, which getInt reads back as ints.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean shortVideoBean, ShortVideoBean openShortVideoBean, int position, int fromFlag) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHORT_VIDEO, shortVideoBean);
        if (openShortVideoBean != null) {
            args.putSerializable(KEY_SHORT_VIDEO_NEXT, openShortVideoBean);
        }
        args.putSerializable(KEY_SHORT_VIDEO_POSITION, position);
        args.putSerializable(KEY_SHORT_VIDEO_FROM_FLAG, fromFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, so onShareResult is only delivered while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every share result posted on the bus. Nothing happens before the
     * detail has loaded, and shares of other videos are ignored by matching real id and content
     * type against content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null) {
            return;
        }
        Share tmpShare = event.getShare();
        if (content.getRealId() == tmpShare.getContentId() &&
                content.getContentType() == tmpShare.getContentType()) {//如果是分享的当前短视频
            // After the share report, easyShare refreshes mTextShareCount for the current video.
            BuryingPointHelper.appShareClick(content, tmpShare.getShareType());
            // 分享成功
            ShareHandler.easyShare(Share.share(content.getContentType(), content.getRealId()), mTextShareCount,
                    true, null);
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        // Start of the viewing time that onDestroy measures.
        inTime = System.currentTimeMillis();

        if (getArguments() != null) {
            // The containsKey checks keep the defaults, position 0 and FromFlag.NORMAL, when a
            // value is absent.
            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION)) {
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);
            }
            if (getArguments().containsKey(KEY_SHORT_VIDEO_FROM_FLAG)) {
                fromFlag = getArguments().getInt(KEY_SHORT_VIDEO_FROM_FLAG);
            }
            mShortVideoBean = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO);//不能少
            if (getArguments().containsKey(KEY_SHORT_VIDEO_NEXT)) {
                mShortVideoBeanNext = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO_NEXT);
            }
            // The id is copied so getCurrentShortVideoId has a value even if the bean is later
            // replaced by null.
            mShortVideoId = mShortVideoBean.getId();
        }

        //数据初始化
        initVideoPlayer();
        // The player and the views must both exist before updateCurrentVideoDetail writes to them;
        // initView also builds mTop from mShortVideoBean.
        initView();
        if (mShortVideoBean != null) {
            // The bean's own fields are shown at once, and the detail request then refines the
            // counts and fills content.
            updateCurrentVideoDetail();
            loadShortVideoDetialData();//获取短视频详情
        }
    }

    /**
     * 获取短视频详情（获取播放次数）
     */
    private void loadShortVideoDetialData() {
        Log.e(TAG, "mShortVidenId==" + mShortVideoBean.getContentId());
        // Non-positive ids send no request, so content stays null and every report depending on it
        // is skipped.
        if (getCurrentShortVideoId() <= 0) {
            return;
        }
        User user = User.getInstance();
        try {

            // Sends the content id, the bean id and fromFlag; only the success callback acts,
            // parsing the reply into content.
            Api.getVideoContentById(mShortVideoBean.getContentId(), mShortVideoBean.getId(),
                    fromFlag,  // 有来源标识
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                            // 详情数据
                            content = JsonParser.getVideoContentById(result);
                            // 播放量接口
                            String contentCreationTime = content.getContentCreationTime(); // 优先取原内容创建时间
                            // The play-count report takes the original creation time when present,
                            // otherwise the publish time.
                            BaseApi.clickPlayCount(mContext, "-3", "", StringUtil.isEmpty(contentCreationTime)?
                                    content.getPublishTime()
                                    :contentCreationTime , content.getRealId(),
                                    content.getTitle(), content.getContentType(), content.getEditor(),
                                    content.getEditorId(), null);

                            // Zero counts from the server leave the bean's numbers on screen; e.g.
                            // bean topCount 5 with server topCount 0 still shows 5.
                            if (content.getCommentCount() != 0) {
                                mTextCommentCount.setText(content.getCommentCount() + "");
                            }
                            if (content.getTopCount() != 0) {
                                mTextPraiseCount.setText(content.getTopCount() + "");
                            }
                            // Praise state is bound again now that the detail has arrived; a true
                            // completion is reported as a praise click.
                            TopHandler.easyTop(mTop, mSbPraise, mTextPraiseCount, new ComZanStateCallback() {
                                @Override
                                public void onComplete(boolean isTrue, int opType) {
                                    if (isTrue && content != null) {
                                        BuryingPointHelper.appPraiseClick(content);
                                    }
                                }
                            });
                            ShareHandler.easyShare(Share.share(content.getContentType(), content.getRealId()),
                                    mTextShareCount, true, null);
                        }

                        // Errors and cancellations are ignored, which leaves content null and the
                        // bean's values on screen.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        } catch (Throwable throwable) {
            // Exceptions raised while the request is being set up are printed, not rethrown.
            throwable.printStackTrace();
        }
    }

    /**
     * Last player state seen by the state listener, used to drop repeated callbacks; it starts at
     * 0.
     */
    private int lastState;

    private void initVideoPlayer() {
        //预加载启动
        if (mShortVideoBeanNext != null) {
            // The proxy cache manager is set through the static CacheFactory before the next
            // video's URL is prebuffered.
            CacheFactory.setCacheManager(ProxyCacheManager.class);
            String proxyUrl = mShortVideoBeanNext.getPlayInfo().getPlayUrl();
            HashMap<String, String> header = new HashMap<>();
            // Caches the next URL into the app cache directory using a fresh IjkMediaPlayer and an
            // empty header map.
            ProxyCacheManager.instance().doCacheLogic(mContext,
                    new IjkMediaPlayer()
                    , proxyUrl
                    , header
                    , FileUtils.getFileByPath(mContext.getCacheDir().getAbsolutePath()));
        }

        //播放器配置
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        //详细配置
        new GSYVideoOptionBuilder()
                .setLooping(true)//循环播放
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)//弹出进度条，亮度、声音
                .setDismissControlTime(5000)// 5秒后隐藏暂停、进度条、全屏按钮UI
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .setGSYStateUiListener(new GSYStateUiListener() {
                    @Override
                    public void onStateChanged(int state) {
                        /**
                         * 2: 播放中
                         * 5: 暂停
                         * 6: 播放完毕
                         *
                         * startPlayTime:启动播放时间
                         */
                        if (state == 2) {
                            // Repeated playing callbacks are dropped, so startPlayTime and the
                            // start report happen once per run; e.g. states 2, 2 report once.
                            if (lastState == 2) {
                                return;
                            }
                            lastState = 2;

                            startPlayTime = System.currentTimeMillis();//开启时间
                            if (content != null) {
                                // The duration comes from the player's manager and is stored on
                                // content before the start report.
                                long duration = verticalVideoPlayer.getGSYVideoManager().getDuration();
                                content.setDuration(String.valueOf(duration));
                                BuryingPointHelper.appVideoStart(content);
                            }
                        } else if (state == 5) {
                            // Repeated pauses are dropped; the stop report uses startPlayTime,
                            // which is then reset to 0.
                            if (lastState == 5) {
                                return;
                            }
                            lastState = 5;
                            //暂停播放，停止计时
                            if (content != null) {
                                BuryingPointHelper.appVideoStop(content, startPlayTime);
                                startPlayTime = 0;
                            }

                        } else if (state == 6) {
                            // Completion counts only when it comes straight from playing: 2 then 6
                            // reports a stop and notifies the listener, while 5 then 6 does
                            // nothing.
                            if (lastState == 2) {
                                lastState = 6;
                                //播放完毕，停止计时
                                if (content != null) {
                                    BuryingPointHelper.appVideoStop(content, startPlayTime);
                                    startPlayTime = 0;
                                }
                                if (onVideoPlayCompleteListener != null) {
                                    onVideoPlayCompleteListener.onVideoPlayComplete();
                                }
                            }
                        } else {
                            // Any other state is stored, so a later playing state is treated as a
                            // new start.
                            lastState = state;
                        }
                    }
                })
                .build(verticalVideoPlayer);
        // These reports read mShortVideoBean rather than content, so they go out even before the
        // detail request answers.
        verticalVideoPlayer.setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            protected void onVideoPlay() {
                // 视频开播时打点
                QianChuanBPHelper.videoPlay(mShortVideoBean.getId(), mShortVideoBean.getContentType(), verticalVideoPlayer.getDuration(), false, "", "短视频",
                        mShortVideoBean.getSource(), mShortVideoBean.getEditorId(), mShortVideoBean.getEditor(), 0L);
            }

            // The out report also carries the current playback position next to the duration.
            @Override
            protected void onVideoOut() {
                // 视频播放结束时打点
                QianChuanBPHelper.videoPlayOut(mShortVideoBean.getId(), mShortVideoBean.getContentType(), verticalVideoPlayer.getDuration(),
                        verticalVideoPlayer.getCurrentPositionWhenPlaying(), "", mShortVideoBean.getEditorId(), mShortVideoBean.getEditor(), 0L);
            }
        });
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);
        mLlShortVideoPlayCount = (LinearLayout) findViewById(R.id.ll_short_video_play_count);
        mTvShortVideoPlayCount = (JTextView) findViewById(R.id.tv_short_video_play_count);

        mBtnPraise = findViewById(R.id.short_video_praise);
        mSbPraise = (ShineButton) findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);
        // Praise, comment, share and report share mViewOnClickListener; the collect layout gets no
        // listener here, only a bean in initCollectState.
        mBtnPraise.setOnClickListener(mViewOnClickListener);
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);
        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);
        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);

        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);

        // mTop is created once here; later bean swaps only rebind it.
        mTop = new Top();
        bindTop(mShortVideoBean);
    }

    /**
     * Both id and content id of mTop take the bean id; an empty like type falls back to the fixed
     * value "09".
     */
    private void bindTop(ShortVideoBean b) {
        mTop.setId(b.getId());
        mTop.setContentId(b.getId());
        mTop.setContentType(b.getContentType());
        mTop.setLikeType(StringUtil.isEmpty(b.getLikeType()) ? "09" : b.getLikeType());
    }

    /**
     * 设置数据源
     *
     * @param title
     * @param videoUrl
     * @param thumImg
     */
    private void setPlayerModel(String title, String videoUrl, String thumImg) {
        // A new model is built on each call, and setUp points the player at it.
        vodVideoModel = new VodVideoModel(title, videoUrl, "", true);
        //播放设置
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            //缩略图
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.loadImage(imageView, thumImg, R.drawable.drawable_color_black);

            verticalVideoPlayer.setThumbImageView(imageView);

            verticalVideoPlayer.setUp(vodVideoModel, true);
        }
    }

    /**
     * 更新短视频播放内容
     */
    private void updateCurrentVideoDetail() {
        // Nothing is updated when the bean or its play info is null, so the views keep their
        // previous values.
        if (mShortVideoBean != null) {
            mShortVideoDetailBean = mShortVideoBean.getPlayInfo();//视频信息
            if (mShortVideoDetailBean != null) {
                //播放器设置
                setPlayerModel(mShortVideoBean.getTitle(),
                        mShortVideoDetailBean.getPlayUrl(),
                        mShortVideoDetailBean.getCoverUrl());
                //标题
                mTextTitle.setText(mShortVideoBean.getTitle());
                //显示时间
                String publishTime = mShortVideoBean.getPublishTime();
                // An empty publish time shows as blank text.
                if (StringUtil.isEmpty(publishTime)) {
                    mTextTime.setText("");
                } else {
                    mTextTime.setText(publishTime);
                }
                //更新内容
                updateShortVideoDetailView();
            }
        }
    }

    /**
     * 更新单一视频播放内容
     */
    private void updateCurrentSingleVideoDetail() {
        // Same steps as updateCurrentVideoDetail, but it reuses mShortVideoDetailBean as already
        // stored instead of reading it from the bean again.
        if (mShortVideoDetailBean != null) {
            //播放器设置
            setPlayerModel(mShortVideoBean.getTitle(),
                    mShortVideoDetailBean.getPlayUrl(),
                    mShortVideoDetailBean.getCoverUrl());
            //标题
            mTextTitle.setText(mShortVideoBean.getTitle());
            //显示时间
            String publishTime = mShortVideoBean.getPublishTime();
            if (StringUtil.isEmpty(publishTime)) {
                mTextTime.setText("");
            } else {
                mTextTime.setText(publishTime);
            }
            //更新内容
            updateShortVideoDetailView();
        }
    }

    /**
     * 更新短视频信息，此处可扩展短视频收藏、点赞、转发、评论等
     */
    private void updateShortVideoDetailView() {
        if (mShortVideoDetailBean != null) {
            // e.g. a play count of 9999 hides the row, while 12000 shows it as the raw text
            // "12000".
            int playCount = mShortVideoBean.getPlayCount();

            if (playCount >= 10000) {
                mLlShortVideoPlayCount.setVisibility(View.VISIBLE);
                mTvShortVideoPlayCount.setText(playCount + "");
            } else {
                mLlShortVideoPlayCount.setVisibility(View.GONE);
            }
            // Unlike the detail callback, zero counts are written here, as "0".
            mTextCommentCount.setText(mShortVideoBean.getCommentCount() + "");
            mTextPraiseCount.setText(mShortVideoBean.getTopCount() + "");
            // Praise and collect state are bound again for the current bean.
            initPraiseState();
            initCollectState();
        }
    }


    private void initPraiseState() {
        // easyTop binds mTop to the button and the count; the callback sends a praise report only
        // when it gets true and content has loaded.
        TopHandler.easyTop(mTop, mSbPraise, mTextPraiseCount, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean isTrue, int opType) {
                if (isTrue && content != null) {
                    BuryingPointHelper.appPraiseClick(content);
                }
            }
        });
    }

    private void initCollectState() {
        // A non-positive id leaves the collect layout without a new bean.
        int contentId = getCurrentShortVideoId();
        String title = null;
        String imgUrl = null;
        if (mShortVideoBean != null) {
            title = mShortVideoBean.getTitle();
            imgUrl = mShortVideoBean.getImgUrl();
        }

        if (contentId > 0) {
            // The collection bean carries the video id and the SHORTVIDEO type, with title and
            // image taken from the bean.
            CollectionBean collectionBean = new CollectionBean(
                    0, contentId,
                    TypeContent.SHORTVIDEO.value(), 0,
                    false);
            collectionBean.setTitle(title);
            collectionBean.setImageUrl(imgUrl);
            // The publish time is added only when play info exists.
            if (mShortVideoDetailBean != null) {
                collectionBean.setPublishTime(mShortVideoBean.getAppPublishTime());
            }
            mBtnCollect.setCollectionBean(collectionBean);
        }
    }

    /**
     * 处理评论
     */
    private void handleCommentClick() {
        // A fresh Content, not the content field, goes to the dialog, so comments open before the
        // detail loads; it has the VIDEO type and the bean's id and allow-comment flag.
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId > 0) {
            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(currentShortVideoId);
            content.setIsAllowComment(mShortVideoBean.isAllowComment());
            // A null title is passed on as an empty string.
            content.setTitle(StringUtil.isEmpty(getCurrentShortVideoTitle()) ? "" : getCurrentShortVideoTitle());
            showComment(content);
        }
    }

    /**
     * 处理举报
     */
    private void handleReportClick() {
        //根据短视频id获取当前短视频title
        TJReportProviderImplWrap.getInstance().launchReportActivity(
                getContext(), getCurrentShortVideoTitle(),
                getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * 处理分享
     */
    private void handleShareClick() {
        // Passes the content field, which stays null until the detail request succeeds.
        OpenHandler.openShareDialog(getContext(), content, 2);
    }

    /**
     * 分享成功后更新按钮
     */
    private void shareSuccessUpCount() {
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {
            Api.forwardShortVideo(shortVideoId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A null result from filterData changes nothing, and parse errors are
                        // swallowed, leaving the old count on screen.
                        JSONObject jsonObject = JsonParser.filterData(result);
                        if (jsonObject != null) {
                            //新转发数量
                            int numShare = jsonObject.getInt("forwardCount");
                            mTextShareCount.setText("" + numShare);
                            if (mShortVideoBean != null) {
                                mShortVideoBean.setTopCount(numShare);
                            }
                        }
                    } catch (Exception e) {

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
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recorder is told of the resume so it can decide whether the page is showing.
        recorder.onResume(getView());

        // Without a model, the player is set up from the bean and playback is left for a later
        // resume.
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
            return;
        }
        // Plays at once when the network allows it, otherwise asks first through the dialog.
        if (isCanMobileNetPlay()) {
            startPlayLogic();
        } else {
            confirmStartPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.onPause();
        // The player is paused with the page; onResume resumes it where it stopped.
        verticalVideoPlayer.onVideoPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The recorder folds visibility hints, hide changes and resume or pause into
        // onFragmentShowStateChange.
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recorder.onHiddenChanged(hidden);
    }

    /**
     * 释放播放器
     */
    private void releaseVerticalVideo() {
        // Hides the player before releasing its current player and resetting it.
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // e.g. entering at 0 and leaving at 20000 ms adds the viewing score if content is loaded
        // and the user is logged in; leaving at 10000 ms adds nothing.
        outTime = System.currentTimeMillis();
        if ((outTime - inTime) > 15000 && content != null && User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore("gksp", content.getContentType(), content.getContentId(), content.getTitle(), "观看视频", null);
        }
    }

    /**
     * 判断是否在移动网络播放
     */
    public boolean isCanMobileNetPlay() {
        // Once the stored permission is true, any network plays; otherwise only MOBILE returns
        // false, and every other type, including unknown, returns true.
        boolean isAllowMobileNet = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (isAllowMobileNet) {
            return true;
        }
        if (networkType == NetworkType.MOBILE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 开始播放逻辑
     */
    private void startPlayLogic() {
        if (verticalVideoPlayer != null) {
            // A player already in a playing state is resumed; otherwise playback is started from
            // its play logic.
            if (verticalVideoPlayer.isInPlayingState()) {
                verticalVideoPlayer.onVideoResume();
            } else {
                verticalVideoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * 确认开始播放
     */
    private void confirmStartPlay() {
        // Confirming plays the video and stores the permission, so later isCanMobileNetPlay checks
        // skip this dialog.
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int position) {
                startPlayLogic();
                //重新赋值
                ConfigKeep.setAllowPlay(true);
                boolean allowPlay = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay==" + allowPlay);
            }

            @Override
            public void cancle() {
                // Cancelling releases the player instead of leaving it paused.
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.release();
                }
            }
        });
    }

    /**
     * 得到当前短视频id
     */
    private int getCurrentShortVideoId() {
        // Returns the bean's id when a bean is present, otherwise mShortVideoId, which is 0 unless
        // set; the initial -1 is overwritten in both branches.
        int contentId = -1;
        if (mShortVideoBean != null) {
            contentId = mShortVideoBean.getId();
        } else {
            contentId = mShortVideoId;
        }
        return contentId;
    }

    /**
     * 得到当前的短视频标题
     */
    private String getCurrentShortVideoTitle() {
        // Returns the bean's title, or null when there is no bean.
        String title = null;
        if (mShortVideoBean != null) {
            title = mShortVideoBean.getTitle();
        } else {
            if (getCurrentShortVideoId() > 0) {
                if (mShortVideoBean != null) {
                    title = mShortVideoBean.getTitle();
                }
            }
        }
        return title;
    }

    private String getCurrentShortPic() {
        // Returns the bean's image URL, or null when there is no bean.
        String pic = null;
        if (mShortVideoBean != null) {
            pic = mShortVideoBean.getImgUrl();
        } else {
            if (getCurrentShortVideoId() > 0) {
                if (mShortVideoBean != null) {
                    pic = mShortVideoBean.getImgUrl();
                }
            }
        }
        return pic;
    }

    private String getShareUrl() {
        // Returns the bean's share URL, or null when there is no bean.
        String detailUrl = null;
        if (mShortVideoBean != null) {
            detailUrl = mShortVideoBean.getShareUlr();
        } else {
            if (getCurrentShortVideoId() > 0) {
                if (mShortVideoBean != null) {
                    detailUrl = mShortVideoBean.getShareUlr();
                }
            }
        }
        return detailUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 999 with data is handled; the "keyword" extra is
        // reported as the published comment.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            if (data == null) {
                return;
            }
            // 发表评论打点
            String comment = data.getStringExtra("keyword");
            BuryingPointHelper.appPublishCommentClick(content, comment);
        }
    }

    public void showComment(Content content) {
        // Each call builds a new dialog and replaces the stored reference.
        mShortVideoCommentDialog = new ShortVideoCommentDialog(mContext, R.style.MyDialogStyle, content, getLifecycleActivity());
        mShortVideoCommentDialog.show();
    }

    /**
     * 更新当前VideoDetailBean
     *
     * @param shortVideoBean 当前短视频
     */
    public void updateVideoDetailBean(ShortVideoBean shortVideoBean, boolean autoReal) {
        // Null beans and the bean already shown, matched by id, are ignored, so repeated calls
        // from a pager do not reload.
        if (shortVideoBean == null || (mShortVideoBean != null && mShortVideoBean.getId() ==
                shortVideoBean.getId())) {
            return;
        }
        // The bean, mTop and mShortVideoId are swapped, and the detail content is loaded again.
        mShortVideoBean = shortVideoBean;
        mShortVideoId = shortVideoBean.getId();
        if (mTop != null) {
            bindTop(shortVideoBean);
        }
        // Content is cleared, so reports made during the reload are not attributed to the previous
        // video.
        content = null;
        updateCurrentVideoDetail();
        loadShortVideoDetialData();
        // Autoplay happens only when asked and when the network already allows it; no confirm
        // dialog is shown here.
        if (autoReal && isCanMobileNetPlay()) {
            startPlayLogic();
        }
    }

    // 计算短视频数据统计
    private FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean isFragmentShowing) {

            // Only a change from hidden or unknown to shown stamps mLastShowTime, so repeated
            // shows keep the first stamp. A hide after a show reports browsing from that stamp to
            // now, e.g. shown at 1000 and hidden at 6000 reports that span, then the stamp resets
            // to 0.
            if (isFragmentShowing) {
                if (mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = isFragmentShowing;// 变成对用户可见
                    // 记录显示时间
                    mLastShowTime = System.currentTimeMillis();
                }
            } else {
                if (mLastShowToUser != null && mLastShowToUser) {// 如果之前显示过
                    mLastShowToUser = isFragmentShowing;// 变成对用户不可见
                    // 上报
                    if (content != null) {
                        BuryingPointHelper.appNewsBrowsing(
                                content, mLastShowTime, System.currentTimeMillis());
                    }
                    mLastShowTime = 0;// 重置时间
                }
            }
        }
    };
    /**
     * Null means the page was never shown; the recorder treats it like false.
     */
    private Boolean mLastShowToUser = null;
    private long mLastShowTime;

    /** Told when this fragment's video plays to its end (the swipe pager moves on to the next). */
    public interface OnVideoPlayCompleteListener {
        void onVideoPlayComplete();
    }

    /**
     * Null by default; the state listener checks it before calling it on completion.
     */
    private OnVideoPlayCompleteListener onVideoPlayCompleteListener;

    public void setOnVideoPlayCompleteListener(OnVideoPlayCompleteListener listener) {
        // Replaces any earlier listener; passing null stops the notifications.
        onVideoPlayCompleteListener = listener;
    }
}
