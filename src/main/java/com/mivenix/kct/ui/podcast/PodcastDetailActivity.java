/*
 * Shows one podcast episode: the ids from the launching Intent drive a detail request, and each
 * successful response becomes the shared content field, which starts playback through StarrySky
 * and fills the cover, texts, related list, topic card, like, collect and comment controls. The
 * player's playback-state LiveData switches the play and pause buttons and starts or stops a timer
 * that refreshes the seek bar and time labels, while releasing the seek bar seeks by percentage.
 * Comments come from a local HTML page in a WebView, whose script calls the inner bridge to fetch
 * the content JSON and comment pages and to open links, images, videos and replies. Picking a
 * related item swaps the ids and reloads the same screen.
 */
package com.mivenix.kct.ui.podcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.podcast.adapter.PodcastRelatedAdapter;
import com.mivenix.kct.ui.podcast.bean.Podcast;
import com.mivenix.kct.ui.podcast.bean.SpecialJson;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 播客详情页
 */
public class PodcastDetailActivity extends BaseActivityByDust {



    /**
     * Works as a 0–100 percentage of the track: the progress task writes it and
     * onStopTrackingTouch converts it back to a position.
     */
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;

    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;

    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;
    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;
    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;

    @ViewInject(R.id.audio_player_image)
    private ImageView audio_player_image; // 背景图
    @ViewInject(R.id.center_img)
    private ImageView center_img; // 中间图
    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn; // 播放按钮
    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn; // 暂停按钮
    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;
    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;
    @ViewInject(R.id.video_detail_showall_intro_jtv)
    private TextView videoDetailShowallIntroJtv;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;
    @ViewInject(R.id.btn_collect)
    JImageView btnCollect;
    @ViewInject(R.id.iv_back)
    private JImageView ivBack;

    @ViewInject(R.id.tv_new)
    private JTextView tvNew;



    //评论
    @ViewInject(R.id.web_comment)
    private WebView web;
    @ViewInject(R.id.lin_topic)
    private LinearLayout lin_topic;
    @ViewInject(R.id.iv_topic_cover)
    private JImageView iv_topic_cover;
    @ViewInject(R.id.tv_topic_title)
    private JTextView tv_topic_title;
    @ViewInject(R.id.tv_topic_audio_count)
    private JTextView tv_topic_audio_count;
    /**
     * Assigned in initCommentWeb and read by setTextSize, so setTextSize must not run before the
     * comment WebView has been set up.
     */
    private WebSettings settings;         // WebSetting
    /**
     * Created lazily by startUpdateProgress and set back to null by releaseUpdateProgress in
     * onDestroy, so a later START builds a new one.
     */
    private TimerTaskManager timerTaskManager;
    /**
     * Null until the first successful load, which is why the click handlers check it first; every
     * successful loadData replaces it.
     */
    private Podcast content;              // 当前显示的内容
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    @ViewInject(R.id.re_share)
    RelativeLayout reShare;

    /**
     * 评论接口
     */
    private JSBridgeInterface bridge;
    /**
     * Local asset page that renders comments; shouldOverrideUrlLoading keeps other asset URLs
     * inside the WebView.
     */
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;

    /**
     * Holds the summary's measured line count once the pre-draw listener has run, and is used as
     * the max line count when the summary is expanded; 100 applies only before that first
     * measurement.
     */
    private int desTotoalCount = 100;
    /**
     * False while the summary is collapsed to one line; the "详情/收起" button flips it on each tap.
     */
    private boolean isOpen = false;

    /**
     * fromFlag defaults to 1 when the Intent lacks it and is passed to the detail request, collect
     * calls and links opened from the page.
     */
    private int fromFlag;
    /**
     * Used as the content key for comment list requests in getCommentRequest, separate from
     * content_id, which keys the detail request.
     */
    private int countId;
    private int content_id;
    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;   // 赋予相关推荐隐藏属性
    private PodcastRelatedAdapter adapter;
    private ArrayList<String> relatedTitles = new ArrayList<>();
    /**
     * 0 means the comment button shows the count or "评论" and its next tap scrolls down to the
     * comments; 1 means it shows "正文" and its next tap scrolls back to the top.
     */
    private int pointState;


    /**
     * Routes through onBackPressed so the floating-player check there also runs for the on-screen
     * back icon.
     */
    @Event(R.id.iv_back)
    private void onClickback(View view) {
        onBackPressed();
    }


    /**
     * The click is reported only once content has loaded; restoreMusic runs only when nothing is
     * playing. The buttons switch at once, and the playback observer sets them again when START
     * arrives.
     */
    @Event(R.id.iv_audio_play_btn)
    private void onClickPlay(View view) {
        if (content != null) {
            QianChuanBPHelper.playButtonClick(content.getContentType(), content.getPublishTime(), content.getSource());
        }
        //继续播放
        if (!StarrySky.Companion.with().isPlaying()) {
            StarrySky.Companion.with().restoreMusic();
        }
        ivPlaybtn.setVisibility(View.GONE);
        ivPausebtn.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the topic screen by the special's content id; does nothing before the first load or
     * when the episode has no topic.
     */
    @Event(R.id.tv_topic_audio_count)
    private void onTopicClick(View view) {
        if (content == null) {
            return;
        }
        SpecialJson specialJson = content.getSpecialJson();
        if (specialJson == null) {
            return;
        }
        OpenHandler.openPodcastTopicDetail(context, specialJson.getContentId());
    }

    /**
     * Pausing is skipped if the player is already idle, but the buttons switch either way so the
     * UI matches the tap.
     */
    @Event(R.id.iv_audio_puse_btn)
    private void onClickPuse(View view) {
        //暂停播放
        if (StarrySky.Companion.with().isPlaying()) {
            StarrySky.Companion.with().pauseMusic();
        }
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_podcast_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEventAndData() {

        initIntent();
        initAudioPlayerListener();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new PodcastRelatedAdapter();
        adapter.setOnItemClickListener(new PodcastRelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Content related) {
                // A related item reloads this same screen with the new id, comment id (as
                // openPodcastDetail passes it) and fromFlag. play() then stops the current audio
                // and starts the new item.
                content_id = related.getId();
                countId = related.getCountID();
                fromFlag = related.getFromFlag();
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        loadData();

        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });

        // Collapsed shows one line; expanded shows desTotoalCount lines, e.g. a summary measured
        // at 4 lines opens to 4.
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpen == false) {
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
     * Walks content → first segment → first stream and returns that stream's play URL. Any null or
     * empty level yields null, e.g. segments [s0 with streams [a, b], s1] gives a's URL, while an
     * empty stream list gives null.
     */
    private String getPlayUrl(Content content) {
        if (content == null) {
            return null;
        }
        List<Segment> list = content.getSegments();
        if (list == null || list.isEmpty()) {
            return null;
        }
        Segment segment = list.get(0);
        if (segment == null) {
            return null;
        }
        List<Stream> streams = segment.getStreamList();
        if (streams == null || streams.isEmpty()) {
            return null;
        }
        Stream stream = streams.get(0);
        if (stream == null) {
            return null;
        }
        return stream.getPlayUrl();
    }

    /**
     * 加载详情数据
     */
    private void loadData() {
        // Sets status 1 before the request. A failed parse, an error or a cancel sets 6, which
        // leaves the retry path open; only a parsed result sets 5.
        emptyLayout.setEmptyStatus(1);
        Api.getPodcastDetail(content_id, fromFlag, new Callback.CommonCallback<String>() {
            //获取返回的内容信息（json）
            @Override
            public void onSuccess(String result) {
                // Each success replaces the shared content field before the setters below read it.
                content = JsonParser.getPodcastDetail(result);
                if (content == null) {
                    emptyLayout.setEmptyStatus(6);
                    return;
                }
                // Tints the back icon white once detail content is on screen.
                ivBack.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                emptyLayout.setEmptyStatus(5);
                // setContent goes first because it starts playback and fills the views; collect,
                // like, comment page and topic card all read the same fresh content afterwards.
                setContent();
                initContentCollectState();
                initContentZanState();
                initCommentWeb();
                initTopic();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                emptyLayout.setEmptyStatus(6);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                emptyLayout.setEmptyStatus(6);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Hides the topic card when there is no special. Otherwise it shows cover, title and a count
     * label, e.g. count 12 gives "共12条音频".
     */
    private void initTopic() {
        if (content == null) {
            lin_topic.setVisibility(View.GONE);
            return;
        }
        SpecialJson specialJson = content.getSpecialJson();
        if (specialJson == null) {
            lin_topic.setVisibility(View.GONE);
            return;
        }
        //设置
        lin_topic.setVisibility(View.VISIBLE);
        GlideUtils.loaderImage(this, specialJson.getImgUrl(), iv_topic_cover);
        tv_topic_title.setText(specialJson.getSpecialTitle());
        tv_topic_audio_count.setText("共" + specialJson.getCount() + "条音频");
    }

    /**
     * 初始化评论
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initCommentWeb() {
        // Runs on every successful load, so switching to a related item rebuilds the bridge and
        // reloads the comment page for the new content.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, web);
        // Exposes the bridge to the page script under the name "java", which is how the page
        // reaches getBody, getComments and the click handlers.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    /**
     * 初始化内容赞信息
     */
    private void initContentZanState() {
        // TopHandler binds the like button and count; the like row appears only when
        // getLikesSupport() returns exactly 1.
        TopHandler.easyTop(context, content.toTop(), mVideoPraiseBtn, video_praise_number,null);
        if (content.getLikesSupport() == 1) {
            rePraise.setVisibility(View.VISIBLE);
        } else {
            rePraise.setVisibility(View.GONE);
        }
    }


    /**
     * 设置内容
     */
    private void setContent() {
        // Playing first means a reload from a related item stops the previous track inside play
        // before the new one starts.
        play(content);
        GlideUtils.loaderImage(this, content.getImgUrl(), center_img);
        com.tj.tjbase.utils.gilde.GlideUtils.loadBlur(audio_player_image, content.getImgUrl());
        tvTitle.setText(content.getTitle());
        // Falls back to a fixed source label when the source is null or empty.
        tvRightSource.setText(TextUtils.isEmpty(content.getSource()) ? "湖北日报" : content.getSource());
        tvLeftTime.setText(content.getContentCreationTime());

        setComment();

        String summary = content.getSummary();
        if (TextUtils.isEmpty(summary)) {
            linDescription.setVisibility(View.GONE);
        } else {
            // The summary is parsed as HTML, so markup in it is rendered rather than shown as
            // tags.
            videoDetailIntro.setText(Html.fromHtml(summary));  // Html 解析简介
            linDescription.setVisibility(View.VISIBLE);
        }

        // Measures the summary once after layout, then removes itself. Over one line, e.g. 4, it
        // stores 4 and collapses to 1. Returning false cancels this frame so the collapsed text is
        // drawn next.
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

        List<Content> relatives = content.getRelatedContents();
        // Keeps at most the first three related items, e.g. 5 become 3; subList is a view over the
        // parsed list, not a copy.
        if (relatives != null && relatives.size() > 3) {
            relatives = relatives.subList(0, 3);
        }

        if (relatives != null && relatives.size() > 0) {
            for (int i = 0; i < relatives.size(); i++) {
                relatedTitles.add(relatives.get(i).getTitle());
            }
        }

        adapter.setData(relatives);
        // The related section is hidden whenever the adapter reports no items.
        linVideoRelative.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        //收藏、评论跳转
        btnCollect.setOnClickListener(v -> onCollect());
        // Toggles between jumping to the comment WebView's top and scrolling smoothly back to the
        // top; setComment then updates the label for the new pointState.
        reComment.setOnClickListener(v -> {
            if (pointState == 0) {
                pointState = 1;
                scrollView.scrollTo(0, web.getTop());
                setComment();
            } else {
                pointState = 0;
                scrollView.smoothScrollTo(0, 0);
                setComment();
            }
        });
    }


    private void initIntent() {
        // Keys match those written by start(); missing extras fall back to 0, 0 and 1.
        countId = getIntent().getIntExtra("countId", 0);
        content_id = getIntent().getIntExtra("contentId", 0);
        fromFlag = getIntent().getIntExtra("fromFlag", 1);
    }


    /**
     * 播放音频
     */
    private void play(Content content) {
        //播放的内容
        String title = content.getTitle();
        // Builds a one-item playlist: the current track is stopped, the list is replaced, the
        // repeat mode is set and index 0 plays. The song id is the content id as a string and the
        // head data comes from AudioPlayerHelper.
        String auido_id = String.valueOf(content.getContentId());
        String url = getPlayUrl(content);
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(auido_id);
        songInfo.setSongName(title);
        songInfo.setSongUrl(url);
        songInfo.setHeadData(AudioPlayerHelper.getCommonParams(content));
        ArrayList<SongInfo> songInfos = new ArrayList<>();
        songInfos.add(songInfo);
        if (songInfos.size() > 0) {
            StarrySky.Companion.with().stopMusic();
            StarrySky.Companion.with().updatePlayList(songInfos);
            StarrySky.Companion.with().setRepeatMode(100, false);
            StarrySky.Companion.with().playMusicByIndex(0);

            // Reports the start of playback for this content along with its type, source and
            // editor fields and 0L.
            TJAppProviderImplWrap.getInstance().QianChuanBroadcastStart(content.getContentId(), content.getContentType(),
                    content.getSource(), content.getEditorId(),
                    content.getEditor(), 0L);
        }
    }

    /**
     * 初始化进度条
     */
    private void initAudioPlayerListener() {

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the percentage becomes a position: progress 25 with duration 200000
                // seeks to 50000. Moving the bar without releasing does not seek.
                StarrySky.Companion.with().seekTo((long) (seekBar.getProgress() / 100.0f * StarrySky.Companion.with().getDuration()));
            }
        });

        // Observed with this activity as owner, so updates stop when it is destroyed. PAUSE, STOP
        // and COMPLETION stop the timer and show play; START restarts it and shows pause; ERROR
        // does the same as stop and also stops the player; other stages change nothing.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                String stage = playbackStage.getStage();
                switch (stage) {
                    case "PAUSE":
                    case "STOP":
                    case "COMPLETION":
                        //停止播放
                        stopUpdateProgress();
                        ivPausebtn.setVisibility(View.GONE);
                        ivPlaybtn.setVisibility(View.VISIBLE);
                        break;
                    case "START":
                        startUpdateProgress();
                        ivPausebtn.setVisibility(View.VISIBLE);
                        ivPlaybtn.setVisibility(View.GONE);
                        break;
                    case "ERROR":
                        stopUpdateProgress();
                        ivPausebtn.setVisibility(View.GONE);
                        ivPlaybtn.setVisibility(View.VISIBLE);
                        StarrySky.Companion.with().stopMusic();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void startUpdateProgress() {
        // Stopping first means repeated START events do not stack timers; the manager and its task
        // are built only once per lifetime.
        stopUpdateProgress();
        if (timerTaskManager == null) {
            timerTaskManager = new TimerTaskManager();
            timerTaskManager.setUpdateProgressTask(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    long duration = StarrySky.Companion.with().getDuration();
                    long position = StarrySky.Companion.with().getPlayingPosition();
                    mSeekBar.setMax(100);
                    // Converts to a percentage of the 0–100 bar: position 30000 with duration
                    // 120000 gives 25.
                    mSeekBar.setProgress((int) (position * 100.0f / duration));
                    mTotalTime.setText(Utils.formatTime(duration));
                    mCurrentTime.setText(Utils.formatTime(position));
                }
            });
        }
        timerTaskManager.startToUpdateProgress();
    }

    /**
     * 停止进度更新
     */
    private void stopUpdateProgress() {
        if (timerTaskManager != null) {
            timerTaskManager.stopToUpdateProgress();
        }
    }

    /**
     * 释放进度条
     */
    private void releaseUpdateProgress() {
        // Removes the task and drops the manager so no progress callback runs after destruction.
        if (timerTaskManager != null) {
            timerTaskManager.removeUpdateProgressTask();
            timerTaskManager.stopToUpdateProgress();
            timerTaskManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the progress timer is released here; playback is not stopped, and onBackPressed may
        // leave it running behind the floating player.
        releaseUpdateProgress();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).statusBarDarkFont(true).init();
    }


    /**
     * 初始化收藏状态
     */
    private void initContentCollectState() {
        // Only the value 1 shows the filled icon; any other value shows the unfilled one.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * @Title: setCollectBackg <收藏背景>
     */
    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            btnCollect.setImageResource(R.mipmap.icon_detail_collect);
        } else {
            btnCollect.setImageResource(R.mipmap.icon_detail_uncollect);
        }
    }

    /**
     * 分享
     *
     * @param view
     */
    @Event(R.id.re_share)
    private void onShareClick(View view) {
        FeninitShare();
    }

    /**
     * 收藏
     */
    public void onCollect() {
        if (content == null) {
            return;
        }
        // CollectHelper decides whether to add or cancel. The local flag and icon change only when
        // the server step reports success, so a failure leaves them as they were.
        CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean isSucc) {
                if (isSucc) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }

            }

            @Override
            public void oncancel(boolean isSucc) {
                if (isSucc) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }


    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    /**
     * 设置字体大小
     */
    private void setTextSize() {
        // Reads the saved text zoom with 100 as the default and applies it to the comment WebView;
        // it is called from onPageFinished, after settings exists.
        int TextSize = ConfigKeep.getTextZoom(100);
        int setSize = TextSize;
        settings.setTextZoom(setSize);
    }

    /**
     * 内容分享
     */
    private void initShare(Content content) {
        if (content == null) {
            return;
        }
        setEnableAdvertisement(false);
        // Opens the share dialog for this content with mode 2.
        OpenHandler.openShareDialog(this, content, 2);
        setEnableAdvertisement(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享接口
     */
    public void FeninitShare() {
        if (content == null) {
            return;
        }
        initShare(content);

    }

    /*
     * 初始化评论、正文
     */
    public void setComment() {
        // The publish bar and comment button are both shown only when comments are allowed.
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        reComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        // Label rules: pointState 1 shows "正文" in grey; otherwise a count of 0 shows "评论" in grey
        // and any other count shows the number, e.g. 7 gives "7", in the color_dd2726 color.
        if (pointState == 1) {
            commentNumber.setText("正文");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setText("评论");
                commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            } else {
                commentNumber.setText(content.getCommentCount() + "");
                commentNumber.setTextColor(getResources().getColor(R.color.color_dd2726));
            }
        }
    }

    /**
     * 评论发布
     *
     * @param v
     */
    @Event(R.id.ll_comment_publish)
    private void onCommentClick(View v) {
        if (content == null) {
            return;
        }
        // Opens the publish screen only when comments are allowed; otherwise a toast explains that
        // they are not.
        if (content.isAllowComment()) {
            OpenHandler.openCommentPublish(this, content, false);
        } else {
            ToastUtils.showToast("该内容不允许评论");
        }
    }

    /**
     * Controls how the comment page loads and where its links go.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation aa = new AlphaAnimation(0, 1);
            aa.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setDuration(500);
            // Order matters: the bridge needs the content before setParams calls the page's
            // setBody(), which in turn calls getBody on the bridge.
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Asset URLs stay in this WebView. Any other non-null URL goes to an ACTION_VIEW
            // Intent with the BROWSABLE category and with component and selector cleared; a
            // missing handler is only logged. Returning true means the WebView never navigates on
            // its own.
            if (url != null && url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
                return true;
            }
            if (url != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 评论接口实现类
     */
    class JSBridgeInterface extends JSTool {

        private Content content;
        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String contentType) {
            if (!TextUtils.isEmpty(contentId)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(contentType));
                content.setFromFlag(fromFlag);
                content.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(PodcastDetailActivity.this.context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String json, String url, String index) {
            List<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                String cleanStr = json.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = cleanStr.split(",");
                for (int i = 0; i < split.length; i++) {
                    urls.add(split[i]);
                }
            } else {
                urls.add(url);
            }

            OpenHandler.openImagesActivity(PodcastDetailActivity.this.context, (ArrayList<String>) urls, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            OpenHandler.openVideoPlayer(PodcastDetailActivity.this.context, "", url);
        }

        /**
         * Logs the ids, then calls the page's setBody() so the script pulls the body through
         * getBody.
         */
        public void setParams() {
            int realId = content.getRealId();
            int cid = content.getContentId();
            int contentType = content.getContentType();
            content.isShowHtmlTitle();
            Log.e("TAG", "cid==" + cid);
            Log.e("TAG", "realId==" + realId);
            Log.e("TAG", "contentId==" + cid);
            Log.e("TAG", "contentType==" + contentType);
            web.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String comment) {
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(PodcastDetailActivity.this.context, content, comment, false);
        }

        @JavascriptInterface
        public void getCommentRequest(int page, int pageSize, final String parentId) {
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(countId, page, pageSize, content.getContentType(), parentId, new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        mData = new JSONObject(result);
                        mData = XSSHTMLEncode.htmlEncode(mData);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * parentId "0" means a top-level page and calls renderComment; any other id calls
         * renderCommentReply for that thread.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }


        //添加赞
        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            // Both suc and topCount are read before the check, so a response without topCount
            // falls into the catch and shows the failure toast. Only suc == 1 tells the page to
            // update that comment's count.
            Api.addTopDataComment(commentId, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int suc = jsonObject.getInt("suc");
                                JSONObject data = JsonParser.filterData(result);
                                int topCount = data.getInt("topCount");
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
                    }
            );
        }

    }

    /**
     * Writes the three extras that initIntent reads back.
     */
    public static void start(Context context, int contentId, int countId, int fromFlag) {
        Intent intent = new Intent(context, PodcastDetailActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("countId", countId);
        intent.putExtra("fromFlag", fromFlag);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasAudioFloat() {
        // Returns true, telling the base activity that this screen supports the floating audio
        // player.
        return true;
    }

    @Override
    public void onBackPressed() {
        // When audio is still playing on exit, the floating player is shown first so playback
        // stays visible and controllable after the screen closes.
        if (StarrySky.Companion.with().isPlaying()) {
            FloatAudioManager.getInstance().showFloat(this);
        }
        super.onBackPressed();
    }
}
