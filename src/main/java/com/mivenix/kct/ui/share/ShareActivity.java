/*
 * Shows a share panel, drawn from the bottom, for a Shareable read from the launching Intent. Each
 * row click goes to one share path. The two WeChat paths load the share image through imageLoader
 * and send to WeChat using WeChatUtil. The Weibo path goes through an Umeng ShareAction, and the
 * QQ path goes through the Tencent SDK. The text-size and copy-link rows only post a
 * NewsDetialEvent on the EventBus for a subscriber to handle. A completed QQ share by a logged-in
 * user posts to myHandler, which calls loadAddScoreByshareContent to request points from BaseApi,
 * while onActivityResult passes results on to both SDKs.
 */
package com.mivenix.kct.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjshare.bean.SinaWeiBo;
import com.tj.tjshare.event.NewsDetialEvent;
import com.tj.tjshare.utils.WeChatUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing ImageLoaderInterface is what supplies the imageLoader used by the WeChat and Weibo
 * paths.
 */
public class ShareActivity extends Activity implements View.OnClickListener, ImageLoaderInterface{

	/**
	 * Only onShareToCard and the two WeChat methods return early when this is null.
	 */
	private Shareable shareable;

	private LinearLayout share_weixin;
	private LinearLayout share_weixinpy;
	private LinearLayout share_qq;
	private LinearLayout share_sinaweibo;
	private Button cancel;
	private Context context;
	private Activity activity;
	private LinearLayout change_text_size;
	private LinearLayout copy_link;
	private LinearLayout share_more;
	private LinearLayout ll_different_share;
	/**
	 * Registered by initReciver for Constant.ACTION_SHARA_SUCCESS.
	 */
	private MyReciever myReciver;
	private void setShareable(Shareable shareable) {
		this.shareable = shareable;
	}

	/**
	 * The cast means the caller must pass an Activity, or a ClassCastException is thrown.
	 */
	private void setContext(Context context) {
		this.context = context;
		this.activity = (Activity) context;
		sinaW = SinaWeiBo.getInstance();
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
	}
	/**
	 * Holds the listener from the latest QQ share.
	 */
	private BaseUiListener baseUiListener;
	private SinaWeiBo sinaW;
	
	
	private Tencent mTencent;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_dialog_share);
		init();
		// The panel slides in from the bottom; 0 gives the screen underneath no exit animation.
		overridePendingTransition(R.anim.base_slide_bottom_in, 0);
	}

	/**
	 * When onCreate runs, init overwrites context, activity, shareable and mTencent, so the values
	 * set here last only until then.
	 */
	public static ShareActivity newInstance(Context context, Shareable shareable) {
		ShareActivity fragment = new ShareActivity();
		fragment.setShareable(shareable);
		fragment.setContext(context);
		return fragment;
	}

	private void init() {
		// Resets both references to this instance, because the share SDKs and toasts need a live
		// Activity.
		this.context = this;
		this.activity = (Activity) this;
		// The extra must hold a Serializable Shareable; if it is absent, shareable is null.
		this.shareable = (Shareable) getIntent().getSerializableExtra("shareable");
		// Defaults to 0. Only the value 1 shows the ll_different_share row.
		int type = getIntent().getIntExtra("type", 0);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
		share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
		share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
		share_qq = (LinearLayout) findViewById(R.id.share_qq);
		share_more = (LinearLayout) findViewById(R.id.share_more);
		cancel = (Button) findViewById(R.id.close_dialog);
		change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
		copy_link = (LinearLayout) findViewById(R.id.copy_link);
		
		share_weixin.setOnClickListener(this);
		share_weixinpy.setOnClickListener(this);
		share_sinaweibo.setOnClickListener(this);
		share_more.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		cancel.setOnClickListener(this);
		change_text_size.setOnClickListener(this);
		copy_link.setOnClickListener(this);
		ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
		ll_different_share.setOnClickListener(this);
		if (type == 1){
			ll_different_share.setVisibility(View.VISIBLE);
		}else {
			ll_different_share.setVisibility(View.GONE);
		}
	}
	
	
	
	
	/**
	 * Only calls super and never calls setIntent, so a new Intent sent to a running instance
	 * leaves shareable and getIntent unchanged.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	
	/**
	 * Must run before the success broadcast is sent, or MyReciever never sees it.
	 */
	private void initReciver() {
		IntentFilter intent = new IntentFilter();
		intent.addAction(Constant.ACTION_SHARA_SUCCESS);
		registerReceiver(myReciver, intent);
	}
	
	/**
	 * Awards points only for a Shareable whose content type is non-zero;
	 * loadAddScoreByshareContent checks this again, along with login.
	 */
	private class MyReciever extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.ACTION_SHARA_SUCCESS.equals(intent.getAction())) {
					if (shareable.getContentType() != 0) {
						loadAddScoreByshareContent();
					}
			}
		}
	}
	
	/**
	 * Sends nothing for a guest, so receivers award points only to logged-in users.
	 */
	private void sendSuccess() {
		if (User.isAlreadyLogined()) {
			Intent intent = new Intent();
			intent.setAction(Constant.ACTION_SHARA_SUCCESS);
			sendBroadcast(intent);
		}
	}
	
	/**
	 * The Weibo branch does not call finish, so the panel stays open while its image loads. The
	 * other share branches close the panel right after starting a share that may still be loading
	 * its image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin:
			onShareToWeiXin();
			finish();
			break;
		case R.id.share_weixinpy:
			onShareToPengyouquan();
			finish();
			break;
		case R.id.share_sinaweibo:
			onShareToSinaWeibo();
			break;
		case R.id.share_qq:
			onShareToQQ();
			finish();
			break;
		case R.id.close_dialog:
			finish();
			break;
		case R.id.change_text_size:
			// The number (1 for font size, 2 for copy link) tells the subscriber which action to
			// take; the text is a label.
			NewsDetialEvent newsDetialEvent = new NewsDetialEvent(1,"调整字体");
			EventBus.getDefault().post(newsDetialEvent);
			finish();
			break;
		case R.id.copy_link:
			NewsDetialEvent newsDetialEvent2 = new NewsDetialEvent(2,"复制链接");
			EventBus.getDefault().post(newsDetialEvent2);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * A Content provides its id, type and publish time. Any other Shareable gets 0, 0 and an empty
	 * publish time.
	 */
	public void onShareToCard(ArrayList<String> list) {
		if (shareable == null)
			return;
		ShareCardBean shareCard = null;
		if(shareable instanceof Content){
			Content content =(Content) shareable;
			String publishTime = content.getPublishTime();
			shareCard = new ShareCardBean(content.getContentId(), content.getContentType(), shareable.getShareTitle(),
					shareable.getShareSubTitle(), publishTime, shareable.getShareImg(), shareable.getShareUrl());
		}else{
			shareCard = new ShareCardBean(0, 0, shareable.getShareTitle(),
					shareable.getShareSubTitle(), "", shareable.getShareImg(), shareable.getShareUrl());
		}
		TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCard, list);
	}

	/**
	 * Checks that WeChat is installed through Umeng before the null check. The image loads
	 * asynchronously, and both callbacks share, so a failed image load still shares with the
	 * bundled logo.
	 */
	public void onShareToWeiXin() {
		if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
			ToastTools.showToast(activity, "未安装微信应用，无法使用该功能");
			return;
		}
		if (shareable == null) {
			return;
		}
		ToastUtils.showToast("加载中...");
		imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// A new WeChatUtil is built for each share, using the context set in init.
				new WeChatUtil(context).shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(),
						shareable.getShareUrl(), loadedImage);

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				new WeChatUtil(context).shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(),
						shareable.getShareUrl(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo));
			}
		});

	}

	/**
	 * Works like onShareToWeiXin, but posts to the WeChat timeline instead of a chat session.
	 */
	public void onShareToPengyouquan() {
		if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
			ToastTools.showToast(activity, "未安装微信应用，无法使用该功能");
			return;
		}
		if (shareable == null) {
			return;
		}
		ToastUtils.showToast("加载中...");
		imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				new WeChatUtil(context).shareToWXSceneTimeline(shareable.getShareTitle(),
						shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				new WeChatUtil(context).shareToWXSceneTimeline(shareable.getShareTitle(),
						shareable.getShareSubTitle(), shareable.getShareUrl(),
						BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo));
			}
		});
	}


    /**
     * In this class only the Weibo path uses it. It shows a toast for success, error or cancel and
     * does nothing on start.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			ToastUtils.showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			ToastUtils.showToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			ToastUtils.showToast("分享取消");
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {
			
		}

	};
	
	/**
	 * Passes the share URL, title, image URL and app name to Tencent under the keys its shareToQQ
	 * reads.
	 */
	public void onShareToQQ() {
		if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
			ToastTools.showToast(activity, "未安装QQ应用，无法使用该功能");
			return;
		}
		ToastUtils.showToast("加载中...");
		baseUiListener = new BaseUiListener();
		
		Bundle params = new Bundle();
		params.putString("targetUrl", shareable.getShareUrl());// 跳转url
		params.putString("title", shareable.getShareTitle());// 分享title
		params.putString("imageUrl", shareable.getShareImg());// 图片url
		params.putString("appName", activity.getString(R.string.app_name));// 应用名称

		mTencent.shareToQQ(activity, params, baseUiListener);
		
	}
	/**
	 * Only onComplete acts; errors, cancels and warnings are silently ignored.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object arg0) {
			ToastUtils.showToast("分享成功");
			// 添加积分
			if (User.isAlreadyLogined()) {
				// The empty message is sent to myHandler, so the score request runs on the
				// handler's looper thread rather than inside the SDK callback.
				Message message = new Message();
				myHandler.sendMessage(message);
			}
		}
		@Override
		public void onError(UiError arg0) {
			
		}

		@Override
		public void onCancel() {
			
		}

		@Override
		public void onWarning(int arg0) {

		}
		

	}
/**
 * Ignores the content of each message: any message triggers one score request.
 */
Handler myHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			loadAddScoreByshareContent();
		}
	};

	/**
	 * Has no null check or loading toast. If the image fails to load, onLoadingFailed only calls
	 * super, so nothing is shared and no message is shown.
	 */
	public void onShareToSinaWeibo() {
		if (!UMShareAPI.get(activity).isInstall(activity,  SHARE_MEDIA.SINA)) {
			ToastTools.showToast(activity, "未安装新浪微博,无法使用该功能");
			return;
		}
		final ShareAction shaAction = new ShareAction(activity);
		imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				String subTitle;
				// A null subtitle becomes empty, and a null title becomes a fixed default title,
				// so the concatenation below never shows "null".
				if (shareable.getShareSubTitle() == null) {
					subTitle = "";
				} else {
					subTitle = shareable.getShareSubTitle();
				}

				String shareTitle;
				if (shareable.getShareTitle() == null) {
					shareTitle = "极目新闻";
				} else {
					shareTitle = shareable.getShareTitle();
				}

				String shareUrl = shareable.getShareUrl();

				// A null bitmap still shares the text, without an attached image.
				if (loadedImage != null) {
					UMImage thumb = new UMImage(activity, loadedImage);
					// Nothing separates the subtitle from the URL. For example, title "A",
					// subtitle "B" and url "u" give the text "A\nBu".
					shaAction.setPlatform(SHARE_MEDIA.SINA)
							.withText(shareTitle + "\n" + subTitle + shareUrl)
							.withMedia(thumb)
							.setCallback(shareUtilCallBack).share();
				} else {
					shaAction.setPlatform(SHARE_MEDIA.SINA).withText(shareTitle + "\n" + subTitle + shareUrl)
							.setCallback(shareUtilCallBack).share();
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tencent gets a fresh BaseUiListener, so a QQ result delivered here still shows the toast
		// and triggers points. UMShareAPI then gets the same result for the Weibo callback.
		super.onActivityResult(requestCode, resultCode, data);
		if (mTencent != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
		}
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	/** 添加积分--分享内容 */
	public void loadAddScoreByshareContent() {
		// Requests points only for a logged-in user and a non-zero content type. The server reply
		// is parsed by JsonParser.getPoints into the toast, and any exception from parsing or
		// showing the toast is printed and swallowed.
		if (User.getInstance().isLogined()) {
			if (shareable.getContentType() != 0) {
				BaseApi.addUnifiedScore("fxcg", 0, 0, "", "分享内容", new CallBack<String>() {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							ToastUtils.showToastCustom(context.getString(R.string.share_content), JsonParser.getPoints(s));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
	@Override
	public void finish() {
		// The exit slide must be set after super.finish so it replaces the default closing
		// transition.
		super.finish();
		//去掉activity退出时默认的转场动画
		overridePendingTransition(0, R.anim.base_slide_bottom_out);
		
	}
}
