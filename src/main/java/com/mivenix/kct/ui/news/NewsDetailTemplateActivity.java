/*
 * Shows one article: it fetches the article by id, then loads a bundled HTML template into a
 * WebView whose script reads the article and related data back through a bridge object registered
 * as "java". initEventAndData reads the intent extras and calls requestData; a successful response
 * fills the bottom bar and calls initWebView; when the page finishes, MyWebViewClient hands the
 * Content to the bridge, which pushes setBody to the page and fetches the "others" data (collect
 * flag, comment count, related list). Bridge methods marked @JavascriptInterface are called by
 * page script, while its plain public methods call page functions by name through invokeJs. The
 * activity and the bridge share fields such as content, voteResultJson, commentMoreJson and the
 * others bean. Pairs of timestamps set in the lifecycle callbacks feed the browsing, score and
 * QianChuan analytics.
 */
package com.mivenix.kct.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Ad;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.ImageTextContentOthersByIdBean;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.event.MediaSubEvent;
import com.mivenix.kct.event.RecommendChannelEvent;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.base.ZanStateCallback;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.ShakeChanceHandler;
import com.mivenix.kct.ui.handler.TopCommentHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.setting.TextSizeSetupDialog;
import com.mivenix.kct.ui.share.ShareActivity;
import com.mivenix.kct.ui.user.PDFActivity;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.utils.AnalyticsUtils;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.ImageUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.mivenix.kct.view.EmptyLayout;
import com.google.gson.Gson;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.event.NewsDetialEvent;
import com.tj.tjshare.event.ShareResultEvent;
import com.tj.tjshare.handler.ShareHandler;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailTemplateActivity extends BaseActivityByDust {
	/**
	 * Vertical scroll offset of the WebView, in pixels, past which the top logo is swapped for the
	 * media header; it is checked by the scroll listener that onPageFinished installs.
	 */
	public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
	/**
	 * Intent extra keys read by initIntent; a missing cid yields 0, which requestData treats as
	 * "no article" and skips the request.
	 */
	public static final String EXTRA_CID = "cid";
	public static final String EXTRA_COUNTID = "countID";
	public static final String INTENT_KEY_FROM_FLAG = "from_flag";
	public static final String INTENT_KEY_LOG_ID = "log_id";
	public static final String INTENT_KEY_JIMU_PLUS = "jimu_plus";
	private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();
	/**
	 * Asset folder holding the HTML templates; requestData appends "001.html" to it to build
	 * news_template_uri before initWebView loads it.
	 */
	public String base_template_uri = "file:///android_asset/detail_news/";
	/**
	 * Stays empty until the first successful detail response, so the WebView is only created and
	 * loaded once content exists.
	 */
	public String news_template_uri = "";
	@ViewInject(R.id.btn_bottom_share)
	private ImageView btn_bottom_share;
	@ViewInject(R.id.tv_bottom_share)
	private TextView share_number;
	@ViewInject(R.id.btn_collect)
	private ImageView favoriteBtn;
	@ViewInject(R.id.btn_praise)
	private ImageView btn_praise;
	@ViewInject(R.id.btn_comment)
	private ImageView btn_comment;
	@ViewInject(R.id.btn_comment_publish)
	private TextView btn_comment_publish;
	@ViewInject(R.id.comment_number)
	private TextView comment_number;
	@ViewInject(R.id.praise_number)
	private TextView praise_number;
	@ViewInject(R.id.re_praise)
	private RelativeLayout rePraise;
	@ViewInject(R.id.re_comment)
	private RelativeLayout reComment;
	@ViewInject(R.id.ll_media_top)
	private LinearLayout media_topLL;
	@Deprecated
	@ViewInject(R.id.rl_player_shuziren)
	private View rl_shuziren;
	@ViewInject(R.id.iv_news_top)
	private ImageView news_top_logoIV;
	@ViewInject(R.id.empty_layout)
	private EmptyLayout emptyLayout;
	@ViewInject(R.id.lin_webView)
	private LinearLayout lin_webView;
	@ViewInject(R.id.media_head)
	private ImageView mediaHeadIV;
	@ViewInject(R.id.media_name)
	private TextView mediaNameTV;
	@ViewInject(R.id.progress_bar_top)
	private ProgressBar progressBar;
	/**
	 * Last vote result JSON; setVoteResult stores it here before pushing it, so page script can
	 * also pull it back through getVoteResult.
	 */
	private String voteResultJson;
	/**
	 * Last reply list; setMoreCommentReply stores it and page script reads it through
	 * getMoreCommentReply.
	 */
	private String commentMoreJson;
	private int cid;
	/**
	 * Set when the activity is created; onDestroy compares it with outTime to decide whether the
	 * browsing score is awarded.
	 */
	private long inTime;
	/**
	 * Restarted on each resume and cleared to 0 after onPause reports the browsing span.
	 */
	private long startTime;
	/**
	 * qcInTime and qcOutTime bracket the visible period reported by QianChuanFun("out");
	 * qcStartTime and qcEndTime bracket the detail request and give the load time reported by
	 * QianChuanFun("in").
	 */
	private long qcInTime;
	private long qcOutTime;
	private long qcStartTime;
	private long qcEndTime;
	private long outTime;
	private long inPageTime;
	/**
	 * Article parsed from the detail response; null until the first success, and many handlers
	 * return early while it is null.
	 */
	private Content content;
	private WebView web;
	private WebSettings settings;
	/**
	 * True after the comment button scrolled the page to the comments, so the next tap scrolls
	 * back to the body; only toScrollComment and toScrollContent change it.
	 */
	private boolean scrolledComment = false;
	/**
	 * False while a newly built WebView loads its template; onPageFinished sets it so the progress
	 * fade and the bridge setup run for the first finish only.
	 */
	private boolean isFinished;
	private boolean isJimuPlus;
	/**
	 * Raw JSON of the "others" response, handed to the page by getTextContentOthers; empty until
	 * that request succeeds.
	 */
	private String mImageTextContentOthersByIdBeanResult = "";
	/**
	 * Related article titles passed to the share dialogs; filled on the first share and not
	 * cleared afterwards, so later shares reuse the same list.
	 */
	private ArrayList<String> relatedTitles = new ArrayList<>();
	/**
	 * Recreated by every initWebView, so it refers to the WebView currently shown.
	 */
	private JSBridgeInterface bridge;
	@ViewInject(R.id.fl_video)
	private FrameLayout mLayout;
	/**
	 * Full-screen video view supplied by the WebView; non-null means full screen is showing, and
	 * onShowCustomView then refuses a second view.
	 */
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
	private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;
	@ViewInject(R.id.btn_voice_play)
	private ImageView playBtn;
	@ViewInject(R.id.btn_voice_first_play)
	private ImageView firstPlayBtn;
	@ViewInject(R.id.fab_shuziren)
	private View fab_shuziren;
	/**
	 * Audio info returned by getVideoByContentId; counted as playable only when its song URL is
	 * non-empty.
	 */
	private SongInfo shuZiRenInfo;
	/**
	 * Top-level comment count shown beside the comment button; set from the others response and
	 * increased by one for each top-level comment published here.
	 */
	private int mCommentCount;
	private String logId;
	private boolean isScrollBottom = true;
	private int countId;
	private int fromFlag;

	@Override
	protected void initEventAndData() {
		// A retry tap only switches the layout to status 1, the same status requestData sets while
		// loading; the reload view handled by onClickReload is what issues the request.
		emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
			@Override
			public void onRetry() {
				emptyLayout.setEmptyStatus(1);
			}
		});

		// Both start times are taken before the request, so the 15-second threshold in onDestroy
		// includes time spent loading.
		qcInTime = System.currentTimeMillis();
		inTime = System.currentTimeMillis();
		Log.e("详情页", "进入时间：" + inTime);
		Log.e("详情页", "进入页面时间：" + inPageTime);
		// initIntent has to run before initContent because requestData reads cid, countId and
		// fromFlag.
		Intent intent = getIntent();
		initIntent(intent);
		initContent();

		// Registered here and unregistered in onDestroy, so the share and text-size events are
		// only received between those two calls.
		EventBus.getDefault().register(this);
	}

	/**
	 * Copies the extras into fields; onNewIntent calls it too, so a reused activity switches to
	 * the new article. Missing ints default to 0 and logId may be null.
	 */
	private void initIntent(Intent intent) {
		cid = intent.getIntExtra(EXTRA_CID, 0);
		countId = intent.getIntExtra(EXTRA_COUNTID, 0);
		fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
		isJimuPlus = intent.getBooleanExtra(INTENT_KEY_JIMU_PLUS, false);
		logId = intent.getStringExtra(INTENT_KEY_LOG_ID);
	}

	/**
	 * Gates both the visibility of fab_shuziren and its click handler on downloaded info that
	 * carries a non-empty song URL.
	 */
	private boolean shuZiRenCanPlay() {
		return shuZiRenInfo != null && !StringUtil.isEmpty(shuZiRenInfo.getSongUrl());
	}

	/**
	 * With the jimu_plus flag set and audio hidden for this content, no request is made and
	 * fab_shuziren keeps the visibility it already had. Otherwise the response decides visibility;
	 * errors, cancellations and completion are ignored, leaving the button unchanged.
	 */
	private void initShuZiRen() {
		if (isJimuPlus && !content.isShowAudio()) {
			return;
		}
		Api.getVideoByContentId(content.getRealId(), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				shuZiRenInfo = JsonParser.getAudioInform(result);
				fab_shuziren.setVisibility(shuZiRenCanPlay() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	@SuppressLint("JavascriptInterface")
	public void setTextType() {
		OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
			@Override
			public void onTextSizeSetupChange(int textSize) {
				setTextSize();
			}
		});
	}

	/**
	 * Starts the detail request and the enter analytics, then binds the first play button. A tap
	 * does nothing before content arrives or when realId is not positive; otherwise it records the
	 * tap, initializes the player, attaches the playback observer and asks AudioPlayerHelper to
	 * fetch and play the article audio.
	 */
	private void initContent() {
		LogUtil.e(TAG, "cid==" + cid);
		requestData();
		AnalyticsUtils.comeIn(cid + "", true);
		firstPlayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content == null) {
					return;
				}
				QianChuanBPHelper.playButtonClick(content.getContentType(),content.getPublishTime(),content.getSource());
				int realId = content.getRealId();
				if (realId <= 0) {
					return;
				}
				TJBase.getInstance().initAudioPlayer();
				initAudioPlayerListener();
				AudioPlayerHelper.getAudioInform(getContext(), realId, true, content);
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initIntent(intent);
		initContent();
	}

	@Override
	public void onResume() {
		super.onResume();
		startTime = System.currentTimeMillis();
		qcInTime = System.currentTimeMillis();
		if (content != null)
			QianChuanFun("in");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (content != null) {
			BuryingPointHelper.appNewsBrowsing(logId, content, startTime, System.currentTimeMillis());
			startTime = 0;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		qcOutTime = System.currentTimeMillis();
		if (content != null) {
			qcStartTime = 0;
			qcEndTime = 0;
			QianChuanFun("out");
		}
	}

	@Override
	protected void onDestroy() {
		outTime = System.currentTimeMillis();
		if (outTime - inTime > 15 * 1000) {
			if (content != null && User.getInstance().isLogined()) {
				BaseApi.addUnifiedScore("lnr", content.getContentType(), content.getContentId(), content.getTitle(), "浏览内容", null);
			}
		}
		AnalyticsUtils.getOut(cid + "", true);
		// The WebView is detached first, then its "java" interface and JavaScript are turned off
		// before destroy, since page script could otherwise still reach the bridge while the
		// activity finishes.
		lin_webView.removeView(web);
		if (web != null) {
			web.removeJavascriptInterface("java");
			web.getSettings().setJavaScriptEnabled(false);
			web.clearHistory();
			web.removeAllViews();
			web.destroy();
		}

		EventBus.getDefault().unregister(this);

		if (bridge != null) {
			bridge.stopMedia();
		}

		super.onDestroy();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		// Reset so that onPageFinished performs its one-time setup for this new page.
		isFinished = false;
		lin_webView.removeAllViews();
		@SuppressLint("InflateParams")
		View inflate = View.inflate(context, R.layout.include_video_x5_webview, null);

		web = inflate.findViewById(R.id.webView_text);

		// Initial scale is a percentage, so 100 starts the page at its natural size.
		web.setInitialScale(100);
		web.setWebChromeClient(new MyWebChromeClient());
		web.setWebViewClient(new MyWebViewClient());
		settings = web.getSettings();
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setUserAgentString("自定义标记");
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web.setDownloadListener(new WebViewDownloadListener());
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// The bridge is registered under the name "java" before loadUrl so template script can
		// reach it as soon as it runs.
		bridge = new JSBridgeInterface(this, web);
		web.addJavascriptInterface(bridge, "java");
		web.loadUrl(news_template_uri);
		lin_webView.addView(inflate);
		// A long press on an image offers a single save item; the image at the hit URL is fetched
		// as a bitmap with Glide and saved once ready. Other targets return false so the WebView
		// handles them as usual.
		web.setOnLongClickListener(v -> {
			WebView.HitTestResult result = web.getHitTestResult();
			if ((result.getType() == WebView.HitTestResult.IMAGE_TYPE
					|| result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
				new AlertDialog.Builder(context)
						.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
							String imgUrl = result.getExtra();
							switch (which) {
								case 0:
									GlideApp.with(context)
											.asBitmap()
											.load(imgUrl)
											.into(new SimpleTarget<Bitmap>() {
												@Override
												public void onResourceReady(
														@NonNull Bitmap resource,
														@Nullable Transition<? super Bitmap> transition) {
													dialog.dismiss();
													ImageUtils.saveImage(resource);
												}
											});
									break;
							}
						}).show();
				return true;
			}
			return false;
		});
	}

	/**
	 * Maps player stages to the two play buttons: START swaps the first play button for the
	 * animated one, STOP and PAUSE show the static icon, COMPLETION brings the first play button
	 * back, and ERROR stops playback.
	 */
	private void initAudioPlayerListener() {
		StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
			@Override
			public void onChanged(PlaybackStage playbackStage) {
				switch (playbackStage.getStage()) {
					/*
                   该阶段表示：音频资源被销毁
                 */
					case "STOP":
						playBtn.setImageResource(R.mipmap.icon_detail_audio);
						break;
					/*
                   该阶段表示：点击了暂停播放按钮，音频暂停播放
                 */
					case "PAUSE":
						playBtn.setImageResource(R.mipmap.icon_detail_audio);
						break;
					/*
                   该阶段表示：点击了播放按钮，音频开始播放
                 */
					case "START":
						GlideUtils.loadGif(getContext(), R.mipmap.tjplayer_live_playe, playBtn);
						firstPlayBtn.setVisibility(View.GONE);
						playBtn.setVisibility(View.VISIBLE);
						break;
					/*
                   该阶段表示：播放发生错误
                 */
					case "ERROR":
						StarrySky.Companion.with().stopMusic();
						break;
					/*
                  该阶段表示：音频播放完成
                 */
					case "COMPLETION":
						playBtn.setImageResource(R.mipmap.icon_detail_audio);
						firstPlayBtn.setVisibility(View.VISIBLE);
						playBtn.setVisibility(View.GONE);
						break;
				}
			}
		});
	}

	@Event(R.id.back_love_nav)
	private void onClickBack(View view) {
		finish();
	}

	/**
	 * Both the layout view and the floating button open ShuZiRenActivity, and only when
	 * shuZiRenCanPlay holds.
	 */
	@Event({R.id.rl_player_shuziren, R.id.fab_shuziren})
	private void onClickShuZiRen(View view) {
		if (shuZiRenCanPlay()) {
			ShuZiRenActivity.start(this, shuZiRenInfo.getSongUrl(), shuZiRenInfo.getSongName());
		}
	}

	/**
	 * Applies the stored text zoom, 100 percent by default; settings is assigned in initWebView,
	 * so this must run after the WebView exists.
	 */
	private void setTextSize() {
		int def = 100;
		int textZoom = ConfigKeep.getTextZoom(def);
		settings.setTextZoom(textZoom);
	}

	@Event(R.id.btn_comment_publish)
	private void onClickPublishComment(View view) {
		if (content == null) {
			return;
		}
		if (content.isAllowComment()) {
			OpenHandler.openCommentPublishForResult(this, content, false);
		} else {
			ToastUtils.showToast("该内容不允许评论");
		}
	}

	/**
	 * 收藏
	 */
	@Event(R.id.btn_collect)
	private void onClickCollect(View view) {
		if (content == null) {
			return;
		}
		if (mImageTextContentOthersByIdBeanData == null) {
			return;
		}
		CollectHelper.collectNewsHandler(content, mImageTextContentOthersByIdBeanData.getIsCollect(),
				fromFlag, new CollectCallback() {
					@Override
					public void onAdd(boolean isSuccess) {
						if (isSuccess) {
							mImageTextContentOthersByIdBeanData.setIsCollect(1);
							initCollectState(1);
							BuryingPointHelper.appCollectClick(logId, content);
						}
					}

					@Override
					public void oncancel(boolean isSuccess) {
						if (isSuccess) {
							mImageTextContentOthersByIdBeanData.setIsCollect(0);
							initCollectState(0);
						}
					}
				});
	}

	@Event(R.id.btn_comment)
	private void onClickComment(View view) {
		if (scrolledComment) {
			if (comment_number != null) {
				comment_number.setVisibility(mCommentCount == 0 ? View.GONE : View.VISIBLE);
				comment_number.setText("" + mCommentCount);
			}
			if (bridge != null) {
				bridge.toScrollContent();
			}
		} else {
			comment_number.setVisibility(View.VISIBLE);
			comment_number.setText("正文");
			if (bridge != null) {
				bridge.toScrollComment();
			}
		}
	}

	/**
	 * 1 means collected; any other value shows the uncollected icon.
	 */
	private void initCollectState(int isCollect) {
		if (isCollect == 1) {
			favoriteBtn.setImageResource(R.mipmap.icon_detail_collect);
		} else {
			favoriteBtn.setImageResource(R.mipmap.icon_detail_uncollect);
		}
	}

	@Event(R.id.btn_bottom_share)
	private void onClickBottomShare(View view) {
		if (content == null) {
			return;
		}
		if (relatedTitles.isEmpty()) {
			if (mImageTextContentOthersByIdBean != null) {
				ImageTextContentOthersByIdBean.DataBean data = mImageTextContentOthersByIdBean.getData();
				if (data != null) {
					List<ImageTextContentOthersByIdBean.DataBean.RelatedListBean> relatedList = data.getRelatedList();
					if (relatedList != null && relatedList.size() > 0) {
						for (int i = 0; i < relatedList.size(); i++) {
							relatedTitles.add(relatedList.get(i).getTitle());
						}
					}
				}
			}
		}
		OpenHandler.openShareDialog(this, content, fromFlag == FromFlag.MEDIAL ? 3 : 1, relatedTitles);
	}

	@Event(R.id.tv_reload)
	private void onClickReload(View view) {
		requestData();
	}

	/**
	 * Skips when cid is not positive. Otherwise it shows loading, stamps qcStartTime and requests
	 * the detail. On success it parses content, starts the side requests (audio, click count,
	 * history), fills the media header, loads the template, sets comment and like visibility,
	 * binds the praise button, sends the "in" event and refreshes the share count. An exception in
	 * that chain is printed and leaves the screen as it is; a failed result shows status 3 with a
	 * retry message, a network error status 2.
	 */
	private void requestData() {
		Log.e("详情页", "获取详情请求开始时间：" + (System.currentTimeMillis() - inPageTime));
		if (cid <= 0) {
			return;
		}
		emptyLayout.setEmptyStatus(1);
		User.getInstance();
		qcStartTime = System.currentTimeMillis();
		Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
			@Override
			public void onSuccess(String response) {
				// Stamped before parsing, so the reported load time covers only the network round
				// trip.
				qcEndTime = System.currentTimeMillis();
				Result result = JsonParser.getResult(response);
				if (result.isSuccess()) {
					try {
						Log.e("详情页", "获取详情接口结果时间：" + (System.currentTimeMillis() - inPageTime));
						emptyLayout.hide();
						content = JsonParser.getImageTextContentById(response);
						if (content != null) {
							initShuZiRen();
							// Both audio buttons show only when the jimu_plus flag is off and the
							// content allows audio.
							playBtn.setVisibility(!isJimuPlus && content.isShowAudio() ? View.VISIBLE : View.GONE);
							firstPlayBtn.setVisibility(!isJimuPlus && content.isShowAudio() ? View.VISIBLE : View.GONE);
							//添加浏览数
							String clickSource = content.getContentCreationTime();
							BaseApi.clickPlayCount(context, content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(clickSource) ? content.getPublishTime() : clickSource, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);
							addHistory(content);
							// fromFlag is stored on content before the WebView is built, so the
							// bridge and share helpers see it.
							content.setIsSpecialContent(fromFlag);
							content.setFromFlag(fromFlag);
							if (!TextUtils.isEmpty(content.getMediaName())) {
								String mediaHeadUrl = content.getMediaHeadUrl();
								String mediaName = content.getMediaName();
								mediaNameTV.setText(mediaName + "");
								GlideUtils.loaderCircleHead(context, mediaHeadUrl, mediaHeadIV);
							}
							// Every article uses the same template file.
							news_template_uri = base_template_uri + "001.html";
							initWebView();
							ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(response));
							if (content.isAllowComment()) {
								btn_comment_publish.setVisibility(View.VISIBLE);
								reComment.setVisibility(View.VISIBLE);
							} else {
								btn_comment_publish.setVisibility(View.GONE);
								reComment.setVisibility(View.GONE);
							}
							if (content.isAllowLikes()) {
								rePraise.setVisibility(View.VISIBLE);
							} else {
								rePraise.setVisibility(View.GONE);
							}
							// Binds the native praise button; after each toggle the page's like
							// count is updated through changedToTop or unChangedToTop, and the
							// praise analytics event fires only when the result is liked.
							TopHandler.easyTop(context, content.toTop(), btn_praise, praise_number, new ComZanStateCallback() {
								@Override
								public void onComplete(boolean isTop, int topCount) {
									if (bridge != null) {
										if (isTop) {
											BuryingPointHelper.appPraiseClick(logId, content);
											bridge.changedToTop(topCount);
										} else {
											bridge.unChangedToTop(topCount);
										}
									}
								}
							});
							QianChuanFun("in");
							ShareHandler.easyShare(Share.share(content.getContentType(),
									content.getRealId()), share_number, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showToast(result.getMsg());
					emptyLayout.setEmptyStatus(3);
					emptyLayout.setEmptyMessage("查无内容\n点击重试");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				emptyLayout.setEmptyStatus(2);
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
	 * Records the article in viewing history using its contentId and cover image.
	 */
	private void addHistory(Content content) {
		Api.addHistoryRecord(content.getContentType(), content.getContentId(), content.getImgUrl(), content.getTitle(), fromFlag, "", null);
	}

	/**
	 * share内容的请求请回调处理
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShareResult(ShareResultEvent event) {
		// 底部分享数字显示
		if (content == null) {
			return;
		}
		Share share = event.getShare();
		if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
			BuryingPointHelper.appShareClick(logId, content, share.getShareType());
			ShareHandler.easyShare(Share.share(content.getContentType(),
					content.getRealId()), share_number, null);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ShareActivityClicks(final NewsDetialEvent event) {
		if (event != null) {
			int typw = event.getType();
			if (typw == 1) {
				OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
					@Override
					public void onTextSizeSetupChange(int textSize) {
						setTextSize();
					}
				});
			} else if (typw == 2) {
				if (content == null) {
					return;
				}
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(TJAppProviderImplWrap.getInstance().handleShareUrl(content.getRealId(), content.getContentType(), content.getShareUrl()));
				Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Finds this process's name by matching its pid in the running process list; returns null when
	 * the list is null or no entry matches.
	 */
	public static String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	/**
	 * 非主进程的 webview data dir 另起目录
	 * @param context
	 */
	private static void handleWebviewDir(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return;
		}
		try {
			String suffix = "";
			String processName = getProcessName(context);
			if (!TextUtils.equals(context.getPackageName(), processName)) {
				if (TextUtils.isEmpty(processName)) {
					processName = context.getPackageName();
				}
				WebView.setDataDirectorySuffix(processName);
				suffix = "_" + processName;
			}
			tryLockOrRecreateFile(context, suffix);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lock file path under the app data dir, built with the suffix. A missing file is left alone;
	 * if a lock can be taken it is released at once; if another holder has it, or locking throws,
	 * the file is deleted and recreated.
	 */
	private static void tryLockOrRecreateFile(Context context, String suffix) {
		String lockPath = context.getDataDir().getAbsolutePath() + "/hbrb_app_webview" + suffix + "/webview_data.lock";
		File file = new File(lockPath);
		if (file.exists()) {
			try {
				FileLock fileLock = new RandomAccessFile(file, "rw").getChannel().tryLock();
				if (fileLock != null) {
					fileLock.close();
				} else {
					createFile(file, file.delete());
				}
			} catch (Exception e) {
				e.printStackTrace();
				createFile(file, file.exists() ? file.delete() : false);
			}
		}
	}

	/**
	 * Creates the file only when the delete succeeded and the file is now absent; errors are
	 * printed.
	 */
	private static void createFile(File file, boolean deleted) {
		try {
			if (deleted && !file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 999) {
				if (bridge != null) {
					bridge.getCommentRequest(0, 10, "0");
				}
				if (data == null) {
					return;
				}
				String keyWord = data.getStringExtra("keyword");
				BuryingPointHelper.appPublishCommentClick(logId, content, keyWord);

				String parentId = data.getStringExtra("parentId");
				if ((comment_number != null) && (TextUtils.isEmpty(parentId))
						|| TextUtils.equals(parentId, "0")) {
					comment_number.setText(String.valueOf(++mCommentCount));
				}
			}

		}
	}

	/**
	 * "in" reports the load time qcEndTime - qcStartTime, e.g. a request stamped at 1000 ms and
	 * answered at 1350 ms gives 350; any other type reports the visible time qcOutTime - qcInTime
	 * plus isScrollBottom. content must be non-null; callers check it.
	 */
	private void QianChuanFun(String type) {
		if (type.equals("in")) {
			QianChuanBPHelper.contentDetailIn(content.getEditorId(), content.getEditor(), content.getContentId(), content.getSource(), content.getContentType(), qcEndTime - qcStartTime);
		} else {
			QianChuanBPHelper.contentDetailOut(content.getEditorId(), content.getEditor(), content.getContentId(), content.getSource(), content.getContentType(), qcOutTime - qcInTime, isScrollBottom);
		}
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			L.i(TAG, "onPageStarted " + url);
			if (!isFinished) {
				progressBar.setVisibility(View.VISIBLE);
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(300);
				progressBar.startAnimation(animation);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isFinished) {
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(500);
				progressBar.startAnimation(animation);
				progressBar.setVisibility(View.GONE);
				String title = view.getTitle();

				L.i(TAG, "onPageFinished title: " + title + " url:" + url);
				bridge.setContent(content);
				setTextSize();
				String userAgentString = web.getSettings().getUserAgentString();
				LogUtil.e(TAG, "onPageFinished -->userAgentString" + userAgentString);

				// 处理"滑动到媒体头部，把logo换成订阅号标志"
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(content.getMediaName())) {
					View.OnScrollChangeListener mScrollChangedListener = new View.OnScrollChangeListener() {
						@Override
						public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
							if (scrollY > NewsDetailTemplateActivity.SCROLL_SHOW_MEDIA_TITLE_DIST) {
								LogUtil.d(TAG, " 订阅号onScrollChange: l=" + scrollX + "t=" + scrollY);
								news_top_logoIV.setVisibility(View.GONE);
								media_topLL.setVisibility(View.VISIBLE);
							} else {
								LogUtil.d(TAG, " 极目新闻onScrollChange: l=" + scrollX + "t=" + scrollY);
								news_top_logoIV.setVisibility(View.VISIBLE);
								media_topLL.setVisibility(View.GONE);
							}
						}
					};
					web.setOnScrollChangeListener(mScrollChangedListener);
				}

			}

			// Set after the block so later finishes of the same WebView skip the one-time setup.
			isFinished = true;

			if (content == null) {
				return;
			}

			Top top = new Top();
			top.setContentId(content.getRealId());
			top.setContentType(content.getContentType());
			// "09" is used as the like type when the content carries none.
			top.setLikeType(StringUtil.isEmpty(content.getLikeType()) ? "09" : content.getLikeType());
			TopHandler.queryZanState(top, new ZanStateCallback() {
				@Override
				public void onComplete(boolean success, boolean isZaned, int zanCount) {
					if (success && isZaned) {
						bridge.changedToTop(zanCount);
					} else {
						bridge.unChangedToTop(zanCount);
					}
				}
			});
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!TextUtils.isEmpty(url)) {
				OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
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

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			progressBar.setProgress(newProgress);

			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			L.d(TAG, "onJsAlert " + message);
			return super.onJsAlert(view, url, message, result);
		}

		/*
		 * 播放网络视频时全屏会被调用的方法
		 */
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// 如果一个视图已经存在，那么立刻终止
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			mCustomView = view;
			mCustomView.setVisibility(View.VISIBLE);
			mCustomViewCallback = callback;
			mLayout.addView(mCustomView);
			mLayout.setVisibility(View.VISIBLE);
			mLayout.bringToFront();// 设置视频全屏播放
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏播放。
		}

		/*
		 * 视频播放退出全屏会被调用的方法
		 */
		@Override
		public void onHideCustomView() {
			super.onHideCustomView(); // 如果自定义视图不存在，就什么也不做
			if (mCustomView == null) {
				return;
			}
			mCustomView.setVisibility(View.GONE);
			mLayout.removeView(mCustomView);
			mCustomView = null;
			mLayout.setVisibility(View.GONE);// 退出全屏播放
			try {
				mCustomViewCallback.onCustomViewHidden();
			} catch (Exception e) {
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	class JSBridgeInterface extends JSTool {
		private Content content;
		private JSONObject mData;

		/**
		 * Called from onPageFinished; the page's data calls depend on it having run.
		 */
		public void setContent(Content content) {
			this.content = content;
			setData();
		}

		public JSBridgeInterface(Activity context, WebView webView) {
			super(context, webView);
		}

		public void stopMedia() {

		}

		@JavascriptInterface
		public void onClickVideo(String videoUrl) {
			L.i(TAG, "onClickVideo " + videoUrl);
			OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", videoUrl);
		}

		@JavascriptInterface
		public void onClickActivity(String activityID) {
			L.i(TAG, "onClickActivity " + activityID);
			String url = "https://h5.news.example/jmythapp/#/index_share?contentType=1&activityId=" + activityID + "&cId=0";
			TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,
					url, "", 0, "", "");
		}

		/**
		 * 推送提示窗
		 */
		@JavascriptInterface
		public void onclickOpenSubscribe() {
			ToastUtils.showToast("推送已开启");
			hidePushDaloge();
			ConfigKeep.setAllowPush(true);
		}

		@JavascriptInterface
		public void onClickStudyEnd() {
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

		@JavascriptInterface
		public void onClickToPDF(String url) {
			if (!StringUtil.isEmpty(url) && !TextUtils.equals("undefined", url)) {
				startActivity(new Intent(context, PDFActivity.class)
						.putExtra("summary", content.getSummary())
						.putExtra("title", content.getTitle())
						.putExtra("url", url));
			}
		}

		@JavascriptInterface
		public void onClickWeMediaDetail() {
			if (content == null || TextUtils.isEmpty(content.getMediaId())) {
				return;
			}
			String mediaId = content.getMediaId();
			OpenHandler.openMediaDetail(getContext(), Integer.valueOf(mediaId));
		}

		@JavascriptInterface
		public void subscribeWeMedia() {
			if (content != null && !TextUtils.isEmpty(content.getMediaId())) {
				String mediaId = content.getMediaId();
				//处理订阅事件
				if (!User.getInstance().isLogined()) { //用户未登录
					OpenHandler.openUserLoginActivity(getContext());
				} else { //用户已登录
					MediaSubHandler.isSubscribe(Integer.valueOf(mediaId), new CallbackInterface1() {
						@Override
						public void onComplete(boolean success, int mSubStatus) {
							if (success) {
								if (mSubStatus == 1) {
									invokeJsInt("changeWeMediaStatus", 1);
									if (!ConfigKeep.isAllowPush(false)) {
										ShowPushDaloge();
									}
								} else {
									invokeJsInt("changeWeMediaStatus", 0);
								}
								EventBus.getDefault().post(new MediaSubEvent(mSubStatus));
							}
						}
					});
				}
			}
		}

		/**
		 * Both scroll methods flip scrolledComment before calling the page, which is what makes
		 * onClickComment alternate.
		 */
		public void toScrollComment() {
			scrolledComment = true;
			invokeJs("toLocationComment");
		}

		public void toScrollContent() {
			scrolledComment = false;
			invokeJs("toLocationTitle");
		}

		@JavascriptInterface
		public void onClickTop() {
			try {
				if (content == null) {
					return;
				}
				Top top = new Top();
				top.setContentId(content.getRealId());
				top.setContentType(content.getContentType());
				TopHandler.queryZanState(top, new ZanStateCallback() {
					@Override
					public void onComplete(boolean success, boolean isZaned, int zanCount) {
						if (success && isZaned) {
							TopHandler.cancleZan(top, new AddCancleZanCallback() {
								@Override
								public void onComplete(boolean success, int topCount) {
									setCancleTop(topCount);
									rePraise.post(new Runnable() {
										@Override
										public void run() {
											TopHandler.updateTopView(context, content.toTop().getLikeType(), topCount, btn_praise, praise_number, false);
										}
									});
								}
							});
						} else {
							TopHandler.clickTop(top);
							TopHandler.addZan(top, new AddCancleZanCallback() {
								@Override
								public void onComplete(boolean success, int topCount) {
									BuryingPointHelper.appPraiseClick(logId, content);
									setTop(topCount);
									rePraise.post(new Runnable() {
										@Override
										public void run() {
											TopHandler.updateTopView(context, content.toTop().getLikeType(), topCount, btn_praise, praise_number, true);
										}
									});
								}
							});
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void onClickShareCard() {
			ShareActivity.newInstance(context, content).onShareToCard(relatedTitles);
		}

		@JavascriptInterface
		public void onClickShareToWeiXin() {
			ShareActivity.newInstance(context, content).onShareToPengyouquan();
		}

		@JavascriptInterface
		public void onClickShareToMoments() {
			ShareActivity.newInstance(context, content).onShareToWeiXin();
		}

		@JavascriptInterface
		public void onClickShareToQQ() {
			ShareActivity.newInstance(context, content).onShareToQQ();
		}

		@JavascriptInterface
		public void onClickShareToSina() {
			ShareActivity.newInstance(context, content).onShareToSinaWeibo();
		}

		@JavascriptInterface
		public void onClickShareToMore() {
			if (content == null) {
				return;
			}
			if (relatedTitles.isEmpty()) {
				if (mImageTextContentOthersByIdBean != null) {
					ImageTextContentOthersByIdBean.DataBean data = mImageTextContentOthersByIdBean.getData();
					if (data != null) {
						List<ImageTextContentOthersByIdBean.DataBean.RelatedListBean> relatedList = data.getRelatedList();
						if (relatedList != null && relatedList.size() > 0) {
							for (int i = 0; i < relatedList.size(); i++) {
								relatedTitles.add(relatedList.get(i).getTitle());
							}
						}
					}
				}
			}
			OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, 0, relatedTitles);
		}

		@JavascriptInterface
		public void onClickAd() {
			Ad ad = content.getAd();
			if (ad != null) {
				if (!TextUtils.isEmpty(ad.getLink())) {
					OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
				} else if (!TextUtils.isEmpty(ad.getAdText())) {
					OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
				}
			}
		}

		@JavascriptInterface
		public void onClickImage(String images, String imgUrl, String position) {
			ArrayList<String> list = new ArrayList<>();
			if (!TextUtils.isEmpty(images)) {
				String[] img = images.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "").split(",");
				for (int i = 0; i < img.length; i++) {
					list.add(img[i]);
				}
			} else {
				list.add(imgUrl);
			}
			OpenHandler.openImagesActivity(context, list, Integer.parseInt(position));
		}

		/**
		 * Stores the result before pushing it, so the page can also pull it through getVoteResult.
		 */
		public void setVoteResult(String json) {
			voteResultJson = json;
			invokeJs("setVoteResult", json);
		}

		public void changeStudyStatus(int status) {
			invokeJsInt("changeStudyStatus", status);
		}

		@JavascriptInterface
		public String getVoteResult() {
			return voteResultJson;
		}

		@JavascriptInterface
		public void onClickTopComment(String comment_json) {
			if (content == null) {
				return;
			}
			Comment comment = new Gson().fromJson(comment_json, Comment.class);
			if (comment == null) {
				return;
			}
			TopCommentHandler.handleTop(comment, new AddCancleZanCallback() {
				@Override
				public void onComplete(boolean success, int topCount) {
					if (success) {
						LogUtil.i("AAA", "点赞！");
						setCommentTop(comment.getId(), topCount);
					}
				}
			});
		}

		@JavascriptInterface
		public void onClickAd(String ad_id) {
			if (this.content.getAds() == null || this.content.getAds().size() <= 0) return;
			int i = 0;
			for (int j = 0; j < this.content.getAds().size(); j++) {
				if (this.content.getAds().get(j).getId() == Integer.parseInt(ad_id)) {
					i = j;
				}
			}
			Ad ad = this.content.getAds().get(i);
			if (ad != null) {
				if (!TextUtils.isEmpty(ad.getLink())) {
					OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
				} else if (!TextUtils.isEmpty(ad.getAdText())) {
					OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
				} else if (!TextUtils.isEmpty(ad.getWechatAppletGhid()) && !TextUtils.isEmpty(ad.getWechatPath())) {
					OpenHandler.openWxMiniProgram(context, ad.getWechatAppletGhid(), ad.getWechatPath());
				} else {
					Content contents = new Content();
					contents.setId(ad.getId());
					contents.setContentType(8);
					OpenHandler.openContent(context, contents);
				}
			}
		}


		@JavascriptInterface
		public void onClickContentLink(String cId, String id, String contentType) {
			if (!TextUtils.isEmpty(cId)) {
				Content content = new Content();
				content.setId(Integer.valueOf(id));
				content.setContentId(Integer.valueOf(cId));
				content.setType(Integer.valueOf(contentType));
				content.setContentType(Integer.valueOf(contentType));
				content.setIsSpecialContent(fromFlag);
				OpenHandler.openContent(context, content);
			}
		}

		@JavascriptInterface
		public void onClickReplyComment(String nickname) {
			if (content == null) {
				return;
			}
			//点击回复
			OpenHandler.openCommentPublishForResult((Activity) context, content, nickname, 1, 0);
		}

		@JavascriptInterface
		public void onClickCommentImage(String imgs_arr, String imgs_obj, String index) {
			String imgs1 = imgs_arr.replace("[", "").replace("]", "");
			String[] imgs = imgs1.split(",");
			ArrayList<String> list = new ArrayList<>();
			for (int i = 0; i < imgs.length; i++) {
				list.add(imgs[i]);
			}
			OpenHandler.openImagesActivity(context, list, Integer.parseInt(index));
		}

		@JavascriptInterface
		public void onClickMoreCommentReply(final String commentId, String replayId) {
			Api.listCommentByCommentIds(replayId, new CallBack<String>() {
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

		@JavascriptInterface
		public void submitVote(final String topicId, String optionIds, String drawRaffleId) {
			if (User.isAlreadyLogined()) {
				Api.addBallotData(User.getInstance().getUserId(), topicId, optionIds, new CallBack<String>() {
					@Override
					public void onWaiting() {
						super.onWaiting();
						showDialog("正在投票...");
					}

					@Override
					public void onSuccess(String result) {
						try {
							int flag = JsonParser.addBallotData(result);
							JSONObject filterData = JsonParser.filterData(result);
							showToast(filterData.getString("message"));
							setVoteResult(filterData.toString());
							if (flag == 1) {
								ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(result));
								if (!TextUtils.isEmpty(drawRaffleId)) {
									ShakeChanceHandler.getDrawRaffleChance(context, Integer.parseInt(drawRaffleId),
											Integer.parseInt(topicId), 3, null);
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
					public void onCancelled(Callback.CancelledException cex) {

					}

					@Override
					public void onFinished() {
						dismissDialog();
					}
				});
			} else {
				OpenHandler.openUserLoginActivity(context);
			}
		}

		@JavascriptInterface
		public void onClickMoreComment() {
			OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
		}

		@JavascriptInterface
		public void onRelatedSpecialClick(String conentJson) {
			if (conentJson == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(conentJson);
				int id = jsonObject.getInt("id");
				int contentId = jsonObject.getInt("contentId");
				String title = jsonObject.getString("title");
				int contentType = jsonObject.getInt("contentType");
				int classfyStyleMode = jsonObject.optInt("classfyStyleMode", 0);
				int specialType = jsonObject.optInt("specialType", 0);
				int indexModel = jsonObject.optInt("indexModel", 0);
				int fromFlag = jsonObject.optInt("fromFlag", 0);

				Content content = new Content();
				content.setId(contentId);
				content.setContentId(id);
				content.setTitle(title);
				content.setContentType(contentType);
				content.setFromFlag(fromFlag);

				content.setClassfyStyleMode(classfyStyleMode);
				content.setSpecialType(specialType);
				content.setIndexMode(indexModel);
				OpenHandler.openContent(context, content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void onClickRelatedContent(String conentJson) {
			if (conentJson == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(conentJson);
				int id = jsonObject.getInt("id");
				int contentId = jsonObject.getInt("contentId");
				String title = jsonObject.getString("title");
				String imgUrl = jsonObject.getString("imgUrl");
				String summary = jsonObject.getString("summary");
				String publishTime = jsonObject.getString("publishTime");
				String appPublishTime = jsonObject.optString("appPublishTime");
				int contentType = jsonObject.getInt("contentType");
				int fromFlag = jsonObject.getInt("fromFlag");
				String subtitle = jsonObject.getString("subtitle");
				// The current content's type, id and fromFlag are stored on the new Content.
				Content.Type originalType = content.getType();
				int originalId = content.getId();
				int originalFromFlag = content.getFromFlag();

				Content content = new Content();
				content.setId(id);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setSubtitle(subtitle);
				content.setPublishTime(publishTime);
				content.setAppPublishTime(appPublishTime);
				content.setImgUrl(imgUrl);
				content.setSummary(summary);
				content.setContentType(contentType);
				content.setFromFlag(fromFlag);
				content.setOriginalType(originalType);
				content.setOriginalId(originalId);
				content.setOriginalFromFlag(originalFromFlag);
				OpenHandler.openContent(context, content);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Does nothing before setContent. Pushes setBody with an empty first argument, a colour,
		 * the device id and the user id (empty when logged out), then requests the others data. On
		 * success the raw JSON and parsed bean are stored, the collect icon and comment count
		 * updated, and the page told to read them; errors are ignored.
		 */
		public void setData() {
			if (content == null) {
				return;
			}
			invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), User.getInstance().isLogined() ? User.getInstance().getUserId() : "");
			Api.getImageTextContentOthersById(cid, countId, fromFlag, content.getReporterFreIds(), new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					try {

						mImageTextContentOthersByIdBeanResult = result;
						mImageTextContentOthersByIdBean = new Gson().fromJson(result,
								ImageTextContentOthersByIdBean.class);

						if (mImageTextContentOthersByIdBean != null) {
							mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();

							if (mImageTextContentOthersByIdBeanData != null) {
								int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
								initCollectState(isCollect);
								mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
								comment_number.setText(mCommentCount + "");
								comment_number.setVisibility(mCommentCount == 0 ? View.GONE : View.VISIBLE);

								bridge.setTextContentOthersData();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
		}

		@JavascriptInterface
		public String getBody() {
			Log.e("详情页", "H5 getBody时间：" + (System.currentTimeMillis() - inPageTime));
			return content.getRootJson();
		}

		public void setCommentTop(String commentId, int good) {
			invokeJs("setCommentTop", commentId, good);
		}

		public void setMoreCommentReply(String id, String jsonObject) {
			commentMoreJson = jsonObject;
			invokeJs("setMoreCommentReply", id, jsonObject);
		}

		@JavascriptInterface
		public String getMoreCommentReply() {
			return commentMoreJson;
		}

		/**
		 * The like methods only forward the count to page functions; setCancleTop calls the page
		 * function unSetTop.
		 */
		public void changedToTop(int zanCount) {
			invokeJs("changedToTop", zanCount);
		}

		public void unChangedToTop(int zanCount) {
			invokeJs("unChangedToTop", zanCount);
		}

		public void setTop(int zanCount) {
			Log.e("JSTools", "setTop: ");
			invokeJs("setTop", zanCount);
		}

		public void setCancleTop(int zanCount) {
			Log.e("JSTools", "setCancleTop: ");
			invokeJs("unSetTop", zanCount);
		}

		/**
		 * Show and hide the page's push-permission tip.
		 */
		private void ShowPushDaloge() {
			invokeJs("showOpenSubscribeTip");
		}

		private void hidePushDaloge() {
			invokeJs("hideOpenSubscribeTip");
		}

		/**
		 * 推荐栏目跳转
		 */
		@JavascriptInterface
		public void toRecommendChannel(String json) {
			Log.e("详情页", "toRecommendChannel= 推荐栏目：" + json);
			try {
				JSONObject jsonObject = new JSONObject(json);
				int isSubscribe = jsonObject.getInt("subscribed");
				int isShowImageResource = jsonObject.getInt("isShowImageResource");
				int id = jsonObject.getInt("channelId");
				int isLoaction = jsonObject.getInt("isPosition");
				String imgUrl = jsonObject.getString("imageUrl");
				int tag = jsonObject.getInt("tag");
				int contentType = jsonObject.getInt("contentType");
				String channelName = jsonObject.getString("channelName");

				Column column = new Column();
				column.setId(id);
				column.setName(channelName);
				column.setSubscribed(isSubscribe);
				column.setIsShowImageResource(isShowImageResource);
				column.setColumn_img(imgUrl);
				column.setTag(tag);
				column.setContentType(contentType);
				column.setIsLocation(isLoaction);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(new RecommendChannelEvent(column));
						App.mActivityLifecycleHelper.finishAllActivityExceptMain();
						finish();
					}

				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Signals the page only after the others bean has been parsed.
		 */
		public void setTextContentOthersData() {
			if (mImageTextContentOthersByIdBean == null) {
				return;
			}
			invokeJs("setTextContentOthers");
		}

		@JavascriptInterface
		public String getTextContentOthers() {
			try {
				return new JSONObject(mImageTextContentOthersByIdBeanResult).getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return mImageTextContentOthersByIdBeanResult;
		}

		@JavascriptInterface
		public void getCommentRequest(int offset, int limit, final String parentId) {
			Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), offset, limit, content.getContentType(), parentId, new CallBack<String>() {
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
			}
			return "";
		}

		@JavascriptInterface
		public void addCommentTop(final String commentId) {
			Api.addTopDataComment(commentId, new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					try {
						final JSONObject data = new JSONObject(result);
						int suc = data.getInt("suc");
						int topCount = JsonParser.filterData(result).getInt("topCount");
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

		@JavascriptInterface
		public void onTagSearch(String keyword) {
			OpenHandler.openSearchResultActivity(context, keyword);
		}

		@JavascriptInterface
		public void onMediaReporter(int mediaId) {
			OpenHandler.openMediaDetail(context, mediaId);
		}

		/**
		 * Opens the about-us screen with type 4.
		 */
		@JavascriptInterface
		public void onCopyright() {
			// 版权申明页
			startActivity(new Intent(context, UserAboutUsActivity.class)
					.putExtra("type", 4));
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_news_detail_template;
	}

	@Override
	protected boolean hasAudioFloat() {
		return true;
	}

	/**
	 * Downloads are handed to the system as a VIEW intent on the URL; errors such as an unparsable
	 * URL or no matching app are printed.
	 */
	class WebViewDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
