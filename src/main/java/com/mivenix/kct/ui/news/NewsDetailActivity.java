/*
 * Shows one article: it fetches the article by its cid, parses it into a Content, and shows it in
 * a WebView that loads a local HTML template from the app assets. requestData parses the response,
 * sets up the native bottom bar and rebuilds the WebView. When that page first finishes loading,
 * MyWebViewClient gives the Content to JSBridgeInterface. The bridge pushes data into the page
 * through invokeJs, and the page calls back through the "java" interface for comments, votes,
 * sharing, media accounts, images and related links. The activity and the bridge share the fields
 * content, web, bridge, scrolledComment, voteResultJson and commentMoreJson.
 */
package com.mivenix.kct.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Ad;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.db.HistoryDao;
import com.mivenix.kct.event.CommentEvent;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopCommentHandler;
import com.mivenix.kct.ui.setting.TextSizeSetupDialog;
import com.mivenix.kct.utils.AnalyticsUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.view.view.ShineButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

public class NewsDetailActivity extends BaseActivityByDust {
    private static final String TAG = "NewsDetailActivity";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_CID = "cid";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static Animation animation;
    /**
     * Vertical WebView scroll offset, in pixels, that switches the media header bar. For example,
     * t = 101 shows media_topLL and t = 100 hides it; this applies only when the article has a
     * media name.
     */
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    // region 视图成员变量
    private FrameLayout mLayout;
    private ImageView playBtn;
    private ImageView firstPlayBtn;
    private View ll_bottom_layout;
    private ImageView iv_zan;
    private TextView video_detail_dianzan;
    private TextView reload;
    private ProgressBar progressBar;
    private RelativeLayout progressBarMiddle;
    private TextView comment_number;
    private TextView btn_comment_publish;
    private LinearLayout lin_webView;
    private ImageView news_top_logoIV;
    private LinearLayout media_topLL;
    private ImageView mediaHeadIV;
    private TextView mediaNameTV;
    ImageView iv_video_comment_num;

    ShineButton btn_collect;
    // endregion

    private boolean isFinished;

    /**
     * Full-screen view handed over by the page, for example for video. It is non-null only while
     * it is shown, and onShowCustomView uses it to reject a second request.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Asset folder that holds the HTML templates; requestData appends the template file name to
     * it.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Empty until a successful response sets it to the 001.html template under base_template_uri;
     * initWebView loads whatever it holds at that moment.
     */
    public String news_template_uri = "";
    /**
     * The parsed article. It is null until the first successful response and is replaced on every
     * successful requestData. Most handlers return early while it is null.
     */
    private Content content;

    /**
     * Recreated by every initWebView, so it is null before the first page is built; the onDestroy
     * and comment-event paths call it.
     */
    private JSBridgeInterface bridge;
    /**
     * Read from the intent extra and defaulting to 0; requestData does nothing when it is 0 or
     * negative.
     */
    private int cid;
    private int countId;
    private WebView web;
    private WebSettings settings;
    /**
     * 从哪儿跳转进来
     */
    private int fromFlag;
    /**
     * True after the bridge scrolled the page to the comments and false after it scrolled back to
     * the title; onClickComment reads it to pick the next direction.
     */
    private boolean scrolledComment = false;

    /**
     * Built on first use and then reused. Its callbacks read the content field when they run, so
     * after a reload they use the newer article.
     */
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * Latest reply list from listCommentByCommentIds, kept so the page can pull it again through
     * getMoreCommentReply.
     */
    private String commentMoreJson;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initContent(getIntent());
        requestData();
        // Registered here and unregistered in onDestroy; it delivers NewsDetialEvent to
        // ShareActivityClicks.
        EventBus.getDefault().register(this);
        mCollect();
        //监听评论变化
        LiveEventBus
                .get(CommentEvent.Comment_EVENT, CommentEvent.class)
                .observe(this, new androidx.lifecycle.Observer<CommentEvent>() {
                    @Override
                    public void onChanged(CommentEvent commentEvent) {
                        if (commentEvent != null) {//有新增的评论
                            // Asks the page to reload its comment list through the JS function
                            // onCommentSubmited.
                            bridge.refreshComment();
                        }
                    }
                });

    }

    /**
     * The size that the dialog passes in is ignored; setTextSize re-reads the saved zoom from
     * ConfigKeep instead.
     */
    public void setTextType() {
        OpenHandler.openTextSizeSetupDialog(NewsDetailActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int size) {
                setTextSize();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(com.tj.tjshare.event.NewsDetialEvent evt) {
        if (evt != null) {
            if (evt.getType() == 1) {//字体设置
                OpenHandler.openTextSizeSetupDialog(NewsDetailActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                    @Override
                    public void onTextSizeSetupChange(int size) {
                        setTextSize();
                    }
                });
            } else if (evt.getType() == 2) {//复制链接
                if (content == null) {
                    return;
                }
                // Uses the legacy android.text.ClipboardManager, whose setText replaces the
                // clipboard with plain text.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.getShareUrl() + "");
                Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Caches every view reference this activity uses; all later methods assume these fields are
     * set.
     */
    public void initView() {
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        playBtn = (ImageView) findViewById(R.id.btn_voice_play);
        firstPlayBtn = (ImageView) findViewById(R.id.btn_voice_first_play);
        ll_bottom_layout = findViewById(R.id.ll_bottom_layout);
        iv_zan = findViewById(R.id.iv_zan);
        video_detail_dianzan = findViewById(R.id.video_detail_dianzan);
        reload = findViewById(R.id.btn_reload);
        progressBar = findViewById(R.id.progress_bar_top);
        progressBarMiddle = findViewById(R.id.loading_layout);
        comment_number = findViewById(R.id.comment_number);
        btn_comment_publish = findViewById(R.id.btn_comment_publish);
        lin_webView = findViewById(R.id.lin_webView);
        news_top_logoIV = findViewById(R.id.iv_news_top);
        media_topLL = findViewById(R.id.ll_media_top);
        mediaHeadIV = findViewById(R.id.media_head);
        mediaNameTV = findViewById(R.id.media_name);
        iv_video_comment_num = findViewById(R.id.iv_video_comment_num);
        btn_collect = findViewById(R.id.btn_collect);
    }

    private void initContent(Intent intent) {
        // Every extra defaults to 0 when missing; a cid of 0 makes requestData return without a
        // request.
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        LogUtil.e(NewsDetailActivity.TAG, "cid==" + cid);


        // Records entry into this content for analytics; onDestroy records the matching exit with
        // the same cid.
        AnalyticsUtils.comeIn(cid + "", true);

        firstPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs a loaded article with a positive real id; before the response
                // arrives, a click does nothing.
                if (content == null) return;
                int contentID = content.getRealId();
                if (contentID <= 0) return;
                //有声文章音频点击
                if (content != null) {
                    // Attaches the playback-state observer and the playBtn handler before
                    // AudioPlayerHelper fetches the audio for contentID.
                    initAudioPlayerListener();
                    AudioPlayerHelper.getAudioInform(getContext(), contentID, true, content);
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            web.removeJavascriptInterface("java");
        }
        //统计退出
        AnalyticsUtils.getOut(cid + "", true);
        lin_webView.removeView(web);
        if (web != null) {
            //清理WebView
            CookieSyncManager.createInstance(this); //同步cookie
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (bridge != null) {
            bridge.stopMedia();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh WebView for every successful load and drops the previous one. Resetting
     * isFinished lets the page callbacks of MyWebViewClient run again for the new page.
     */
    private void initWebView() {
        isFinished = false;
        lin_webView.removeAllViews();
        // Inflated without a parent; the view is added to lin_webView only after loadUrl has been
        // called.
        View includeVideoX5WebView = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = includeVideoX5WebView.findViewById(R.id.webView_text);
        // Starts at 100 percent scale; the wide-viewport and overview settings below then fit the
        // page to the screen width.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        //声明WebSettings子类
        settings = web.getSettings();
        // Replaces the whole default user-agent with a fixed string; onPageFinished logs the value
        // that results.
        settings.setUserAgentString("自定义标记");
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //缩放操作
        settings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // Exposed to the page as window.java. Only the bridge methods marked @JavascriptInterface
        // can be called from JavaScript.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        // Loads the empty template only; the article data is pushed later, in onPageFinished,
        // through bridge.setContent.
        web.loadUrl(news_template_uri);
        lin_webView.addView(includeVideoX5WebView);

    }


    /***
     * 返回一级栏目
     */
    @Event(R.id.title_bar_left_icon_layout)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * Reads the saved zoom percentage, 100 by default. For example, a stored 120 enlarges text by
     * 20 percent. settings exists only after initWebView has run.
     */
    private void setTextSize() {
        int textSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textSize);
        Log.d("app", "x5内核加载 " + textSize);
    }

    /***
     * 添加评论
     */
    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View v) {
        // Needs loaded content; the publish screen receives the whole Content object.
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(this, content, true);
    }

    @Event(R.id.ll_video_comment)
    private void onClickComment(View v) {
        if (scrolledComment) {
            iv_video_comment_num.setImageResource(R.raw.video_detail_comment_normal);
            comment_number.setVisibility(View.GONE);
            showCommentCount(content.getCommentCount(), comment_number);
            bridge.toScrollContent();
        } else {
            iv_video_comment_num.setImageResource(R.raw.video_detail_palindrome_normal);
            comment_number.setVisibility(View.VISIBLE);
            comment_number.setText("正文");
            comment_number.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            bridge.toScrollComment();
        }
    }

    /*****
     * 收藏
     */
    @Event(R.id.btn_collect)
    private void onClickCollect(View v) {
        // CollectHelper decides whether to add or cancel; the callbacks update both the Content
        // flag and the button, but only when the call reports success.
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean isAdd) {
                if (isAdd) {
                    content.setIsCollect(1);
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean iscanncel) {
                if (iscanncel) {
                    content.setIsCollect(0);
                    initCollectState(0);
                }
            }
        });
    }

    /**
     * A state of 1 checks the button; 0 or any other value unchecks it.
     */
    private void initCollectState(int state) {
        if (state == 1) {
            btn_collect.setChecked(true);
        } else {
            btn_collect.setChecked(false);
        }
    }

    /***
     * 分享
     */
    @Event(R.id.btn_share)
    private void onClickShare(View v) {
        // Records a share event, then builds the dialog once with six entries; font size and copy
        // link are handled here, and the other entries go through the share library.
        if (content == null) return;
        //分享操作
        AnalyticsUtils.share(cid + "", true);
        if (dialogShareAndFontSize == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.WECHAT);//微信好友
            list.add(ShareEnum.WECHAT_CIRCLE);//朋友圈
            list.add(ShareEnum.QQ);//QQ
            list.add(ShareEnum.SINA);//新浪

            list.add(ShareEnum.FONT_SIZE);//字体
            list.add(ShareEnum.COPY_LINK);

            dialogShareAndFontSize = new DialogShareAndFontSize(NewsDetailActivity.this, list, new ShareAndFontSizeUtilCallBack() {
                @Override
                public void fontSizeChange() {//字体设置
                    onClickFontSize();
                }

                @Override
                public void copyLink() {//复制链接
                    // Copies the share URL of the current content, so after a reload it copies the
                    // newer article's link.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(content.getShareUrl() + "");
                    ToastTools.showToast(context, "复制成功");
                }

                @Override
                public void newsCard() {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,
                            new ShareCardBean(content.getContentId(), Content.Type.NEWS.value(), content.getShareTitle(), content.getShareSubTitle(),
                                    content.getPublishTime(), content.getShareImg(), content.getShareUrl())
                            , null);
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
        // The dialog shows the share fields of the content loaded at click time, not those
        // captured when it was built.
        if (getContext() != null) {
            dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
        }
    }

    /***
     * 点击分享
     */
    @Event(R.id.btn_bottom_share)
    private void onClickBottomShare(View v) {
        showShareDialog();
    }


    /***
     * 展示分享
     */
    private void showShareDialog() {
        // Built once with the news-card entry and four platforms; the custom-menu callback opens
        // the card screen with the current article's share data.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.NEWS_CARD);//新闻卡片
            list.add(ShareEnum.QQ);//QQ
            list.add(ShareEnum.WECHAT);//微信好友
            list.add(ShareEnum.WECHAT_CIRCLE);//朋友圈
            list.add(ShareEnum.SINA);//新浪
            dialogShare = new DialogShare(NewsDetailActivity.this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,
                            new ShareCardBean(content.getContentId(), Content.Type.NEWS.value(), content.getShareTitle(), content.getShareSubTitle(),
                                    content.getPublishTime(), content.getShareImg(), content.getShareUrl())
                            , null);
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Advertising is switched off before the dialog opens; nothing here switches it back on.
        setEnableAdvertisement(false);
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(),
                content.getShareImg(), content.getShareUrl());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Built lazily by showShare with the share data of the article current at that time;
     * requestData resets it to null so the next share uses the new article.
     */
    private UMShareUtil shareUtil;

    /**
     * Called by the page's share buttons: on first use it builds UMShareUtil with the three toast
     * callbacks, then shares to the given platform.
     */
    private void showShare(SHARE_MEDIA shareMedia) {
        if (shareUtil == null) {
            ShareUtilCallBack util = new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            };
            shareUtil = new UMShareUtil(util, this, content.getShareUrl(), content.getShareTitle(), content.getShareSubTitle(), content.getShareImg());
        }
        shareUtil.shareDialogClick(shareMedia);
    }


    /***
     * 重新加载
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData();
    }

    private String voteResultJson;


    private void requestData() {
        // Without a positive cid, nothing is requested and the loading layout is left as it was.
        if (cid <= 0) return;

        // The loading layout is hidden again only in onPageFinished, after the rebuilt WebView has
        // loaded.
        progressBarMiddle.setVisibility(View.VISIBLE);//加载动画图标显示
        reload.setVisibility(View.GONE);//重新加载文字隐藏

        // The play buttons and the bottom bar stay hidden until a response parses into non-null
        // content.
        playBtn.setVisibility(View.GONE);
        firstPlayBtn.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.GONE);
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    content = JsonParser.getImageTextContentById(result);
                    // Drops the old share helper so that it is rebuilt with this article's share
                    // fields.
                    shareUtil = null;
                    // An unparsable response leaves the controls hidden and the loading layout
                    // visible.
                    if (content == null) return;
                    playBtn.setVisibility(View.VISIBLE);
                    firstPlayBtn.setVisibility(View.VISIBLE);
                    content.setFromFlag(fromFlag);
                    //媒体号信息
                    if (!TextUtils.isEmpty(content.getMediaName())) {
                        news_top_logoIV.setVisibility(View.GONE);
                        String mediaHead = content.getMediaHeadUrl();
                        String mediaName = content.getMediaName();
                        mediaNameTV.setText("" + mediaName);
                        GlideUtils.loaderCircleHead(getContext(), mediaHead, mediaHeadIV);
                    }
                    // The same template file is used for every article.
                    news_template_uri = base_template_uri + "001.html";
                    int state = content.getIsCollect();//收藏
                    initCollectState(state);
                    // Must come after content is set, because the new page's onPageFinished hands
                    // this content to the bridge.
                    initWebView();
                    int commentCount = content.getCommentCount();
                    showCommentCount(commentCount, comment_number);
                    // A top count of 0 hides the label; for example, 5 shows "5".
                    if (content != null && content.getTopCount() == 0) {
                        video_detail_dianzan.setVisibility(View.GONE);
                    } else {
                        video_detail_dianzan.setVisibility(View.VISIBLE);
                        video_detail_dianzan.setText("" + content.getTopCount());
                    }

                    // Shows a toast with the points that JsonParser.getPoints reads from the same
                    // response.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(result));
                    if (content != null && content.isAllowComment()) {
                        btn_comment_publish.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space, so the bottom bar
                        // layout does not shift.
                        btn_comment_publish.setVisibility(View.INVISIBLE);
                    }
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure only reveals the reload button, whose click runs requestData again.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopLoading();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Posted to the UI thread because JavascriptInterface calls such as onRequestComplete arrive
     * on a WebView background thread. A count of 0 clears and hides the label; 12 shows "12".
     */
    private void showCommentCount(final int commentCount, final TextView comment_number) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (commentCount == 0) {
                    if (comment_number != null) {
                        comment_number.setText("");
                    }

                    comment_number.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                    comment_number.setVisibility(View.GONE);
                } else {
                    if (comment_number != null) {
                        comment_number.setVisibility(View.VISIBLE);
                        comment_number.setText(commentCount + "");
                        comment_number.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                    }
                }

            }
        });
    }

    /**
     * Saves the article to the browsing history; a failure is logged so that it cannot stop the
     * page setup in setData.
     */
    private void addHistory(Content content) {
        try {
            new HistoryDao().saveNews(true, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Downloads are never handled inside the WebView: the URL is handed to any app that can view
     * it, and a failure, such as no matching app, is caught and logged.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class JSBridgeInterface extends JSTool {
        /**
         * Shadows the activity's content; set only by setContent in onPageFinished, so page
         * callbacks made before that see null.
         */
        private Content content;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Stores the article and immediately records history and sends setBody to the page.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        /***
         * 媒体点击
         */
        @JavascriptInterface
        public void onMediaReporter(int id) {
            OpenHandler.openMediaDetail(context, id);
        }

        @JavascriptInterface
        public void onCommentReplayMore(String mainCommentId, int page, int pageSize, String replyIds) {
            content.setIsAllowComment(true);
            OpenHandler.openHtmlCommentReplyActivity(getContext(), content, replyIds);
        }

        @JavascriptInterface
        public void onRequestComplete(int count) {
            showCommentCount(count, comment_number);
        }

        @JavascriptInterface
        public void onClickVideo(String resourceJson) {
            L.i(TAG, "onClickVideo " + resourceJson);
            OpenHandler.openVideoPlayer(NewsDetailActivity.this, "", resourceJson);
        }

        /***
         * 开启推送
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }


        /***
         * 点击学习结束
         */
        @JavascriptInterface
        public void onClickStudyEnd() {
            // Reports the study as finished. A successful response sets the page status to 1;
            // otherwise a toast is shown and the status is set back to 0.
            Api.finishStudy(content.getContentId(), content.getContentType(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    if (JsonParser.isSuccess(result)) {
                        changeStudyStatus(1);
                    } else {
                        ToastUtils.showToast("学习失败");
                        changeStudyStatus(0);
                    }
                }
            });
        }

        /***
         * 点击媒体
         */
        @JavascriptInterface
        public void onClickWeMediaDetail() {
            // The media id is a string; Integer.valueOf throws NumberFormatException on a value
            // that is not numeric.
            if (content != null) {
                if (TextUtils.isEmpty(content.getMediaId())) return;
                String mediaId = content.getMediaId();
                OpenHandler.openMediaDetail(getContext(), Integer.valueOf(mediaId));
            }
        }

        /***
         * 点击订阅
         */
        @JavascriptInterface
        public void subscribeWeMedia() {
            if (content != null) {
                if (TextUtils.isEmpty(content.getMediaId())) return;
                String mediaId = content.getMediaId();
                // A guest is sent to login; a logged-in user gets the subscription state from
                // MediaSubHandler.
                if (!User.getInstance().isLogined()) {
                    OpenHandler.openUserLoginActivity(getContext());
                } else {
                    /***
                     * 订阅处理。
                     */
                    MediaSubHandler.isSubscribe(Integer.valueOf(mediaId), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int state) {
                            if (success) {
                                /***
                                 * 订阅状态
                                 */
                                if (state == 1) {
                                    invokeJsInt("changeWeMediaStatus", 1);
                                    boolean isAllowPush = ConfigKeep.isAllowPush(false);
                                    if (!isAllowPush) {
                                        //提醒开启推送
                                        ShowPushDaloge();
                                    }
                                } else {
                                    /***
                                     * 取消订阅状态
                                     */
                                    invokeJsInt("changeWeMediaStatus", 0);
                                }
                            }
                        }
                    });

                }
            }

        }

        /***
         * 点击顶
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }
                Top top = new Top();
                top.setContentId(content.getRealId());
                top.setContentType(content.getContentType());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /***
         * 分享文章-朋友圈
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // The page's share buttons each map to one platform constant; showShare builds the
            // share helper on first use.
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        /***
         * 分享文章-微信好友
         */
        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);
        }

        /***
         * 分享文章-QQ
         */
        @JavascriptInterface
        public void onClickShareToQQ() {
            showShare(SHARE_MEDIA.QQ);
        }

        /***
         * 分享-》微博
         */
        @JavascriptInterface
        public void onClickShareToSina() {
            showShare(SHARE_MEDIA.SINA);
        }

        /***
         * 点击更多分享
         */
        @JavascriptInterface
        public void onClickShareToMore() {
            // The more-share dialog is opened with a type argument of 0.
            if (content == null) {
                return;
            }
            OpenHandler.openShareDialog(NewsDetailActivity.this, content, 0);
        }

        /**
         * 点击广告
         */
        @JavascriptInterface
        public void onClickAd() {
            // A non-empty link takes priority and opens a web view; otherwise the ad text, if
            // present, opens in a text box. With neither, nothing happens.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    //点击链接 activity_web_view
                    OpenHandler.openWebView(NewsDetailActivity.this, ad.getLink(), ad.getIsLinkShare(), ad.getTitle(), ad.getAdText());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                }
            }
        }

        @JavascriptInterface
        public void onClickImage(String imageUrls, String position, String index) {
            ArrayList<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrls)) {
                String[] imgs = imageUrls.replace("[", "").replace("]", "")
                        .replace("\"", "").replace("\"", "").split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imageList.add(imgs[i]);
                }
            } else {
                imageList.add(position);
            }
            OpenHandler.openImagesActivity(context, imageList, Integer.parseInt(index));
        }

        /**
         * 获取网页内容
         */
        @JavascriptInterface
        public String getBody() {
            // Returns the raw JSON of the article for the page to render.
            return content.getRootJson();
        }


        /**
         * 保存历史并设置网页内容
         */
        public void setData() {
            if (content == null) {
                return;
            }
            addHistory(content);
            invokeJs("setBody", "", "#228CDE");
        }

        /**
         * 设置评论点顶
         *
         * @param usercommentId 评论id
         * @param state
         */
        public void setCommentTop(String usercommentId, int state) {
            invokeJs("setCommentTop", usercommentId, state);
        }

        public void setIsGray(boolean isGray) {
            // Converts the flag to 1 or 0 for the page function changebg; it is called with the
            // app's gray-theme setting.
            invokeJsInt("changebg", isGray ? 1 : 0);
        }

        public void refreshComment() {//刷新评论
            invokeJs("onCommentSubmited");
        }

        public void toScrollComment() {
            // The flag is set before the scroll call, so the next onClickComment scrolls back to
            // the title.
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }

        /**
         * Caches the result in the activity so that the page can fetch it again through
         * getVoteResult.
         */
        public void setVoteResult(String voteResultJson) {
            NewsDetailActivity.this.voteResultJson = voteResultJson;
            invokeJs("setVoteResult", voteResultJson);
        }

        public void changeStudyStatus(int status) {
            invokeJsInt("changeStudyStatus", status);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        /**
         * 评论点顶
         *
         * @param id  评论id
         */
        @JavascriptInterface
        public void onClickTopComment(final String id) {
            // The Comment sent to TopCommentHandler carries only the id; on success the returned
            // count goes back to the page.
            final Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean success, int topCount) {
                    if (success) {
                        LogUtil.i("AAA", "点赞！");
                        setCommentTop(id, topCount);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClickAd(int cid) {
            OpenHandler.openAd(context, cid);
        }


        @JavascriptInterface
        public void onTagSearch(String word) {
        }

        /**
         * 点击内容链接
         *
         * @param cid  contentID 内容ID
         * @param id
         * @param type
         */
        @JavascriptInterface
        public void onClickContentLink(String cid, String id, String type) {
            // Only cid is checked for emptiness; id and type go through Integer.valueOf, so a null
            // or non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(cid)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(cid));
                content.setType(Integer.valueOf(type));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(context, content);
            }
        }

        @JavascriptInterface
        public void onClickReplyComment(String commentId) {
            if (content != null) {
                OpenHandler.openCommentToReply(context, content, commentId, false);
            }
        }

        @JavascriptInterface
        public void onClickCommentImage(String imageUrls, String iamgeUrl, String position) {
            String[] imgs = imageUrls.replace("[", "").replace("]", "").split(",");
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < imgs.length; i++) {
                imageList.add(imgs[i]);
            }
            OpenHandler.openImagesActivity(context, imageList, Integer.parseInt(position));
        }

        /***
         * 加载评论回复
         * @param commentId
         * @param replyIds
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String replyIds) {
            // Fetches the replies by their ids; the result is cached in commentMoreJson and sent
            // to the page for the given comment.
            Api.listCommentByCommentIds(replyIds, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        setMoreCommentReply(commentId, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The cached copy lets the page pull the same replies again through getMoreCommentReply.
         */
        public void setMoreCommentReply(String commentId, String result) {
            commentMoreJson = result;
            invokeJs("setMoreCommentReply", commentId, result);

        }

        /**
         * 点击投票选项
         *
         * @param voteId
         * @param voteOption
         * @param drawRaffleOptionId
         */
        @JavascriptInterface
        public void submitVote(String voteId, String voteOption, String drawRaffleOptionId) {
            //判断是否登录
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), voteId, voteOption, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The message is always shown and the result pushed to the page; only
                            // a flag of 1 also shows the points toast and, when an option id is
                            // given, requests a raffle chance.
                            int flag = JsonParser.addBallotData(result);
                            JSONObject jo = JsonParser.filterData(result);
                            showToast(jo.getString("message"));
                            setVoteResult(jo.toString());
                            if (flag == 1) {
                                ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(result));
                                if (!TextUtils.isEmpty(drawRaffleOptionId)) {
                                    TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(context, Integer.parseInt(drawRaffleOptionId), Integer.parseInt(voteId), 3, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }
                });
            } else {
                OpenHandler.openUserLoginActivity(context);
            }
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Opens the full comment list for the bridge's Content.
            OpenHandler.openCommentActivity(NewsDetailActivity.this, content);
        }

        @JavascriptInterface
        public void onClickRelatedContent(final String cid) {
            //点击相关新闻/直播
            if (content == null) {
                return;
            }
            // Looks up the related entry inside the loaded article by its numeric id; cid must
            // parse as an integer.
            Content mContent = content.getRelatedContentById(Integer.valueOf(cid));
            OpenHandler.openContent(context, mContent);
        }


        private void updateTopView(int state, ImageView topIV1, TextView topCountTV, boolean isAdd) {
            if (state == 0) {
                topCountTV.setVisibility(View.GONE);
            } else {
                topCountTV.setVisibility(View.VISIBLE);
                topCountTV.setText(state + "");
            }

        }


        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * The Java to page helpers below each call one named JS function with the id or no
         * argument.
         */
        public void changedToTop(int id) {
            invokeJs("changedToTop", id);
        }

        public void unChangedToTop(int id) {
            invokeJs("unChangedToTop", id);
        }

        public void setTop(int id) {
            invokeJs("setTop", id);
        }

        public void setCancleTop(int id) {
            invokeJs("unSetTop", id);
        }

        /**
         * 停止媒体播放
         */
        public void stopMedia() {
            invokeJs("stopMedia");
        }

        private void ShowPushDaloge() {
            invokeJs("showOpenSubscribeTip");
        }

        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }

    }

    /****
     * 字体设置
     */
    private void onClickFontSize() {
        // Same dialog as setTextType; on a change the zoom is reapplied from the saved setting.
        OpenHandler.openTextSizeSetupDialog(NewsDetailActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int size) {
                setTextSize();
            }
        });
    }

    /**
     * Replaces the StarrySky playlist with a one-item list, so playMusicByIndex(0) plays this
     * song.
     */
    private void initAudioModel(SongInfo songInfo) {
        final ArrayList<SongInfo> songInfos = new ArrayList<>();
        songInfos.add(songInfo);
        StarrySky.Companion.with().updatePlayList(songInfos);
    }

    /***
     * 监听
     */
    private void initAudioPlayerListener() {
        // The observer is bound to this activity's lifecycle. START switches to the playing icon
        // and hides the first-play button; completion, pause and stop show the stop icon; an error
        // stops playback.
        StarrySky.Companion.with().playbackState().observe(NewsDetailActivity.this, new androidx.lifecycle.Observer<PlaybackStage>() {
            @Override
            public void onChanged(final PlaybackStage playbackStage) {
                switch (playbackStage.getStage()) {
                    case "START":
                        GlideApp.with(getContext()).load(R.mipmap.icon_audio_play).into(playBtn);
                        firstPlayBtn.setVisibility(View.GONE);
                        break;
                    case "COMPLETION"://播放结束
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "PAUSE"://暂停
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "STOP"://停止
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "ERROR"://播放失败
                        StarrySky.Companion.with().stopMusic();
                        break;
                }
            }
        });
        // Calls the play-button helper first, then checks the player: if isIdea, it plays index 0
        // and reports the start; if playing, it pauses; in any other state it calls restoreMusic.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QianChuanBPHelper.playButtonClick(content.getContentType(), content.getPublishTime(), content.getSource());
                if (StarrySky.Companion.with().isIdea()) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                    TJAppProviderImplWrap.getInstance().QianChuanBroadcastStart(content.getRealId(), content.getContentType(), content.getSource(), content.getEditorId(), content.getEditor(), 0L);
                } else if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else if (StarrySky.Companion.with().isPaused()) {
                    StarrySky.Companion.with().restoreMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    public void mCollect() {
        // Sets a listener on the collect button with the same logic as onClickCollect; it reads
        // content at click time.
        btn_collect.setOnClickListener(v -> {
            CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
                @Override
                public void onAdd(boolean isAdd) {
                    if (isAdd) {
                        content.setIsCollect(1);
                        initCollectState(1);
                    }
                }

                @Override
                public void oncancel(boolean iscanncel) {
                    if (iscanncel) {
                        content.setIsCollect(0);
                        initCollectState(0);
                    }
                }
            });
        });
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
                aa.setDuration(300);
                progressBar.startAnimation(aa);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                aa.setDuration(500);//界面播放效果
                progressBar.startAnimation(aa);
                progressBar.setVisibility(View.GONE);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setContent(content);
                bridge.setIsGray(AppThemeManager.getInstance().isGrayTheme());
                setTextSize();
                String useragent = web.getSettings().getUserAgentString();
                LogUtil.e(NewsDetailActivity.TAG, "onPageFinished -->userAgentString" + useragent);

                // View.setOnScrollChangeListener exists only from API 23, so older devices never
                // switch the media header.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //6.0及以上监听滚动，切换媒体号标题栏
                    if (!TextUtils.isEmpty(content.getMediaName())) {
                        web.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View view, int l, int t, int oldl, int oldt) {
                                // Past the threshold the media header appears; the logo is hidden
                                // in both branches.
                                if (t > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                    LogUtil.d(NewsDetailActivity.TAG, " 订阅号onScrollChange: l=" + l + "t=" + t);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.VISIBLE);
                                } else {
                                    LogUtil.d(NewsDetailActivity.TAG, " 极目新闻onScrollChange: l=" + l + "t=" + t);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }

            }
            isFinished = true;
            progressBarMiddle.setVisibility(View.GONE);//加载动画图标隐藏
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                //点击链接 activity_web_view
                OpenHandler.openWebView(NewsDetailActivity.this, url, 0, "", "");
            }
            return true;
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        /**
         * Mirrors the page load progress, 0 to 100, on the top progress bar.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //竖屏就用这个
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing when no custom view is shown; otherwise it removes the view, clears the
            // field, notifies the stored callback and keeps portrait orientation.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // An exception thrown by the stored callback is ignored, so the orientation call still
            // runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //切回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }




}
