/*
 * Shows one short video in a vertical player, with its author, title and time, comment and praise
 * counts, and buttons to comment, share, report and collect. newInstance puts the ShortVideoBean
 * into the arguments. initEventAndData reads it back, binds the player and views, fills them from
 * the bean and then fetches the server content, whose counts overwrite the bean's.
 * updateVideoDetailBean can later swap in another video, and the two share the same
 * redraw-and-fetch path. Every start of playback, whether from the start icon, auto-play or
 * onResume, first checks isCanMobileNetPlay; on a mobile network without stored permission, a
 * confirm dialog asks and stores the answer. Comments open in a sliding panel that hosts an
 * HtmlCommentFragment.
 */
package com.mivenix.kct.ui.jingbo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.comment.HtmlCommentFragment;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean.PlayInfoBean;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.view.zan.view.ShineButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class ShortVideoDetailFragment extends JBaseFragment {

    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    /**
     * Argument key under which newInstance stores the serialized bean and initEventAndData reads
     * it back.
     */
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";

    /**
     * Set by setPlayerModel even when the player view is missing. onResume treats null as the
     * player never having had a source, so it rebuilds the display instead of starting playback.
     */
    private VodVideoModel vodVideoModel;

    /**
     * Set true by onPause and by the player's stop click, and false by its start click.
     */
    protected boolean isPause;
    protected boolean isPlay;
    private VerticalVideoPlayer verticalVideoPlayer;
    CollectionLayout mBtnCollect;
    View mBtnComment;
    /** 评论数量显示 */
    TextView mTextCommentCount;
    /**
     * Starts false and flips only inside a successful praise response. The next praise request
     * sends its inverse.
     */
    private boolean isPraise = false;

    ImageView mImgPraise;
    /** 点赞数量显示 */
    TextView mTextPraiseCount;
    /** 开始播放图标 */
    View mBtnStart;
    ShineButton short_video_zan;
    ImageView iv_zan;

    /**
     * Built on the first share click and reused afterwards. onActivityResult forwards results to
     * it once it exists.
     */
    private DialogShare dialogShare;

    TextView mTextAuthor, mTextTitle, mTextTime;
    View mBtnPraise, mBtnShare;
    TextView mTextShareCount;
    ImageView mBtnReport;
    private LinearLayout llComment;
    private ImageView comment_iv_close;
    private FrameLayout comment_fragment_container;
    /**
     * The video on screen. It is null until the arguments or updateVideoDetailBean supply one, and
     * the getters below then fall back to 0 or null.
     */
    private ShortVideoBean mShortVideoBean;


    /**
     * Stores the bean in the arguments rather than a field, so a fragment recreated by the system
     * gets the same video back.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean bean) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        // If the arguments are missing or lack the key, the bean stays null. The player and views
        // are still bound, but they stay empty.
        if (getArguments() != null && getArguments().containsKey(KEY_SHORT_VIDEO)) {
            mShortVideoBean = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO);
        }
        // The player and views must be bound before updateCurrentVideoDetail runs, because it
        // writes to the text views and hands a model to verticalVideoPlayer.
        initVideoPlayer();
        initView();

        if (mShortVideoBean != null ){
            updateCurrentVideoDetail();
            // Guarded by the null check because loadShortVideoDetialData dereferences the bean in
            // its first log line, before any check of its own.
            loadShortVideoDetialData();
        }
    }

    private void initVideoPlayer() {
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        // Touch gestures on the video are off, the controls hide after 1000 ms, tapping the
        // thumbnail does not start playback, and the Wi-Fi tip is enabled.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true).setShowFullAnimation(false)
                .build(verticalVideoPlayer);
        verticalVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e(TAG,"onClickStartIcon: ");
                isPause = false;
                // 0：播放器处于初始（未播放）状态
                if (verticalVideoPlayer.getState() == 0) {
                    // On a mobile network without stored permission, the dialog decides whether to
                    // play. Otherwise playback starts here and the custom start icon is hidden.
                    // Clicks in any non-initial state do nothing in this callback.
                    if(!isCanMobileNetPlay()){
                        confirmStartPlay();
                    }else{
                        if (verticalVideoPlayer != null) {
                            verticalVideoPlayer.startPlayLogic();
                        }
                        if (mBtnStart != null) {
                            mBtnStart.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e(TAG,"onClickStop: ");
                isPause = true;
            }
        });
    }

    private void initView() {

        mTextAuthor = (TextView) findViewById(R.id.short_video_author);
        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);

        mBtnPraise = findViewById(R.id.short_video_praise);
        mImgPraise = (ImageView) findViewById(R.id.short_video_praise_icon);
        /** 点赞数量显示 */
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);

        // The comment, share, report and close buttons all share mViewOnClickListener, which
        // dispatches on the view id.
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);

        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);
        // Receives its CollectionBean later, in initCollectState, once a video id is known.
        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);
        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);

        short_video_zan = (ShineButton) findViewById(R.id.short_video_zan);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        comment_iv_close = (ImageView) findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);
        // Container that showComment fills with the comment fragment. It sits inside llComment,
        // the panel that slides in and out.
        comment_fragment_container = (FrameLayout) findViewById(R.id.fragment_container);
    }

    private void initContentZanState() {
        try {
            boolean exist = topDao.exist(top);
            setTopBackg(exist);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * When isZan is true, the shine button shows as checked and is disabled, so the same video
     * cannot be praised again. Otherwise it is unchecked and clickable.
     */
    private void setTopBackg(boolean isZan){
        if (isZan){
            Log.e(TAG, "已经点过赞");
            short_video_zan.setChecked(true);
            short_video_zan.setEnabled(false);
        }
        else{
            Log.e(TAG, "没有点过赞");
            short_video_zan.setChecked(false);
            short_video_zan.setEnabled(true);
        }
    }

    /**
     * Each call builds a new VodVideoModel and a fresh center-cropped ImageView, with the cover
     * loaded through GlideUtils as the thumbnail. setUp only gives the player its source; playback
     * starts separately through startPlayLogic.
     */
    private void setPlayerModel(String title, String url, String coverUrl) {

        vodVideoModel = new VodVideoModel(title, url, "", true);
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, coverUrl, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(imageView);
            verticalVideoPlayer.setUp(vodVideoModel, true);
        }
    }


    public void updateVideoDetailBean(final ShortVideoBean bean, final boolean auto) {
        if (bean == null) return;
        if (mShortVideoBean != null && mShortVideoBean.getId() == bean.getId()) {
            return;
        }
        mShortVideoBean = bean;
        updateCurrentVideoDetail();
        loadShortVideoDetialData();
        if (auto && isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * 更新基础信息显示
     */
    private void updateCurrentVideoDetail() {
        if (mShortVideoBean != null) {
            PlayInfoBean playInfo = mShortVideoBean.getPlayInfo();
            // Without a PlayInfoBean nothing on screen changes: not the player, the texts or the
            // counts.
            if (playInfo != null) {
                String videoUrl = playInfo.getPlayUrl();
                String coverUrl = playInfo.getCoverUrl();
                setPlayerModel(mShortVideoBean.getTitle(), videoUrl, coverUrl);
                // With an empty nickname, the author view is hidden, though it still receives the
                // anonymous text.
                if (StringUtil.isEmpty(mShortVideoBean.getNickName())) {
                    mTextAuthor.setVisibility(View.GONE);
                    mTextAuthor.setText("@" + "匿名");
                } else {
                    mTextAuthor.setVisibility(View.VISIBLE);
                    mTextAuthor.setText(mShortVideoBean.getNickName());
                }
                mTextTitle.setText(mShortVideoBean.getTitle());
                if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                    mTextTime.setText("");
                } else {
                    // The publish time is shown as the raw string from the bean, with no
                    // formatting.
                    mTextTime.setText("" + mShortVideoBean.getPublishTime());
                }
                updateShortVideoDetailView();
            }
        }
    }


    /**
     * 更新小视频内信息显示
     */
    private void updateCurrentSingleVideoDetail() {
        if (mShortVideoBean != null) {
            PlayInfoBean playInfo = mShortVideoBean.getPlayInfo();
            String imgUrl = playInfo.getCoverUrl();
            String videoUrl = playInfo.getPlayUrl();
            setPlayerModel(mShortVideoBean.getTitle(), videoUrl, imgUrl);
            if (StringUtil.isEmpty(mShortVideoBean.getNickName())) {
                mTextAuthor.setVisibility(View.GONE);
                mTextAuthor.setText("@" + "匿名");
            } else {
                mTextAuthor.setVisibility(View.VISIBLE);
                mTextAuthor.setText(mShortVideoBean.getNickName());
            }
            mTextTitle.setText(mShortVideoBean.getTitle());
            if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                mTextTime.setText("");
            } else {
                long start = Utils.getLongTime(mShortVideoBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(start, true));
            }
            updateShortVideoDetailView();
        }
    }

    /**
     * 更新小视频详细信息的边上信息
     */
    private void updateShortVideoDetailView() {

        // A count of 0 shows the label string instead of a number. For example, commentCount 0
        // shows str_comment and 7 shows "7", and the praise count works the same way with
        // str_fabulous.
        if (mShortVideoBean != null) {

            if (mShortVideoBean.getCommentCount() == 0) {
                mTextCommentCount.setText(getString(R.string.str_comment));
            } else {
                mTextCommentCount.setText("" + mShortVideoBean.getCommentCount());
            }

            if (mShortVideoBean.getTopCount() == 0) {
                mTextPraiseCount.setText(getString(R.string.str_fabulous));
            } else {
                mTextPraiseCount.setText("" + mShortVideoBean.getTopCount());
            }
            initPraiseState();
            initCollectState();
        } else {
            mTextCommentCount.setText(getString(R.string.str_comment));
            mTextPraiseCount.setText(getString(R.string.str_fabulous));
        }
    }


    private void initPraiseState() {
    }


    private void onZanClick(Boolean state) {

    }

    /**
     * 点赞按钮的点击事件
     */
    private void handlePraiseClick() {
        // Sends the inverse of isPraise to the server. Only on success is the state flipped,
        // recorded in TopDao (added on praise, deleted by id on unpraise), reflected in
        // mBtnPraise's selected state, and the returned topCount written to the label and the
        // bean. For example, isPraise false sends true, and on success it becomes true, a Top is
        // added and "点赞成功" is toasted. Errors and cancels change nothing. With id 0 no request is
        // made.
        final int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {
            Api.praiseShortVideo(shortVideoId, !isPraise, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    isPraise = !isPraise;
                    // Any exception from the DAO or the JSON read is dropped silently. isPraise
                    // has already flipped by then, so the label may lag behind it.
                    try {
                        // 点赞本地化处理
                        TopDao dao = new TopDao();
                        Top top = new Top(TypeContent.LIVEROOM.value(), shortVideoId + "", 0, 0);
                        if (isPraise) {
                            ToastUtils.showToast("点赞成功");
                            dao.addTop(top);
                        } else {
                            ToastUtils.showToast("取消点赞成功");
                            dao.deteleTop(shortVideoId);
                        }

                        mBtnPraise.setSelected(isPraise);

                        // If filterData yields null, the label and the bean keep their previous
                        // count.
                        JSONObject jsonObject = JsonParser.filterData(response);
                        if (jsonObject != null) {
                            int praiseCount = jsonObject.getInt("topCount");
                            mTextPraiseCount.setText(praiseCount + "");
                            if (mShortVideoBean != null) {
                                mShortVideoBean.setTopCount(praiseCount);
                            }
                        }
                    } catch (Exception ignored) {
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


    /**
     * Hands the collect button a bean keyed by the video id and the SHORTVIDEO type, with the
     * title, image URL and publish time. With id 0, the button keeps whatever bean it had.
     */
    private void initCollectState() {

        int id = getCurrentShortVideoId();
        String shortVideoTitle = null;
        String pic = null;
        if (mShortVideoBean != null) {
            shortVideoTitle = mShortVideoBean.getTitle();
            pic = mShortVideoBean.getImgUrl();
        }
        if (id > 0) {
            CollectionBean collectionBean = new CollectionBean(0, id, TypeContent.SHORTVIDEO.value(), 0, false);
            collectionBean.setTitle(shortVideoTitle);
            collectionBean.setImageUrl(pic);
            if (mShortVideoBean != null) {
                collectionBean.setPublishTime(mShortVideoBean.getPublishTime());
            }
            mBtnCollect.setCollectionBean(collectionBean);
        }
    }
    /**
     * Requires a non-null mShortVideoBean. It fetches the content by contentId and id. On success
     * it stores the result in content, overwrites both count labels with the server values (0
     * shows the label string), then gives the content to TopHandler.easyTop together with iv_zan
     * and the praise label. Error, cancel and finish callbacks do nothing, so the bean's counts
     * stay on screen.
     */
    private void loadShortVideoDetialData() {
        Log.e(TAG, "mShortVidenId==" + mShortVideoBean.getContentId());
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId <= 0) {
            return;
        }
        // The catch only covers failures thrown while issuing the request. Failures reported later
        // arrive in the empty onError.
        try {
            Api.getVideoContentById(mShortVideoBean.getContentId(),mShortVideoBean.getId() ,FromFlag.NORMAL, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    content = JsonParser.getVideoContentById(response);

                    if (content.getCommentCount() == 0) {
                        mTextCommentCount.setText(getString(R.string.str_comment));
                    } else {
                        mTextCommentCount.setText(content.getCommentCount() + "");
                    }

                    if (content.getTopCount() == 0) {
                        mTextPraiseCount.setText(getString(R.string.str_fabulous));
                    } else {
                        mTextPraiseCount.setText(content.getTopCount() + "");
                    }

                    // The callback rewrites the praise label from the count it receives: 0 shows
                    // the text "点赞" and any other value shows the number. It also forces the label
                    // visible.
                    TopHandler.easyTop(mContext, content.toTop(), iv_zan, mTextPraiseCount, new ComZanStateCallback() {
                        @Override
                        public void onComplete(boolean isUp, int dis) {
                            mTextPraiseCount.setVisibility(View.VISIBLE);
                            if (dis == 0) {
                                mTextPraiseCount.setText("点赞");
                            } else {
                                mTextPraiseCount.setText(dis + "");
                            }
                        }
                    });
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    

    /**
     * 处理点击评论按钮事件
     */
    private void handleCommentClick() {
        // The comment page receives a Content typed as VIDEO, carrying the short-video id. A null
        // title is passed on as an empty string.
        int currentShortVideoId = getCurrentShortVideoId();
        // The comment fragment is swapped in before the panel slides up, so the panel opens
        // already showing this video's comments. With id 0, neither step happens.
        if (currentShortVideoId > 0) {
            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(currentShortVideoId);
            content.setIsAllowComment(true);
            content.setTitle(StringUtil.isEmpty(getCurrentShortVideoTitle()) ? "" : getCurrentShortVideoTitle());
            showComment(content);
            openLayout();
        }
    }

    /**
     * 处理点击举报按钮事件
     */
    private void handleReportClick() {
        // Passes the title (null with no bean), the id (0 with no bean) and the SHORTVIDEO type
        // straight through. Unlike comment and share, no id check guards this call.
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * The dialog is built once with five targets. NEWS_CARD is handled in customMenu, which opens
     * the news-card activity with the current title, image and share URL. Both customMenu and
     * showDialog read the getters at call time, so after updateVideoDetailBean the reused dialog
     * still shares the current video.
     */
    private void handleShareClick() {
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(getActivity(), list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getContext(), new ShareCardBean(getCurrentShortVideoTitle(), "", "", getCurrentShortPic(), getShareUrl()));

                }


                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }
        // Without a context nothing is shown. When the host is a JBaseActivity, its advertisement
        // is disabled before the dialog opens.
        if (getContext() != null) {
            if (getActivity() != null && getActivity() instanceof JBaseActivity) {
                ((JBaseActivity) getActivity()).setEnableAdvertisement(false);
            }
            dialogShare.showDialog(getCurrentShortVideoTitle(), "", getCurrentShortPic(), getShareUrl());
        }
    }

    /**
     * 短视频分享次数加一
     */
    private void shareSuccessUpCount() {
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {
            Api.forwardShortVideo(shortVideoId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = JsonParser.filterData(response);
                        if (jsonObject != null) {
                            int forwardCount = jsonObject.getInt("forwardCount");
                            mTextShareCount.setText(forwardCount + "");
                        }
                    } catch (Exception ignored) {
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
        // A null model means no source was set, for example because the bean had no play info. The
        // display is then rebuilt from the bean, and this path does not start playback.
        if(vodVideoModel == null){
            updateCurrentVideoDetail();
        }else{
            // Otherwise playback restarts when allowed. On a mobile network without stored
            // permission, the dialog appears on every resume until the user accepts once.
            if(isCanMobileNetPlay()){
                    if (verticalVideoPlayer != null) {
                        verticalVideoPlayer.startPlayLogic();
                    }
            }else{
                confirmStartPlay();
            }
        }
    }

    /**
     * 停止播放并释放播放器
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 是否有播放权限
     */
    public boolean isCanMobileNetPlay() {
        // Stored permission wins. Without it, any network type other than MOBILE is allowed. For
        // example, permission false on MOBILE returns false, and callers then show
        // confirmStartPlay; permission false on Wi-Fi returns true.
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        Log.e(TAG, "isCanMobileNetPlay: isAllowPlay==" + isAllowPlay);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (isAllowPlay) {
            return true;
        } else {
            return networkType != NetworkType.MOBILE;
        }
    }

    /**
     * Accept starts playback and stores permission, so later checks pass without asking. Cancel
     * releases the player and stores nothing, so the next check asks again.
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(getActivity(), "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int where) {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);
                boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay==" + isAllowPlay);

            }

            @Override
            public void cancle() {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.release();
                }
            }
        });
    }

    /**
     * Returns 0 with no bean. Callers treat an id of 0 or less as nothing to act on.
     */
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return 0;
    }

    /**
     * Resolves to the bean's title, or null when there is no bean. Share and report pass the
     * result on unchanged.
     */
    private String getCurrentShortVideoTitle() {
        String title = null;
        if (mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        }
        if (getCurrentShortVideoId() > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getTitle();
            }
        }
        return title;
    }

    /**
     * Resolves to the bean's image URL (not the play info's cover), or null with no bean.
     */
    private String getCurrentShortPic() {
        String pic = null;
        if (mShortVideoBean != null) {
            return mShortVideoBean.getImgUrl();
        }
        if (getCurrentShortVideoId() > 0) {

            if (mShortVideoBean != null) {
                return mShortVideoBean.getImgUrl();
            }
        }
        return pic;
    }

    /**
     * Resolves to the bean's share URL through getShareUlr, or null with no bean.
     */
    private String getShareUrl() {
        String url = null;
        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }
        if (getCurrentShortVideoId() > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getShareUlr();
            }
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share dialog only if a share was ever opened. Otherwise the base
        // handling is all that runs.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // The player is paused with the page; onResume starts it again.
        verticalVideoPlayer.onVideoPause();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player belongs to the view, so it is released together with it.
        verticalVideoPlayer.release();
    }


    /**
     * The last server content. It is set only in loadShortVideoDetialData's success callback.
     */
    private Content content;
    // 用于点赞
    private TopDao topDao = new TopDao();
    /**
     * An empty Top that initContentZanState passes to topDao.exist.
     */
    Top top = new Top();


    /**
     * Replaces whatever sits in fragment_container with a new HtmlCommentFragment, so each open
     * starts a fresh comment page. It uses the activity's fragment manager, so getActivity must be
     * non-null. commitAllowingStateLoss lets the commit go through even after state was saved, but
     * the transaction may then be lost on restore.
     */
    public void showComment(Content fromContent) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HtmlCommentFragment htmlCommentFragment = HtmlCommentFragment.newInstance(fromContent);
        fragmentTransaction.replace(R.id.fragment_container, htmlCommentFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Makes the panel visible, then slides it up over 500 ms from 500 dp below to its layout
     * position. dp2px scales by screen density, so at density 3 the start offset is 1500 px.
     */
    private void openLayout() {
        llComment.setVisibility(View.VISIBLE);
        int height = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", height, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the panel 500 dp back down over 500 ms. It stays VISIBLE with the comment fragment
     * attached; it is only moved out of view.
     */
    private void closeLayout() {
        int height = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", 0, height);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Ids without a case do nothing. The praise case only fires for a view that has this listener
     * set on it.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    //停止评论页面
                    closeLayout();
                    break;
                case R.id.short_video_praise:
                    //点赞
                    handlePraiseClick();
                    break;
                case R.id.short_video_comment:
                    //评论
                    handleCommentClick();
                    break;
                case R.id.short_video_share:
                    //分享
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    //举报
                    handleReportClick();
                    break;
            }
        }
    };
}
