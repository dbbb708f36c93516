/*
 * Shows one video item with its player, summary, related videos, collect and praise controls, and
 * a comment page in a WebView. Ids arrive in the launching Intent, and getContent fetches the
 * item. Its success callback stores the shared content field and then fills the header, the
 * player, the collect, praise and share state, and the comment page, in that order. The inline
 * player and, while full screen, the library's full-window player are both reached through
 * getCurVodPlay. Lifecycle callbacks and player state events report viewing analytics. A
 * subscription registered in onCreate and removed in onDestroy refreshes the share count after a
 * matching share finishes.
 */
package com.mivenix.kct.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.comment.HtmlCommentFragment;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.video.adapter.NewCorrelationVideosAdapter;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.event.ShareResultEvent;
import com.tj.tjshare.handler.ShareHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {

    public static final String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();
    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;
    @ViewInject(value = R.id.ll_video_player)
    private LinearLayout llVideoContainer;
    /**
     * Created by initVodPlayer, which setContent calls again for each loaded item with segments,
     * so this reference and the container's child are replaced on every such load.
     */
    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;
    private NewCorrelationVideosAdapter adapter;
    private TextView videoDetailShowallIntroJtv;
    /**
     * True means the summary is expanded. setContent sets it to true after a load, so the first
     * click on the label afterwards takes the collapse branch.
     */
    private boolean isOpen;
    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;
    @ViewInject(R.id.btn_collect)
    ImageView btnCollect;
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;
    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;
    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;
    /**
     * Maximum line count used when the summary is expanded: 100 until initView's pre-draw listener
     * replaces it with the measured line count.
     */
    private int desTotoalCount = 100;
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    /**
     * Backing list handed to the related-videos adapter; initView clears and refills it in place
     * and then notifies the adapter, so the adapter keeps the same list instance.
     */
    ArrayList<Content> mList = new ArrayList<>();
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.tv_new)
    private JTextView tvNew;
    /**
     * Null until a fetch succeeds, and set to null again when a response cannot be parsed. Entry
     * points that can run before a load, such as onCollect, onCommentClick and onShareResult,
     * check it first.
     */
    private Content content;
    private WebSettings settings;

    /**
     * 评论
     */
    @ViewInject(R.id.btn_comment_publish)
    JTextView btn_comment_publish;
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.btn_praise)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.tv_bottom_share)
    private TextView share_number;
    //视频分享
    private ArrayList<String> relatedTitles = new ArrayList<>();
    @ViewInject(R.id.tv_look_amount)
    private JTextView mTvLookAmount;
    @ViewInject(R.id.iv_look)
    ImageView mIvLook;

    /**
     * Intent参数
     */
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String INTENT_KEY_LOG_ID = "logId";

    public static final String EXTRA_COUNT_ID = "countID";
    public static final String EXTRA_ID = "id";
    /**
     * Zero when the extra is absent, and getContent then returns without a request.
     */
    private int content_id;
    private int countId;
    private int fromFlag;
    private int pointState;
    private String logId;
    private String json;
    /**
     * 评论
     */
    @ViewInject(R.id.web_comment)
    private WebView web;
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    private JSBridgeInterface bridge;

    /**
     * 统计数据相关
     */
    private long startTime;
    /**
     * inTime is taken in init and outTime in onDestroy; their difference decides whether the watch
     * score is sent.
     */
    private long inTime;
    private long outTime;
    /**
     * Last player state that was reported, used to drop repeated PLAYING or PAUSE events so each
     * start and stop is reported once.
     */
    private int lastState;
    private long startPlayTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the base class runs its setup and unregistered in onDestroy. EventBus
        // throws if the same subscriber is registered twice, so registration stays here and not in
        // a callback that can repeat.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * Missing int extras become 0 and a missing log id becomes null.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
        logId = intent.getStringExtra(INTENT_KEY_LOG_ID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads its extras and fetches the new item; setContent then rebuilds
        // the player and refills the related list for it.
        initContent(intent);
        getContent();
    }

    private void init() {
        context = this;
        inTime = System.currentTimeMillis();
        videoDetailShowallIntroJtv = findViewById(R.id.video_detail_showall_intro_jtv);
        // The player is built and placed before any item is known, so the container already has a
        // player even if the fetch later fails.
        initVodPlayer();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new NewCorrelationVideosAdapter(this, mList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // No fetch starts here; onResume sees content still null and calls getContent, which
        // performs the first load.
        initContent(getIntent());

        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and line limit are set from the state before the flip, so the text
                // shown always names the next action.
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("详情");
                    videoDetailIntro.setMaxLines(1);
                }
                isOpen = !isOpen;
            }
        });

    }

    /**
     * 初始化播放器
     */
    private void initVodPlayer() {

        // Fixes the container height at width × 9 / 16 with integer math, for example a screen
        // 1080 wide gives 9720 / 16 = 607.
        setScale(16, 9);

        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);

        vodVideoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                // PLAYING is reported only when the previous reported state differs. Play, pause
                // and play again reports two starts, but a repeated PLAYING event adds nothing.
                if (state == GSYVideoView.CURRENT_STATE_PLAYING) {
                    if (lastState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        return;
                    }
                    lastState = GSYVideoView.CURRENT_STATE_PLAYING;
                    startPlayTime = System.currentTimeMillis();
                    if (null != content) {
                        // The duration from the player's manager is written into content before
                        // appVideoStart so the start report carries it.
                        long duration = vodVideoPlayer.getGSYVideoManager().getDuration();
                        content.setDuration(String.valueOf(duration));
                        BuryingPointHelper.appVideoStart(content);
                    }
                } else if (state == GSYVideoView.CURRENT_STATE_PAUSE) {
                    if (lastState == GSYVideoView.CURRENT_STATE_PAUSE) {
                        return;
                    }
                    lastState = GSYVideoView.CURRENT_STATE_PAUSE;
                    // The stop report uses the time recorded at the last start; startPlayTime is
                    // then reset to 0.
                    if (null != content) {
                        BuryingPointHelper.appVideoStop(content, startPlayTime);
                        startPlayTime = 0;
                    }
                } else if (state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    // Completion counts as a stop only when the last reported state was PLAYING,
                    // so finishing after a reported pause sends no second stop.
                    if (lastState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        lastState = GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
                        if (null != content) {
                            BuryingPointHelper.appVideoStop(content, startPlayTime);
                            startPlayTime = 0;
                        }
                    }
                }
            }
        });

        // Both hooks dereference content, so they expect an item to be loaded before playback
        // begins.
        vodVideoPlayer.setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            protected void onVideoPlay() {
                videoPlay();
            }

            @Override
            protected void onVideoOut() {
                videoPlayOut();
            }
        });

        if (null != llVideoContainer) {
            // Clears the previous player so the container holds only the newest one after
            // initVodPlayer runs again.
            llVideoContainer.removeAllViews();// 清除掉以前的view.
            llVideoContainer.addView(vodVideoPlayer);
        }

    }

    /**
     * While the library shows the full-window player, that player receives all calls; otherwise
     * the inline player is used. The cast expects the full-window player to be of the same class.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (null != vodVideoPlayer) {
            if (null != vodVideoPlayer.getFullWindowPlayer()) {
                return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
            }
            return vodVideoPlayer;
        }
        return vodVideoPlayer;
    }

    private void initVodPlayerModel(VodVideoModel model) {
        if (null != model) {
            String pic = model.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A new thumbnail view is made for each model, and Glide loads the cover URL into it.
            GlideUtils.loadImage(imageView, pic);
            getCurVodPlay().setThumbImageView(imageView);

            // 设置播放内容
            if (!StringUtil.isEmpty(model.getPath())) {
                getCurVodPlay().setUp(model, model.getCache());
                getCurVodPlay().startPlayLogic();
            }
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            // The player's own share button is hidden, though its click listener is still
            // attached.
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeninitShare();
                }
            });
            getCurVodPlay().getTitleTextView().setVisibility(View.GONE);
            getCurVodPlay().setShowFullAnimation(false);
            // Automatic rotation is off and full screen is locked to landscape, so orientation
            // changes only through the full-screen button.
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(true);
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(context, true, true);
                }
            });
        }
    }

    /**
     * 设置竖屏上的播放比例
     *
     * @param scaleX scaleX
     * @param scaleY scaleY
     */
    private void setScale(int scaleX, int scaleY) {
        if (null != llVideoContainer) {
            ViewGroup.LayoutParams params = llVideoContainer.getLayoutParams();
            // 假设视频为16:9
            params.height = CommonUtil.getScreenWidth(context) * scaleY / scaleX;
            llVideoContainer.setLayoutParams(params);
        }
    }

    /**
     * 获取内容详情
     */
    private void getContent() {

        try {
            // Guards the request when the Intent carried no usable id.
            if (content_id <= 0) {
                return;
            }

            User.getInstance();

            // Cancellation and errors are ignored. content stays null and the page stays blank,
            // and the next onResume tries again.
            Api.getVideoContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String jsonData) {
                    json = jsonData;
                    // A null parse result overwrites any earlier item, so the activity behaves as
                    // unloaded until a later fetch succeeds.
                    content = JsonParser.getVideoContentById(jsonData);

                    if (content == null) {
                        return;
                    }

                    String publishTime = content.getContentCreationTime();
                    // The creation time is reported when present; otherwise the publish time is
                    // used.
                    BaseApi.clickPlayCount(context, "-3", "", StringUtil.isEmpty(publishTime) ? content.getPublishTime() : publishTime, content.getRealId(),
                            content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);
                    addHistory(content);


                    // The scroll is chosen from the launch state only on load. Later, the comment
                    // toggle changes pointState itself.
                    switch (pointState) {
                        case 0:
                            scrollView.scrollTo(0, 0);
                            break;
                        case 1:
                            scrollView.smoothScrollTo(0, tvNew.getTop());
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + pointState);

                    }
                    // Copies the launch flag onto the item so later collect, history and share
                    // calls carry it.
                    content.setFromFlag(fromFlag);
                    content.setIsSpecialContent(fromFlag);

                    // setContent fills the views and player first; the collect, praise and comment
                    // setup that follow only bind state to those views.
                    setContent();

                    initContentCollectState();

                    initContentZanState();

                    initCommentWeb();

                    ViewUtils.showLookAmount(mTvLookAmount, mIvLook, content.getPlayCount());

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化评论
     */
    private void initCommentWeb() {
        // Runs on every successful fetch, so each load sets up new clients and a new bridge and
        // reloads the asset page.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();

        // Replaces the whole user agent, not just appending to it.
        settings.setUserAgentString("hbrb_client_android");
        // 调整H5到软件定义的字体大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(NewsVideoDetailUpDownActivity.this, web);
        // Exposes the bridge to the page's scripts as window.java. Only its methods annotated with
        // @JavascriptInterface are callable, and WebView calls them on a background thread rather
        // than the UI thread.
        web.addJavascriptInterface(bridge, "java"); // 对系统方法注册
        web.loadUrl(comment_uri);
    }

    /**
     * 添加历史记录
     */
    private void addHistory(Content content) {
        // The history entry uses the cover of the first stream of the first segment, or an empty
        // string when there is none.
        String imgUrl = getVideoCover(content);
        Api.addHistoryRecord(content.getContentType(), content.getContentId(), imgUrl,
                content.getTitle(), fromFlag, "", null);
    }

    /**
     * 点赞初始化
     */
    private void initContentZanState() {

        // TopHandler binds the praise button and count. The callback reports analytics only when
        // the praise succeeded.
        TopHandler.easyTop(context, content.toTop(), mVideoPraiseBtn, video_praise_number, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean hasTop, int num) {
                if (hasTop) {
                    BuryingPointHelper.appPraiseClick(logId, content);

                }
            }

        });
        // A value of 1 shows the praise area; any other value hides it, even though the handler
        // above is already bound.
        if (content.getLikesSupport() == 1) {
            rePraise.setVisibility(View.VISIBLE);
        } else {
            rePraise.setVisibility(View.GONE);
        }

        //分享数量
        Share sc = Share.share(content.getContentType(), content.getRealId());
        // Loads the share count for this item into the bottom share label.
        ShareHandler.easyShare(sc, share_number, null);

    }

    private void setContent() {

        initView();

        // Items without segments keep the player built in init, with no model set up.
        if (content != null && content.hasSegments()) {
            initVodPlayer();
            getPlayInform(content.getTitle());
            isOpen = true;
            videoDetailShowallIntroJtv.setText("详情");
        }
    }

    /**
     * 获取播放信息
     */
    private String getPlayInform(String title) {
        // Uses only the first stream of the first segment. Returns its play URL after handing a
        // model to the player, or an empty string when either list is null or empty.
        List<Segment> segmentList = content.getSegments();
        if (null != segmentList && segmentList.size() > 0) {
            Segment currSegment = segmentList.get(0);
            if (null != currSegment) {
                List<Stream> streamList = currSegment.getStreamList();
                if (null != streamList && streamList.size() > 0) {
                    Stream currStream = streamList.get(0);
                    if (null != currSegment) {
                        String path = currStream.getPlayUrl();
                        String thumb = currStream.getCoverUrl();
                        initVodPlayerModel(new VodVideoModel(title, path, thumb, false));
                        return path;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取视频封面图
     */
    private String getVideoCover(Content content) {
        // Same lookup as getPlayInform, but it only reads the cover URL, so the history record can
        // get a cover without touching the player.
        List<Segment> segmentList = content.getSegments();
        if (null != segmentList && segmentList.size() > 0) {
            Segment currSegment = segmentList.get(0);
            if (null != currSegment) {
                List<Stream> streamList = currSegment.getStreamList();
                if (null != streamList && streamList.size() > 0) {
                    Stream currStream = streamList.get(0);
                    if (null != currSegment) {
                        return currStream.getCoverUrl();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        tvTitle.setText("" + content.getTitle());
        setComment();
        tvLeftTime.setText("" + content.getPublishTime());
        // getSource must not be null here. An empty source shows the fixed fallback label instead.
        if (content.getSource().length() == 0) {
            tvRightSource.setText("示例日报");
        } else {
            tvRightSource.setText(content.getSource());
        }
        /**
         * 视频介绍
         */
        String description = content.getSummary();
        if (!TextUtils.isEmpty(description)) {
            // The summary is treated as HTML, so tags in it are rendered rather than shown as
            // text.
            videoDetailIntro.setText(Html.fromHtml(description));
            linDescription.setVisibility(View.VISIBLE);
        } else {
            linDescription.setVisibility(View.GONE);
        }

        // Measures once, after layout, because the line count is known only then. The listener
        // removes itself first so it runs a single time. Returning false cancels this draw so the
        // collapsed layout is drawn next. For example, a 4-line summary stores 4 for expanding and
        // is cut to 1 line.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 1) {
                    videoDetailIntro.setMaxLines(1);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }
                return false;
            }
        });

        List<Content> relatedContents = content.getRelatedContents();
        if (null != relatedContents && !relatedContents.isEmpty()) {
            // The loop variable shadows the field, so this.content is the opened item. Each
            // related item records that item's id, type and launch flag as its origin.
            for (Content content : relatedContents) {
                relatedTitles.add(content.getTitle());
                content.setOriginalId(this.content.getContentId());
                content.setOriginalType(this.content.getType());
                content.setOriginalFromFlag(fromFlag);
            }
        }

        // The list is replaced on each load, and the related section is hidden when no items
        // remain.
        mList.clear();
        if (null != relatedContents) {
            mList.addAll(relatedContents);
        }
        adapter.notifyDataSetChanged();
        linVideoRelative.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);

        btnCollect.setOnClickListener(v -> {
            onCollect();
        });
        // setComment runs before pointState flips, so the label follows the old state. After
        // jumping to the top it shows the comment count; after jumping to the comments it shows
        // the body label.
        reComment.setOnClickListener(v -> {
            switch (pointState) {
                case 0:
                    scrollView.scrollTo(0, 0);
                    setComment();
                    pointState = 1;
                    break;
                default:
                    scrollView.smoothScrollTo(0, web.getTop());
                    setComment();
                    pointState = 0;
                    break;
            }
        });

    }

    /**
     * 收藏初始化
     */
    private void initContentCollectState() {
        // Only the value 1 counts as collected.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * 设置收藏
     *
     * @param isCollected 是否收藏
     */
    private void setCollectBackg(boolean isCollected) {
        if (isCollected) {
            btnCollect.setImageResource(R.mipmap.icon_detail_collect);
        } else {
            btnCollect.setImageResource(R.mipmap.icon_detail_uncollect);
        }
    }

    /**
     * 分享
     */
    @Event(value = R.id.tv_bottom_comment_share)
    private void onShareClick(View v) {
        FeninitShare();
    }

    /**
     * 收藏
     */
    public void onCollect() {
        if (content == null) {
            return;
        }

        // CollectHelper decides between adding and cancelling. Each callback changes the local
        // flag and icon only when its operation reports success, so a failure leaves the previous
        // state shown.
        CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean hasCollect) {
                if (hasCollect) {
                    BuryingPointHelper.appCollectClick(logId, content);
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean hasCollect) {
                if (hasCollect) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });

    }

    /**
     * 评论
     */
    @Event(value = R.id.btn_comment_publish)
    private void onCommentClick(View v) {
        if (content == null) {
            return;
        }

        // Opens the publish screen for a result when comments are allowed; otherwise it shows a
        // toast and opens nothing.
        if (content.isAllowComment()) {
            OpenHandler.openCommentPublishForResult(NewsVideoDetailUpDownActivity.this, content, false);
        } else {
            ToastUtils.showToast("该内容不允许评论");
        }
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }

        OpenHandler.openCommentActivity(NewsVideoDetailUpDownActivity.this, content);
    }

    /**
     * js与android交互
     */
    class JSBridgeInterface extends JSTool {
        /**
         * The most recent comment response after HTML encoding, read back by the page through
         * getComments.
         */
        private JSONObject mData;


        public void setContent(Content content) {
            this.content = content;
        }

        private Content content;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @android.webkit.JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * js调用：点击普通内链
         *
         * @param nodeid
         */
        @android.webkit.JavascriptInterface
        public void onClickContentLink(String nodeid, String editorId, String contentType) {
            // Only nodeid is checked for emptiness. editorId and contentType go through
            // Integer.valueOf, which throws NumberFormatException for non-numeric text.
            if (!TextUtils.isEmpty(nodeid)) {
                Content mContent = new Content();
                mContent.setId(Integer.valueOf(editorId));
                mContent.setContentId(Integer.valueOf(nodeid));
                mContent.setType(Integer.valueOf(contentType));
                mContent.setFromFlag(fromFlag);
                mContent.setIsSpecialContent(fromFlag);

                OpenHandler.openContent(context, mContent);
            }
        }

        /**
         * js调用：查看图单图或组图
         *
         * @param imageList
         * @param current
         */
        @android.webkit.JavascriptInterface
        public void onClickImage(String imageList, String current, String position) {
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(imageList)) {
                // Turns a JSON-like array string into a list by stripping brackets and quotes and
                // splitting on commas, for example ["a.jpg","b.jpg"] gives a.jpg and b.jpg.
                // Without a list, the single current image is used, and position must parse as an
                // int.
                String imgStrs = imageList.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] strs;
                strs = imgStrs.split(",");
                for (int i = 0; i < strs.length; i++) {
                    imgs.add(strs[i]);
                }
            } else {
                imgs.add(current);
            }
            OpenHandler.openImagesActivity(context, imgs, Integer.parseInt(position));
        }

        /**
         * js调用：播放视频
         *
         * @param video_url
         */
        @android.webkit.JavascriptInterface
        public void onClickVideo(String video_url) {
            // Opens the outside player with an empty title.
            OpenHandler.openVideoPlayer(context, "", video_url);
        }


        public void setParams() {
            int realId = content.getRealId();
            int cid = content.getContentId();
            int type = content.getContentType();
            content.isShowHtmlTitle();

            Log.e(TAG, "cid==" + cid);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + cid);
            Log.e(TAG, "contentType==" + type);

            // After logging the ids, calls the page's setBody function, which starts the page's
            // own rendering.
            web.loadUrl("javascript:setBody()");
        }

        /**
         * js调用：点击评论
         */
        @android.webkit.JavascriptInterface
        public void clickReComment(String commentId) {
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context, content, commentId, false);
        }

        /**
         * js调用：获取评论列表
         */
        @android.webkit.JavascriptInterface
        public void getCommentRequest(int page, int pageSize, final String mCommentId) {
            // The comment list is requested with countId from the Intent, not the content id,
            // together with the page's paging values and the item's type.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(countId, page, pageSize,
                    content.getContentType(), mCommentId, new CallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            try {
                                mData = new JSONObject(response);
                                // The response is HTML-encoded before it is stored, so getComments
                                // hands the page encoded text.
                                mData = XSSHTMLEncode.htmlEncode(mData);
                                renderComment(mCommentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        public void renderComment(String mCommentId) {
            // A parent id of "0" means the top-level list, which is rendered with renderComment;
            // any other id means replies under that comment.
            if (TextUtils.equals("0", mCommentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @android.webkit.JavascriptInterface
        public String getComments() {
            String data = "";
            try {
                // Returns the response's data field, or an empty string when that field is
                // missing.
                data = mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }

        /**
         * js调用：点赞评论
         */
        @android.webkit.JavascriptInterface
        public void addCommentTop(final String commentId) {
            Api.addTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    try {
                        int suc = new JSONObject(response).getInt("suc");
                        // topCount is read before suc is checked, so a response without it falls
                        // into the catch and shows the failure toast even when suc is 1.
                        int topCount = JsonParser.filterData(response).getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentPraised", commentId, topCount);
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }
            });
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Animation hideAnimation = new AlphaAnimation(0, 1);
            hideAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Animation show = new AlphaAnimation(1, 0);
            show.setDuration(500);
            // Hands the current item to the bridge before setParams, because setParams reads
            // content, then applies the saved text zoom.
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The comment page's own asset pages load in place; any other link goes to an outside app.
            if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true stops the WebView from navigating by itself, which is why the asset
            // branch loads the URL explicitly.
            return true;
        }
    }


    private void setTextSize() {
        // The saved text zoom is a percentage with 100 as default. It needs settings, which
        // initCommentWeb sets before loading the page.
        int size = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(size);
    }

    private void initShare(Content mContent) {

        if (mContent == null) {
            return;
        }

        // Disables advertisement before the dialog opens and again after the open call returns.
        setEnableAdvertisement(false);

        List<Content> relatedContents = mContent.getRelatedContents();
        if (relatedContents != null && relatedContents.size() > 0) {
            for (int i = 0; i < relatedContents.size(); i++) {
                relatedTitles.add(relatedContents.get(i).getTitle());
            }
        }

        // The medial flag selects 2 and every other flag selects 4 as the dialog's mode argument.
        OpenHandler.openShareDialog(this, mContent, fromFlag == FromFlag.MEDIAL ? 2 : 4, relatedTitles);

        setEnableAdvertisement(false);

    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progressInPercent) {
            super.onProgressChanged(view, progressInPercent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        // Share events for any item arrive here; only one whose real id and type match the shown
        // item is reported and refreshes the count.
        if (content == null) {
            return;
        }
        Share share = event.getShare();
        if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
            BuryingPointHelper.appShareClick(logId, content, share.getShareType());
            ShareHandler.easyShare(Share.share(content.getContentType(), content.getRealId()), share_number, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for request code 999 that carries data, reporting the returned
        // keyword.
        if (resultCode == RESULT_OK && requestCode == 999) {
            if (data == null) {
                return;
            }

            String keyword = data.getStringExtra("keyword");

            BuryingPointHelper.appPublishCommentClick(this.logId, this.content, keyword);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the browsing interval and resumes whichever player is current. With no item
        // loaded yet, this is where fetching begins.
        startTime = System.currentTimeMillis();
        getCurVodPlay().onVideoResume();
        if (content == null) {
            getContent();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        getCurVodPlay().onVideoPause();
        // Reports the time since onResume only when an item is loaded, then resets the start.
        if (content != null) {
            BuryingPointHelper.appNewsBrowsing(logId, content, startTime, System.currentTimeMillis());
            startTime = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the current player after EventBus is unregistered so no share event reaches a
        // torn-down screen.
        getCurVodPlay().release();
        outTime = System.currentTimeMillis();
        // Sends the watch score only after more than 15 × 1000 = 15000 ms on screen with an item
        // loaded and a logged-in user. Entering at 10:00:00 and leaving at 10:00:20 gives 20000,
        // which qualifies.
        if (outTime - inTime > 15 * 1000 && content != null && User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore("gksp", content.getContentType(), content.getContentId(), content.getTitle(), "观看视频", null);
        }
    }

    /**
     * 分享
     */
    public void FeninitShare() {
        if (content != null) {
            initShare(content);
        }
    }

    /**
     * 加载评论Fragment
     */
    public void Fr() {
        // Requires a loaded item. It changes that shared object, turning off commenting and the
        // HTML title, before the fragment is built from it. commitAllowingStateLoss lets the
        // commit go ahead even after state has been saved.
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment_fragment_container, HtmlCommentFragment.newInstance(content));
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置评论状态
     */
    public void setComment() {
        // Both the publish button and the comment jump area follow whether the item allows
        // comments.
        if (content.isAllowComment()) {
            btn_comment_publish.setVisibility(View.VISIBLE);
            reComment.setVisibility(View.VISIBLE);
        } else {
            btn_comment_publish.setVisibility(View.GONE);
            reComment.setVisibility(View.GONE);// 不允许评论隐藏
        }

        // In state 1 the label offers the way back to the body. Otherwise it shows the comment
        // count, or is hidden when the count is 0.
        if (pointState == 1) {
            commentNumber.setVisibility(View.VISIBLE);
            commentNumber.setText("正文");
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setVisibility(View.GONE);
                commentNumber.setText("评论");
            } else {
                commentNumber.setVisibility(View.VISIBLE);
                commentNumber.setText("" + content.getCommentCount());
            }
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.isFullState(this)) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 视频播放
     */
    private void videoPlay() {
        // Uses the item's id rather than its real id, with the current player's duration.
        QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), getCurVodPlay().getDuration(), false, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0L);
    }

    /**
     * 视频播放完，播放退出
     */
    private void videoPlayOut() {
        // Passes the player's duration in both duration positions, with the time since
        // startPlayTime as the watched span.
        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurVodPlay().getDuration(), getCurVodPlay().getDuration(), "", content.getEditorId(), content.getEditor(), System.currentTimeMillis() - startPlayTime);
    }

}
