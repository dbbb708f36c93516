/*
 * Shows a news page in a web view, taking its address, title, image, description and IDs from the
 * launching intent, with a top bar for closing, reloading and sharing. initViewsAndEvents wires
 * the buttons, reads the extras and adapts the window for "screen=w" pages. It then writes the
 * user's cookies with synCookies and loads the page, after which initScene asks MobLink for a
 * mobid in the background. Sharing goes through OnekeyShare, and a completed share by a fully
 * registered user posts a share log through Volley. A page link containing "a=login" opens
 * LoginActivity for a result, and onActivityResult afterwards loads the decoded referer if it is
 * on the same host as the current page.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.JsonResult;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.MD5Util;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.analytics.MobclickAgent;

import im.yixin.sdk.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详情界面
 */
public class NewsDetail2Activity extends BaseSwipeBackActivity {

    private static final String TAG = "NewsDetail2Activity";

    @InjectView(R.id.about_content)
    NewsWebView common_news_detail;

    @InjectView(R.id.topnavi)
    RelativeLayout topnavi;

    @InjectView(R.id.top_menu)
    ImageView top_menu;

    @InjectView(R.id.top_back)
    ImageView top_back;

    @InjectView(R.id.top_back2)
    ImageView top_back2;

    @InjectView(R.id.page_title)
    TextView page_title;

    @InjectView(R.id.top_refesh)
    ImageView top_refesh;

    @InjectView(R.id.news_detail_share)
    ImageView news_detail_share;


    /**
     * These start empty and are overwritten from the intent in initViewsAndEvents; the title,
     * description and image are what OnekeyShare shows.
     */
    private String shareNewsTitle = "";
    private String shareNewsUrl = "";
    private String shareNewsImg = "";
    private String shareNewDescription = "";
    private String catid;
    private String aid;
    /**
     * Stays null until the MobLink callback in initScene fires, and while it is null the share
     * button demands a login.
     */
    private String mobid;
    /**
     * Holds the return address decoded from a login link and is read back in onActivityResult
     * after the login finishes.
     */
    private String referer;
    /**
     * Set when the page URL contains "shareLogin=2", which forces a login check before sharing.
     */
    private boolean shareLogin;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from the base class setup is printed instead of propagating out of
        // onCreate.
        try {
            super.onCreate(savedInstanceState);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // All three close buttons just finish the activity; top_back2 is the one shown when the
        // top bar is hidden for full-screen pages.
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        top_refesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_news_detail.reload();
            }
        });
        news_detail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A login is required when the page asked for it or when no mobid has arrived yet,
                // and a user counts as logged in only with a non-empty userid.
                if (shareLogin || mobid == null) {
                    UserinfoEntity userInfo = PreferencesUtils.readUserInfo();
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getUserid())) {
                        Intent intent = new Intent(NewsDetail2Activity.this, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.show(NewsDetail2Activity.this, "请先登录后再分享哦");
                        return;
                    }
                }
                // The shared link is the web view's current URL plus a mobid parameter, joined
                // with '&' if the URL already has a query and '?' otherwise; for example
                // "page?id=3" becomes "page?id=3&mobid=X".
                final OnekeyShare share = new OnekeyShare();
                //关闭sso授权
                share.disableSSOWhenAuthorize();

                // 标题
                share.setTitle(shareNewsTitle);
                // 标题链接
                share.setTitleUrl(common_news_detail.getUrl().contains("?") ? common_news_detail.getUrl() + "&mobid=" + mobid : common_news_detail.getUrl() + "?mobid=" + mobid);
                // 分享文本
                share.setText(shareNewDescription);
                // 图片地址
                share.setImageUrl(shareNewsImg);
                // 分享链接
                share.setUrl(common_news_detail.getUrl().contains("?") ? common_news_detail.getUrl() + "&mobid=" + mobid : common_news_detail.getUrl() + "?mobid=" + mobid);

                // 设置分享事件回调
                share.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                        // The server share log is sent only when userid, username and phone number
                        // are all non-empty; other users only get the local "share" point
                        // recorded.
                        Log.i(TAG, "share onComplete");
                        UserLogUtils.addPoint("share");
                        UserinfoEntity userInfo = PreferencesUtils.readUserInfo();
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserid()) && !TextUtils.isEmpty(userInfo.getUsername()) && !TextUtils.isEmpty(userInfo.getPhone_num())) {
                            final String userid = userInfo.getUserid();
                            final Long insertTime = System.currentTimeMillis() / 1000;
                            // insertTime is in Unix seconds, and the token is the MD5 of catid,
                            // userid and that time joined by hyphens; for example catid "5",
                            // userid "42" and time 1000 hash the string "5-42-1000".
                            final String token = MD5Util.getMD5String(catid + "-" + userid + "-" + insertTime);

                            // Platform names map to the shareWay codes sent to the server:
                            // SinaWeibo 1, Wechat 2, WechatMoments 3, QQ 4, and any other platform
                            // 0.
                            String pn = platform.getDb().getPlatformNname();
                            final int shareWay;
                            if (pn.equals("Wechat")) {// 微信朋友
                                shareWay = 2;
                            } else if (pn.equals("SinaWeibo")) {// 新浪微博
                                shareWay = 1;
                            } else if (pn.equals("WechatMoments")) {// 微信朋友圈
                                shareWay = 3;
                            } else if (pn.equals("QQ")) {// QQ
                                shareWay = 4;
                            } else {
                                shareWay = 0;
                            }

                            // The map becomes the JSON request body; shareUrl is the page's
                            // current URL without the mobid suffix that was added for sharing.
                            Map<String, String> map = new HashMap<>();
                            map.put("aid", aid);
                            map.put("catid", catid);
                            map.put("userid", userid + "");
                            map.put("shareUrl", common_news_detail.getUrl());
                            map.put("shareWay", shareWay + "");
                            map.put("insertTime", insertTime + "");
                            map.put("token", token);

                            // Both response handlers are empty, so nothing here reacts to the
                            // result of the log request.
                            GsonRequest<JsonResult> gsonRequest = new GsonRequest<JsonResult>(
                                    ServerAddress.of("http://www3.news-app.example/index.php?m=app&c=kctFIFA&a=shareLog"),
                                    new Gson().toJson(map),
                                    new TypeToken<JsonResult>() {
                                    }.getType(),
                                    new Response.Listener<JsonResult>() {
                                        @Override
                                        public void onResponse(JsonResult response) {

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    });
                            // The request is queued on the shared Volley queue from VolleyHelper,
                            // which sends it asynchronously, so onComplete returns without
                            // waiting.
                            gsonRequest.setShouldCache(true);
                            VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);


                        }


                    }

                    // Errors and cancellations are only logged, and no share log is sent for them.
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.i(TAG, "share onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.i(TAG, "share onCancel");
                    }
                });
                // 启动分享GUI

                share.show(NewsDetail2Activity.this);
            }
        });

        // The share button stays visible only when the launching intent sets "share" to true.
        Boolean share = getIntent().getBooleanExtra("share", false);
        if (!share) {
            news_detail_share.setVisibility(View.GONE);
        }

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String img = getIntent().getStringExtra("thumb");
        // catid and aid are kept for the share log and the MobLink scene, and the description
        // falls back to the title when it is blank.
        catid = getIntent().getStringExtra("catid");
        aid = getIntent().getStringExtra("aid");
        shareNewDescription = getIntent().getStringExtra("description");
        shareNewsTitle = title;
        if (StringUtil.isBlank(shareNewDescription)) {
            shareNewDescription = title;
        }

        // 判断当前页面是否需要横屏,是否需要隐藏标题栏
        if (url != null) {
            // Appends the auth code as a "uct" parameter, choosing '&' or '?' by whether the URL
            // already has a query.
            if (url.contains("?")) {
                shareNewsUrl = url + "&uct=" + PreferencesUtils.getAouthCode(mContext);
            } else {
                shareNewsUrl = url + "?uct=" + PreferencesUtils.getAouthCode(mContext);
            }

            // Pages flagged "screen=w" go full screen and switch to landscape if currently
            // portrait. They also replace the top bar with the standalone back button top_back2.
            if (url.contains("screen=w")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                topnavi.setVisibility(View.GONE);
                top_back2.setVisibility(View.VISIBLE);
            }

            if (url.contains("shareLogin=2")) {
                shareLogin = true;
            }
        }

        shareNewsImg = img;
        // Only links containing "a=login" are intercepted; all others go to the default
        // WebViewClient handling.
        common_news_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("a=login")) {
                    // The offset 8 skips the text "referer=" itself; with the double decoding,
                    // "%253A" becomes "%3A" and then ":".
                    int index = url.lastIndexOf("referer=");
                    try {
                        //传入地址经过两次编码，需两次解码
                        referer = java.net.URLDecoder.decode(java.net.URLDecoder.decode(url.substring(index + 8), "utf-8"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    System.out.println("-------------------referer:" + referer);
                    // Request code 110 is matched in onActivityResult, together with result code
                    // 100, to return to the referer after logging in.
                    Intent intent = new Intent(NewsDetail2Activity.this, LoginActivity.class);
                    intent.putExtra("from", "webview");
                    intent.putExtra("referer", referer);
                    startActivityForResult(intent, 110);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Cookies are written before loadUrl so that the first request for the page already
        // carries the user's identity and auth code.
        synCookies(NewsDetail2Activity.this, url);
        common_news_detail.loadUrl(url);


        initScene();
    }

    /**
     * Builds a MobLink scene from the article's aid, current web URL, title and image, and
     * requests a mobid for it. The result arrives asynchronously and is only stored in mobid, so a
     * share started earlier sees null, and an error leaves it null.
     */
    private void initScene() {
        // 构造场景参数，用于获取MobLink的mobid
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key1", "2");
        params.put("key2", aid);
        params.put("key3", common_news_detail.getUrl());
        params.put("key4", shareNewsTitle);
        params.put("key5", shareNewsImg);
        params.put("key6", "");

        //构造场景信息，可通过“/”来构造层级关系id
        Scene scene = new Scene();
        scene.path = "/demo/a";
        scene.params = params;

        MobLink.getMobID(scene, new ActionListener<String>() {

            @Override
            public void onResult(final String shopId) {

                mobid = shopId;

            }

            @Override
            public void onError(Throwable t) {
            }
        });

    }

    /**
     * Clears every cookie, then sets the userid, name, mobile and encrypt cookies when user info
     * is saved, plus a uct cookie with the auth code in either case. All of them are scoped to the
     * URL's host with path "/", and a malformed URL only prints its error, leaving the domain
     * empty.
     */
    public void synCookies(Context context, String url) {

        String domain = "";
        URL myURL = null;
        try {
            myURL = new URL(url);
            domain = myURL.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        UserinfoEntity userinfo = PreferencesUtils.readUserInfo();

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Removing all cookies first means no cookie from an earlier user or session survives next
        // to the new ones.
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();

        if (userinfo != null) {
            cookieManager.setCookie(url, "userid=" + userinfo.getUserid() + ";domain=" + domain + ";path=/");
            cookieManager.setCookie(url, "name=" + userinfo.getUsername() + ";domain=" + domain + ";path=/");
            cookieManager.setCookie(url, "mobile=" + userinfo.getPhone_num() + ";domain=" + domain + ";path=/");
            cookieManager.setCookie(url, "encrypt=" + userinfo.getEncrypt() + ";domain=" + domain + ";path=/");
        }
        cookieManager.setCookie(url, "uct=" + PreferencesUtils.getAouthCode(mContext) + ";domain=" + domain + ";path=/");

        // sync flushes the cookie changes so that the web view's next load sees them.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {

        super.onResume();
        // The web view is resumed, paused and destroyed in step with the activity, alongside the
        // push and analytics session hooks.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);

        common_news_detail.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        common_news_detail.onPause();

    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class teardown runs.
        common_news_detail.onDestroy();

        super.onDestroy();

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onBackPressed() {
        // The web view's onBackPressed decides the outcome: false keeps the activity open, and
        // true lets the default back handling finish it.
        if (!common_news_detail.onBackPressed()) {

            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 100 for request 110 means the login started from the page has finished. The
        // referer is then loaded with fresh cookies, but only if its host matches the current
        // page, and otherwise nothing loads. All other results are passed on to the web view.
        if (resultCode == 100 && requestCode == 110) {
            //页面重定向跳回的位置
            if (isSameHost(referer, common_news_detail.getUrl())) {
                synCookies(NewsDetail2Activity.this, referer);
                common_news_detail.loadUrl(referer);
            }
        } else {
            common_news_detail.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Compares host names case-insensitively; a null or malformed URL makes the URL constructor
     * throw, and any exception yields false.
     */
    private boolean isSameHost(String first, String second) {
        try {
            return new URL(first).getHost().equalsIgnoreCase(new URL(second).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * These four methods have empty bodies; sharing is set up inline in the share click handler.
     */
    private void configPlatforms() {

    }

    private void setShareContent() {

    }

    private void addWXPlatform() {

    }

    private void addQQQZonePlatform() {

    }

}
