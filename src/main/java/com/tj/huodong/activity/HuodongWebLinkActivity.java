/*
 * Shows an activity page in a JsBridge WebView, and only loads it after the user is logged in.
 * initEventAndData sets up the views and WebView, then either loads the page or opens login. In
 * the second case onEventMainThread calls loadData once a LoginEvent arrives. loadData sends the
 * page a snapshot of the stored user info and registers handlers for share, live content, raffle
 * pages and activity info; onStop reports that activity info. The inner clients drive the loading
 * overlay, send off-host links to other apps and fall back to a native detail screen when the page
 * fails. They also hand the page's file inputs to camera or gallery choosers. The pending
 * callbacks and imageUri carry each file pick from the chooser through to onActivityResult.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.tj.basesharelibrary.DialogShare;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserInformationBean;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Registers itself with EventBus in initEventAndData, and onDestroy unregisters it only when web
 * is non-null, which holds once initEventAndData has run.
 */
public class HuodongWebLinkActivity extends JBaseActivity {
    public static final String TAG = "WebActivity";
    /**
     * One static Handler shared by all instances; it is used only to post the delayed hiding of
     * the loading overlay.
     */
    private static Handler mHandler = new Handler();
    /**
     * The single request code for the image, video and audio choosers, which onActivityResult
     * dispatches on.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private BridgeWebView web;
    private View mBtnShare;
    private FrameLayout flVideo;
    private View mLoadingLayout;
    /**
     * Null means no full-screen video is showing; onShowCustomView and onHideCustomView both use
     * this as their guard.
     */
    private View mCustomView;// 全屏展示View
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout mLayout;//父容器
    private UserInformationBean.DataBean mDataBean;

    /**
     * uploadMessage is set by the openFileChooser overloads and uploadMessageAboveL by
     * onShowFileChooser; chooseBelow and chooseAbove null them after delivering a result.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String mExternalLinkURL;
    private String mName;
    private String mSummary;
    /**
     * Set by the page through the activityDetailView handler and read in onStop; while null, no
     * report is sent.
     */
    private JSONObject h5ActivityInfo;

    private int isLinkShare;
    /**
     * Time of the latest onResume in milliseconds, passed to the onStop report.
     */
    private long inTime;
    private ActivitySource activitySource;

    private DialogShare dialogShare;


    private SensorManager mSensorManager;
    /**
     * Target file for a camera photo; it is used when the camera returns no Intent, and as the
     * data of the media scan broadcast.
     */
    private Uri imageUri;
    private WebSettings settings;
    private int mStatusBarHeight;
    private View mStatusBarView;
    private View line_top;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    /**
     * getIdentifier returns 0 when the platform dimen is absent, so the height then stays 0
     * pixels.
     */
    private int countStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        line_top = findViewById(R.id.line_top);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mStatusBarView = findViewById(R.id.status_bar_view);
        // The top bar is aligned to the parent's right edge, pushed down by the status bar height
        // and kept 8 dp from the right.
        LinearLayout top = (LinearLayout) findViewById(R.id.top);
        // This is a pixel value, but the top margin treats values under 50 as dp and converts
        // them: 24 becomes dp2px(24), while 75 is used as 75 pixels. loadData applies the reverse
        // rule when it sends the height to the page.
        mStatusBarHeight = countStatusBarHeight();

        //构造要添加的组件参数
        ViewGroup.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lp1).setMargins(0, mStatusBarHeight < 50 ? DisplayUtils.INSTANCE.dp2px(mContext, mStatusBarHeight) : mStatusBarHeight, DisplayUtils.INSTANCE.dp2px(mContext, 8), 0);
        ((RelativeLayout.LayoutParams) lp1).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//靠父容器右侧对齐
        //设置布局参数
        top.setLayoutParams(lp1);
        // Dark status bar icons, with mStatusBarView taking the status bar's place in the layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarView)
                .init();

        // flVideo and mLayout are the same container; full-screen video views are added to it.
        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        mLayout = flVideo;
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share button sends "123" to the page-side getShareInfo handler and the reply
        // callback has no body; the dialog itself is opened from the setShareInfo handler in
        // loadData.
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web.callHandler("getShareInfo", "123", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });

        // Defaults to OTHER when the extra is missing, so the onStop report never gets a null
        // source.
        activitySource = (ActivitySource) getIntent().getSerializableExtra("activitySource");
        if (activitySource == null) {
            activitySource = ActivitySource.OTHER;
        }


        // The page to load; it is also the host reference in shouldOverrideUrlLoading and the
        // fallback link in onConsoleMessage.
        mExternalLinkURL = getIntent().getStringExtra("externalLinkURL");
        isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
        mName = getIntent().getStringExtra("name");
        mSummary = getIntent().getStringExtra("summary");

        //  1 webview 与JavaScript 交互
        web = (BridgeWebView) findViewById(R.id.webview);
        settings = web.getSettings();

        // 设置userAgent
        String origin = settings.getUserAgentString();
        // The marker is appended directly to the default user agent, with no separator.
        settings.setUserAgentString(origin + "JMForClient");

        // setMixedContentMode exists only from API 21, hence the version check.
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);

        // The view client extends BridgeWebViewClient, so bridge traffic keeps working;
        // DefaultHandler receives page messages sent without a handler name.
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(myWebChromeClient);
        web.setWebViewClient(new MyWebViewClient(web));
        web.setDefaultHandler(new DefaultHandler());

        // When logged out, nothing is loaded and no handlers are registered here;
        // onEventMainThread calls loadData after a successful login, or closes the screen if login
        // is cancelled.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");

            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);

        } else {
            loadData();
        }


    }

    /**
     * Opens a chooser whose main entry is a gallery pick, with a camera capture into imageUri as
     * an extra entry.
     */
    private void chooseImage() {
        String imageName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // The file name is IMG_, then the time in pattern yyyyMMddhhmmss, then .jpg; in that
        // pattern hh is the 12-hour hour.
        String name = "IMG_" + DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                    new File(imageName + name));
        } else {
            imageUri = Uri.fromFile(new File(imageName + name));
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app read the content URI it is given as output.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Whatever is picked returns under FILE_CHOOSER_RESULT_CODE to onActivityResult.
        Intent chooser = Intent.createChooser(contentSelectionIntent, "图片选择");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{i});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * No output URI is set, so the camera returns the recorded video's URI in the result Intent.
     */
    private void chooseVideo() {
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // In MediaStore, quality 1 means high quality.
        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        Intent chooser = Intent.createChooser(contentSelectionIntent, "视频选择");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{i});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * A pick-only chooser: the initial intents array is empty, so there is no capture entry.
     */
    private void chooseAudio() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

        Intent chooser = Intent.createChooser(contentSelectionIntent, "音频选择");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{});
        startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Expects title, info, shareUrl and imageUrl in the page's JSON; if parsing or a field read
     * throws JSONException, it is logged and no dialog is shown.
     */
    private void onClickShare(String data) {
        try {
            JSONObject shareInfo = new JSONObject(data);
            String title = shareInfo.getString("title");
            String info = shareInfo.getString("info");
            String shareUrl = shareInfo.getString("shareUrl");
            String imageUrl = shareInfo.getString("imageUrl");

            // The anonymous Shareable returns the four parsed values; info is the subtitle, and
            // the other fields are fixed as 0 or empty strings.
            TJShareProviderImplWrap.getInstance().showShareDialogFragment(mContext, new Shareable() {
                @Override
                public String getShareTitle() {
                    return title;
                }

                @Override
                public String getShareImg() {
                    return imageUrl;
                }

                @Override
                public String getShareUrl() {
                    return shareUrl;
                }

                @Override
                public String getShareSubTitle() {
                    return info;
                }

                @Override
                public int getContentType() {
                    return 0;
                }

                @Override
                public String getEditor() {
                    return "";
                }

                @Override
                public String getEditorId() {
                    return "";
                }

                @Override
                public int getId() {
                    return 0;
                }

                @Override
                public String getPublishTime() {
                    return "";
                }
            }, 2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so the onStop report carries the start of the latest foreground
        // period.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sent on every stop once the page has supplied activity info; isSupportApply is sent as 1
        // or 0. If any read throws JSONException, the report is silently skipped.
        if (activitySource != null && h5ActivityInfo != null) {
            try {
                TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(h5ActivityInfo.getInt("id"), h5ActivityInfo.getString("startTime"), h5ActivityInfo.getString("endTime"), h5ActivityInfo.getInt("status"), 0, h5ActivityInfo.getBoolean("isSupportApply") ? 1 : 0, inTime, h5ActivityInfo.getInt("applyCount"), h5ActivityInfo.getString("activityName"), activitySource);
            } catch (JSONException e) {
            }
        }
    }


    /***
     * 处理登录事件
     * @param loginEvent
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // LOGIN and THIRD_PLATFORM_LOGIN load the page, LOGIN_CANCEL closes the screen, and any
        // other state is ignored.
        if (loginEvent.state == LoginEvent.LOGIN || loginEvent.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            loadData();
        } else if (loginEvent.state == LoginEvent.LOGIN_CANCEL) {
            finish();
        }
    }

    private void loadData() {
        // The URL goes through UrlHandler.insertHideHeader first; the handlers are registered
        // right after loadUrl is called.
        web.loadUrl(UrlHandler.insertHideHeader(mExternalLinkURL));
        //  2.1 android端的交互活动的ID及返回的用户信息
        String userInfo = SPUtils.getString(mContext, "user_information_news_integration", "");
        //  2.2 实例化用户展示的信息
        UserInformationBean userInformationBean = new UserInformationBean();
        //  2.3 判断用户信息是否是空
        if (!StringUtil.isEmpty(userInfo)) {
            //  2.4 User实体封装方便使用
            UserInformationBean userInformation = new Gson().fromJson(userInfo, UserInformationBean.class);
            // Only the data part of the stored bean is kept, wrapped in a fresh
            // UserInformationBean.
            userInformationBean.setData(userInformation.getData());
        }
        //  2.5 二次封装用户信息后返回给用户
        mDataBean = userInformationBean.getData();
        //  2.6 AccessToken用于用户网络交互返回
        String accessToken = SPUtils.getString(mContext, "user_access_token_jimu_news_integration", "");
        mDataBean.setAccessToken(accessToken);
        // The reverse of the margin rule in initEventAndData: 75 pixels becomes px2dp(75), while
        // 24 is sent unchanged. Either way the page receives the value in dp.
        mDataBean.setStatusBarHeight(mStatusBarHeight >= 50 ? DisplayUtils.INSTANCE.px2dp(mContext, mStatusBarHeight) : mStatusBarHeight);

        //  2.6 封装用户信息作为最终结果
        final String userData = new Gson().toJson(mDataBean);
        //  4.1 注册H5交互方法
        web.registerHandler("activityDetailView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Stores the page's activity info for onStop; invalid JSON clears it, so no
                    // report is sent. The callback function is never invoked.
                    h5ActivityInfo = new JSONObject(data);

                } catch (JSONException e) {
                    h5ActivityInfo = null;
                }
            }
        });
        //  3.1 给H5调用的方法
        web.registerHandler("getAndroidUserInfoAPP", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with userData, which was serialised once when loadData ran, so later
                // changes to mDataBean are not seen by the page.
                function.onCallBack(userData);
            }
        });

        //  4.1 注册H5交互方法
        web.registerHandler("toLiveDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("wlr", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Both id and cId are required; the content is opened as BaseContent(id, cId,
                    // 4, 0). A missing key is logged and nothing opens.
                    int id = jsonObject.getInt("id");
                    int cId = jsonObject.getInt("cId");

                    BaseContent baseContent = new BaseContent(id, cId, 4, 0);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //  4.1 注册H5交互方法
        web.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("wlr", data);
                // The raw JSON string is passed through, and onClickShare parses it.
                onClickShare(data);
            }
        });

        //  4.1 注册H5交互方法
        web.registerHandler("toRaffleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("wlr", data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Builds the raffle page query from four integer fields in a fixed order. For
                    // example, {"contentType":1,"freeFlag":0,"drawRaffleId":7,"type":2} gives
                    // contentType=1&freeFlag=0&drawRaffleId=7&type=2, which WebShakeActivity
                    // receives as externalLinkURL.
                    StringBuffer sb = new StringBuffer();
                    sb.append("https://www.huodong.example/app/#/raffle_detail?");
                    sb.append("contentType=").append(jsonObject.getInt("contentType")).append("&");
                    sb.append("freeFlag=").append(jsonObject.getInt("freeFlag")).append("&");
                    sb.append("drawRaffleId=").append(jsonObject.getInt("drawRaffleId")).append("&");
                    sb.append("type=").append(jsonObject.getInt("type"));
                    startActivity(new Intent(mContext, WebShakeActivity.class).putExtra("externalLinkURL", sb.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the screen only when there is
        // none. Returning true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web != null && web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down runs only when web was created. Clearing cookies through CookieManager affects
        // every WebView in the app, not just this one.
        if (web != null) {
            EventBus.getDefault().unregister(this);
            // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has
            // been called, so this call must come first.
            CookieSyncManager.createInstance(HuodongWebLinkActivity.this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // uploadMessage is checked before uploadMessageAboveL. If neither is pending, only a toast
        // is shown.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage != null) {
                chooseBelow(resultCode, data);
            } else if (uploadMessageAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                ToastUtils.showToast("发生错误");
            }

        } else {
            // Results for any other request code drop both pending callbacks.
            uploadMessage = null;
            uploadMessageAboveL = null;
            return;
        }
    }


    /**
     * Used for the legacy single-Uri callback: a gallery pick returns data.getData(), a camera
     * result with no Intent returns imageUri, and cancel returns null.
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("wlr", "返回调用方法--chooseBelow");
        // Every OK result triggers the media scan on imageUri, whichever chooser entry produced
        // it.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("wlr", "系统返回URI：" + result.toString());
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            } else {
                Log.e("wlr", "自定义结果：" + imageUri.toString());
                uploadMessage.onReceiveValue(imageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    /**
     * Same flow as chooseBelow, but wraps the single Uri in an array for the onShowFileChooser
     * callback; at most one file is returned.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("wlr", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};

                    final int results_length = results.length;
                    for (int i = 0; i < results_length; i++) {
                        Log.e("wlr", "系统返回URI：" + results[i].toString());
                    }
                    uploadMessageAboveL.onReceiveValue(results);
                } else {
                    uploadMessageAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("wlr", "自定义结果：" + imageUri.toString());
                uploadMessageAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;

    }

    /**
     * 将照片添加到图库中
     */
    private void updatePhotos() {
        // Broadcasting imageUri to the media scanner makes a captured photo show up in the
        // gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }


    // Opens the detail screen for the activityId and cId in link and closes this one; a link
    // without both does nothing.
    private void openDetailFrom(String link) {
        // Example: for "...&activityId=12&cId=5&x=1", parts[1] is "12&cId=5&x=1" and split is
        // ["12","cId=5","x=1"], so activityId is "12" and cId is "5". The cId value is taken from
        // the second segment whatever its key is.
        String[] parts = link.split("&activityId=");
        String[] split = parts.length > 1 ? parts[1].split("&") : new String[0];
        if (split.length > 1 && split[1].split("=").length > 1) {
            String activityId = split[0];
            String cId = split[1].split("=")[1];
            TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(mContext, Integer.parseInt(activityId), Integer.parseInt(cId));
            finish();
        }
    }

    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The overlay reappears at the start of every page load, including in-page
            // navigations.
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay is hidden two seconds after a finish at progress 100; a finish below 100
            // leaves it visible.
            if (view.getProgress() == 100) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                }, 2000);

            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 活动页自己网站的链接在本页打开（可用本页的桥），其他网站交给外部应用
            if (url.startsWith("http") && !UrlHandler.isSameHost(mExternalLinkURL.trim(), url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The link counts as handled even when no app could open it and the exception was
                // only logged.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // If the failing URL carries an activityId and cId, the screen switches to the native
            // detail page; otherwise the error just stays shown.
            openDetailFrom(failingUrl);
        }
    }


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A bundled image is used as the poster before a video starts.
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.tjbase_default_round_bg);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // A page script syntax error falls back using the original activity URL, not the URL
            // currently loaded.
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR && consoleMessage.message().contains("Uncaught SyntaxError")) {
                openDetailFrom(mExternalLinkURL);
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i(TAG, "onReceivedTitle " + s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // The openFileChooser overloads only store the callback; the result comes back through
            // onActivityResult.
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadMessage = valueCallback;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadMessage = valueCallback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
            uploadMessageAboveL = valueCallback;
            String acceptTypes[] = fileChooserParams.getAcceptTypes();
            String type = acceptTypes[0];
            if (type.contains("image")) {
                chooseImage();
            } else if (type.contains("video")) {
                chooseVideo();
            } else {
                chooseAudio();
            }
            return true;
        }

        /**
         *
         * @param view 这个view对象其实就是显示视频的控件
         * @param callback 用于通知退出全屏
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while a video is already full-screen is refused by telling its
            // callback it was hidden. Otherwise the view is added to flVideo, which is brought to
            // the front.
            super.onShowCustomView(view, callback);

            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);//设置为可见
            mCustomViewCallback = callback;//给成员变量其赋值
            mLayout.addView(mCustomView);//添加到父容器中
            mLayout.setVisibility(View.VISIBLE);//设置其可见
            mLayout.bringToFront();//设置最前

            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        }

        //退出全屏时候的操作
        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: removes the view, hides the container and notifies the
            // saved callback. The orientation stays portrait both on entering and on leaving full
            // screen.
            super.onHideCustomView();

            // Ignores hide calls when no custom view is showing, such as a second hide.
            if (mCustomView == null) {

                return;
            }

            mCustomView.setVisibility(View.GONE); //隐藏不可见
            mLayout.removeView(mCustomView);//在父容器中进行移除
            mCustomView = null; //赋值为空
            mLayout.setVisibility(View.GONE);//设置父容器
            try {
                // Any exception from the callback is caught and logged, so the tear-down above
                // stays complete.
                mCustomViewCallback.onCustomViewHidden();//对callback做隐藏处理
            } catch (Exception e) {

                e.printStackTrace();
            }

            //返回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        }
    }


}
