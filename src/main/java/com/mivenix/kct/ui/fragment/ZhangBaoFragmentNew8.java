/*
 * Shows a daily e-paper page in a web view inside a fragment and lets the user share the page on
 * screen. initViewsAndEvents does all the wiring: it sizes a status-bar spacer, registers a
 * JavaScript bridge, loads the fixed page and asks MobLink for an id in the background. After each
 * page finishes, onPageFinished runs script that calls back into the bridge. The bridge stores the
 * title and thumbnail that the share button later reads, along with the MobLink id. A load error
 * switches to an empty state, and tapping it retries.
 */
package com.mivenix.kct.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.NewsDetailView;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.eventbus.EventCenter;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;

public class ZhangBaoFragmentNew8 extends BaseFragment implements
		NewsDetailView, AdvancedWebView.Listener {

	@InjectView(R.id.toptop_zhangbao)
	LinearLayout toptop;
	@InjectView(R.id.top_refresh)
	ImageView top_refresh;
	private static final String TAG = "ZhangBaoFragmentV8";
    @InjectView(R.id.layout_share)
    LinearLayout layout_share;

	@InjectView(R.id.common_web_browser_layout)
	NewsWebView mBrowserLayout;

	@InjectView(R.id.progressBar1)
	ProgressBar pg1;
	/**
	 * Share title and thumbnail, written by the JavaScript bridge after each page load and empty
	 * until its first call.
	 */
	private String zbTitle = "";
	private String zbThumbnail = "";
    /**
     * Set only by the asynchronous MobLink callback in initScene and read when building share
     * links.
     */
    private String mobid ;
    protected void onUserVisible() {

	}

	protected void onUserInvisible() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// An exception from the base onCreate is printed and swallowed, so creation carries on.
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	protected int getContentViewLayoutID() {
		return R.layout.fragment_zhangbao_v8;
	}

	@Override
	protected View getLoadingTargetView() {
		return mBrowserLayout;
	}

    // 获取分享链接所需的 mobid
    private void initScene(String url){
        // The url goes under key3 and the other keys get fixed values. getMobID answers later, so
        // mobid stays unset until onResult runs, and onError leaves it as it was.
        HashMap<String, Object> params = new HashMap<>();
        params.put("key1", "4");
        params.put("key2", "");
        params.put("key3", url);
        params.put("key4", "");
        params.put("key5", "");
        params.put("key6", "");
        Scene scene = new Scene();
        scene.path = "/demo/a";
        scene.params = params ;
        MobLink.getMobID(scene, new ActionListener<String>() {
            @Override
            public void onResult(String mobid) {
                ZhangBaoFragmentNew8.this.mobid = mobid;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
	@SuppressLint("JavascriptInterface")
	protected void initViewsAndEvents() {
		// The cast needs the spacer's parent to be a RelativeLayout. The spacer is forced to the
		// status bar height and full width.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) toptop
				.getLayoutParams();
		int height = ScreenUtils.getStatusBarHeight(getContext());
		linearParams.height = height;// 控件的高强制设成高状态栏高度
		linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;// 控件的宽强制设成屏幕宽度
		toptop.setLayoutParams(linearParams);

		// Page script reaches InJavaScriptLocalObj as window.local_obj, the name used by the
		// script injected in onPageFinished.
		mBrowserLayout.addJavascriptInterface(new InJavaScriptLocalObj(),
				"local_obj");
		mBrowserLayout.setListener(getActivity(), this);
		// Web contents debugging is on only when the application is debuggable.
		mBrowserLayout.setWebContentsDebuggingEnabled(
				(getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

		mBrowserLayout.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows the bar and sets that value.
				if (newProgress == 100) {
					pg1.setVisibility(View.GONE);// 加载完网页进度条消失
				} else {
					pg1.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
					pg1.setProgress(newProgress);// 设置进度值
				}

			}

		});

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever page the web view shows now; before any url is loaded, the click
                // does nothing.
                String url = mBrowserLayout.getUrl();
                if(url==null){
                    return;
                }
                String shareTitle =  zbTitle;
                String shareIcon = zbThumbnail;
                // Each link gets the MobLink id as a mobid parameter, joined with & when the url
                // already has a query and with ? otherwise: page.aspx?d=1 becomes
                // page.aspx?d=1&mobid=X. Title, text and image are the values the bridge stored
                // last.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
                oks.setTitle(shareTitle);
                // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
                oks.setTitleUrl(url.contains("?") ? (url+"&mobid="+mobid) :(url+"?mobid="+mobid));
                // text是分享文本，所有平台都需要这个字段
                oks.setText(shareTitle);
                //分享网络图片，新浪微博分享网络图片需要通过审核后申请高级写入接口，否则请注释掉测试新浪微博
                oks.setImageUrl(shareIcon);
                // url仅在微信（包括好友和朋友圈）中使用
                oks.setUrl(url.contains("?") ? (url+"&mobid="+mobid) :(url+"?mobid="+mobid));

                // Share outcomes are only logged.
                oks.setCallback(new PlatformActionListener() {

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                        Log.i(TAG, "share onError");

                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1,
                                           HashMap<String, Object> arg2) {
                        Log.i(TAG, "share onComplete");

                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        Log.i(TAG, "share onCancel");

                    }
                });
                oks.show(getActivity());

            }
        });

		// The MobLink id is requested once, for the fixed page, and reused for every url shared
		// later.
		mBrowserLayout.loadUrl("http://epaper.example/cache/paper_daily.aspx");
        initScene("http://epaper.example/cache/paper_daily.aspx");

		top_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Refresh always goes back to the fixed page rather than reloading the current
				// one.
				mBrowserLayout
						.loadUrl("http://epaper.example/cache/paper_daily.aspx");
			}
		});
	}

	@Override
	public void loadNewsData(ResponseNewsDetailEntity2 adidata) {

	}

	@Override
	public void loadNewsUrl(String contentUrl) {

	}

	/**
	 * js通信接口
	 */
	class InJavaScriptLocalObj {
		/**
		 * Called from page script through the bridge; it replaces the stored share title and
		 * thumbnail.
		 */
		@JavascriptInterface
		public void showSource(String title,String pic) {
			Log.d("分享的标题和缩略图", zbTitle+"---"+pic);
            zbTitle = title;
            zbThumbnail = pic;

		}
	}

	@Override
	public void onPageFinished(String url) {
		Log.d(TAG, "onPageFinished");
		// On the fixed page the title is a fixed text. On any other page it is the innerHTML of
		// the element with id main-title. Both calls pass the same logo image, and the values
		// reach the share button through showSource.
		if (url.equals("http://epaper.example/cache/paper_daily.aspx"))
			mBrowserLayout
					.loadUrl("javascript:window.local_obj.showSource(\"掌上报纸\",\"https://images.example/logo.png\")");
		else
			mBrowserLayout
					.loadUrl("javascript:window.local_obj.showSource(document.getElementById('main-title').innerHTML,\"https://images.example/logo.png\")");


	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		Log.d("ZhangBaoFragment", "onPageStarted");
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
		Log.d("ZhangBaoFragment", "onPageError");
		// Tapping the empty view reloads the current page only when a network is connected;
		// otherwise it just shows a toast.
		toggleShowEmpty(true, "网络异常，点击屏幕重试~",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (VolleyHelper.isNetworkConnected(mContext)) {
							mBrowserLayout.reload();
						} else {
							Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});

	}

	@Override
	public void onDownloadRequested(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		Log.d("ZhangBaoFragment", "onDownloadRequested");
	}

	@Override
	public void onExternalPageRequest(String url) {
		Log.d("ZhangBaoFragment", "onExternalPageRequest");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the Umeng SSO handler registered for this request code, if there is
		// one, and then always to the web view.
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);

		if (ssoHandler != null) {

			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		mBrowserLayout.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected void onFirstUserVisible() {

	}

}
