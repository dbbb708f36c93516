/*
 * Shows one news article in a NewsWebView, with a bottom bar for comments, likes, a share and
 * settings popup, and reading aloud through the shared BottomActivity instance. initViewsAndEvents
 * relies on aid, wid and voiceNewsList being set by getBundleExtras, and it fixes mUrl before
 * initData asks NewsDetailPresenterImpl for the article. The answer arrives in loadNewsData, or in
 * showError on failure. loadNewsData renders the page, stores the share title and link, replaces
 * aid and catid with the server's values, counts a hit and asks MobLink for an ID kept in mobid
 * for share links. Page scripts call back through InJavaScriptLocalObj, and web video goes full
 * screen through showCustomView and hideCustomView.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.JsonResult;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.presenter.NewsDetailPresenter;
import com.mivenix.kct.presenter.impl.NewsDetailPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.activity.base.BottomActivity;
import com.mivenix.kct.utils.MD5Util;
import com.mivenix.kct.utils.MyPopwindow;
import com.mivenix.kct.utils.MyPopwindowImpl;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.NewsDetailView;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseSwipeBackActivity implements NewsDetailView, AdvancedWebView.Listener,
        MyPopwindowImpl {
    /**
     * One match-parent params object serves two steps: placing the video view in the holder and
     * placing the holder in the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private final static String TAG = "NewsDetailActivity";
    /**
     * These three are non-null only while a web video is full screen. showCustomView sets them,
     * and hideCustomView clears the container and view and uses the callback to end the session.
     */
    private FullscreenHolder fullscreenContainer;
    private View customView;
    private CustomViewCallback customViewCallback;
    /**
     * Extra key read by getBundleExtras. toNewsDetail also uses it to open a linked article in a
     * new instance of this screen.
     */
    public static final String INTENT_TAG_URL = "INTENT_TAG_URL";
    /**
     * initViewsAndEvents replaces this with a URL built from aid or with the qrcodeurl extra, then
     * initData reads it. The read button check and the shareLogin flag also look at it.
     */
    private String mUrl = null; // 新闻url
    private String mTitle = null;// 新闻标题栏目
    private NewsDetailPresenter mNewsDetailPresenter = null;

    @InjectView(R.id.news_detail_rl)
    RelativeLayout news_detail_rl;
    @InjectView(R.id.news_webview)
    NewsWebView news_webview;
    @InjectView(R.id.news_detail_back)
    ImageView news_detail_back;
    String newsCommentId;
    private boolean canzan = true;
    private StringRequest sRequest = null;
    /**
     * Starts true, so the comment box works before the detail arrives. loadNewsData changes it
     * only when allow_comment is non-null, and 1 means allowed.
     */
    private boolean isAllowComment = true;
    @InjectView(R.id.news_detail_write_comments)
    EditText news_detail_write_comments;
    @InjectView(R.id.news_detail_comments)
    ImageView news_detail_comments;
    @InjectView(R.id.news_detail_zan)
    ImageView news_detail_zan;
    @InjectView(R.id.item_comments_counts)
    TextView item_comments_counts;
    @InjectView(R.id.news_detail_share)
    ImageView news_detail_share;// 分享内容
    @InjectView(R.id.news_detail_read)
    ImageView news_detail_read;
    /**
     * A new popup is created on every share tap. The night mode listener in initPopwindowEvent
     * calls it, so it must exist before that popup's views are used.
     */
    private MyPopwindow myPopwindow;
    /**
     * The title and link start empty and loadNewsData fills them. The image comes from the
     * thumnail extra in getBundleExtras.
     */
    private String shareNewsTitle = "";
    private String shareNewsUrl = "";
    private String shareNewsImg = "";
    /**
     * Starts from the extra, and loadNewsData then replaces it with the docid returned by the
     * server. Likes, comments, reading and share logs all key on it.
     */
    private String aid;// 文章ID
    private String catid;// 分类ID
    /**
     * Last article received. onKeyDown keeps it so it can draw the article again instead of going
     * back to the blank start page.
     */
    private ResponseNewsDetailEntity2 detaildata;
    /**
     * When non-empty, initData fetches the detail from a different endpoint that takes aid, wid
     * and userid, and the web view also receives it.
     */
    private String wid;
    private boolean canRead;
    /**
     * Queue handed to BottomActivity for reading aloud. While it is null or empty, the read button
     * stays hidden.
     */
    private ArrayList<NewsListEntity> voiceNewsList;


    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();

        //jpush
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        if (news_webview != null) {
            news_webview.onResume();
        }

        // Tells the shared reader which article is on screen. onDestroy clears this again.
        if (BottomActivity.instance != null) {
            BottomActivity.instance.speakId = this.aid;
        }

        // The app-wide player view can have only one parent, so it is detached from the screen
        // that held it. It is then added at the bottom of this layout at 45dp high with 5dp
        // margins. A player with no parent is left alone here, and the read button attaches it
        // when reading restarts.
        View player = ((CTDSBApplication) getApplication()).getVoice_player();
        if (player!=null){

            ViewParent parent = player.getParent();
                if (parent!=null){
                    ((ViewGroup)parent).removeView(player);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(45));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.news_detail_rl);
                    params.setMargins(ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5));
                    news_detail_rl.addView(player, params);
                }
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        //umeng
        MobclickAgent.onPause(this);
        news_webview.onPause();
    }

    @Override
    protected void onDestroy() {
        if (news_webview != null) {
            news_webview.onDestroy();
        }
        // Pairs with onResume, so the reader no longer links its speakId to a closed screen.
        if (BottomActivity.instance != null) {
            BottomActivity.instance.speakId = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the web view returns false, it has taken the press itself and the activity stays
        // open.
        if (!news_webview.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An exception from the base class setup is printed and the activity finishes instead of
        // the exception propagating.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false means this screen does not ask the base class for event bus
        // registration.
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras leave these fields null. aid later decides whether mUrl is rebuilt, and
        // wid picks the fetch endpoint. The cast of voiceNewsList is unchecked.
        mUrl = extras.getString(INTENT_TAG_URL);
        shareNewsImg = extras.getString("thumnail");
        aid = extras.getString("aid");
        wid = extras.getString("wid");
        voiceNewsList = (ArrayList<NewsListEntity>) extras.getSerializable("voiceNewsList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    /**
     * Set by initData when the article URL contains shareLogin=2. While set, the share button
     * first sends a user without an ID to login.
     */
    private boolean shareLogin;

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void initViewsAndEvents() {

        // The dialog is dismissed by loadNewsData, by showError, or by the offline branch of
        // initData.
        showProgressDialog("加载中...");
        // NEWS_ZAN holds the IDs of liked articles, so an already liked article shows the filled
        // icon at once.
        if(PreferencesUtils.NEWS_ZAN.contains(aid)){
            news_detail_zan.setImageResource(R.drawable.liked);
        }

        news_webview.setListener(this, this);

        if (!TextUtils.isEmpty(wid)){
            news_webview.setWid(wid);
        }

        news_detail_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        news_detail_write_comments.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // aid is sent as an int, so it has to be a decimal number here.
                if (isAllowComment && !TextUtils.isEmpty(aid)) {
                    Intent intent = new Intent(NewsDetailActivity.this, PostCommentActivity.class);
                    intent.putExtra("article_id", Integer.valueOf(aid).intValue());
                    startActivity(intent);
                } else {
                    Toast.makeText(NewsDetailActivity.this, "系统忙，请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        news_detail_comments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewsDetailActivity.this, CommentsListActivity.class);
                intent.putExtra("aid", aid);
                startActivity(intent);
            }
        });

        // 分享内容
        news_detail_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareLogin){
                    UserinfoEntity userinfo = PreferencesUtils.readUserInfo();
                    if (userinfo==null|| TextUtils.isEmpty(userinfo.getUserid())){
                        startActivity(new Intent(NewsDetailActivity.this,LoginActivity.class));
                        ToastUtil.show(NewsDetailActivity.this,"请先登录后再分享哦");
                        return;
                    }
                }
                // init receives this activity, which implements MyPopwindowImpl. The popup is
                // shown over news_detail_rl.
                myPopwindow = new MyPopwindow(NewsDetailActivity.this);
                myPopwindow.init(NewsDetailActivity.this);
                myPopwindow.show(R.layout.share_setting_popwindow, R.id.news_detail_rl);

            }
        });

        news_detail_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doZan();
            }
        });

        // The read button is visible only when mUrl is non-empty, lacks the voice query marker
        // tested here, and voiceNewsList has items. These checks see mUrl as it came from the
        // extras, because it is rebuilt from aid or qrcodeurl further down.
        if (TextUtils.isEmpty(mUrl)||mUrl.contains("baiduVoice=2")){
            news_detail_read.setVisibility(View.GONE);
        }else {
            news_detail_read.setVisibility(View.VISIBLE);
        }
        if (voiceNewsList==null||voiceNewsList.size()==0){
            news_detail_read.setVisibility(View.GONE);
        }

        news_detail_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checktPermission requests any missing permissions and returns false. A tap
                // without them therefore does nothing else, and the user must tap again after
                // granting.
                if (checktPermission()) {
                    // If the reader's current queue item is this article, the tap toggles it:
                    // status 1 pauses and status 2 resumes. Any other status does nothing.
                    if (BottomActivity.instance.voiceNewsList != null && BottomActivity.instance.voiceNewsList.get(BottomActivity.instance.speakCount).getId().equals(aid)) {
                        //同一预览的的操作
                        if (BottomActivity.instance.getVoiceStatus() == 1) {
                            BottomActivity.instance.pause();
                        } else if (BottomActivity.instance.getVoiceStatus() == 2) {
                            BottomActivity.instance.resume();
                        }
                    } else {
                        //切换预览的操作
                        Log.i(TAG,"切换读报");
                        if (voiceNewsList==null||voiceNewsList.size()==0)
                            return;
                        //先确定index
                        int index = 0;
                        for (NewsListEntity entity : voiceNewsList) {
                            if (entity.getId().equals(aid)) {
                                break;
                            }
                            index++;
                        }

                        //朗读已停止时重新添加播放器并重置队列
                        if (BottomActivity.instance.getVoiceStatus()==3){
                            int innerIndex = 0;
                            if (index < voiceNewsList.size()) {
                                innerIndex = index;
                            }
                            BottomActivity.instance.speakCount = innerIndex;

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(45));
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.news_detail_rl);
                            params.setMargins(ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5),ScreenUtils.dpToPxInt(5));
                            View player = ((CTDSBApplication) getApplication()).getVoice_player();
                            news_detail_rl.addView(player, params);

                            BottomActivity.instance.voiceNewsList = voiceNewsList;
                            BottomActivity.instance.initialTts(voiceNewsList);//重置队列
                        }else {
                            BottomActivity.instance.stop();
                            BottomActivity.instance.speakNum = 0;
                            BottomActivity.instance.voiceNewsList = voiceNewsList;
                            BottomActivity.instance.getVoiceContent(voiceNewsList.get(index < voiceNewsList.size() ? index : 0));
                        }

                    }
                }
            }
        });

        // A non-empty aid always wins over qrcodeurl. With neither, mUrl keeps the INTENT_TAG_URL
        // extra.
        String qrCodeUrl = getIntent().getStringExtra("qrcodeurl");
        if (!TextUtils.isEmpty(aid)) {
            mUrl = ServerAddress.of("http://www3.dailynews.example/index.php?m=app&c=index&a=get_news&type=doc&aid=") + aid;
        } else if (!TextUtils.isEmpty(qrCodeUrl)) {
            mUrl = qrCodeUrl;
        }
        // Has to run after mUrl is settled above, because it decides the request from mUrl and
        // wid.
        initData();
        try {
            // From API 16, pages loaded from file URLs may read other files and any origin. Older
            // versions use news_webview.enablecrossdomain instead. Any failure here is only
            // printed.
            WebSettings settings = news_webview.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowUniversalAccessFromFileURLs(true);
                settings.setAllowFileAccessFromFileURLs(true);
            } else {
                news_webview.enablecrossdomain();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initChromeClient();
        //添加js回调信息
        news_webview.addJavascriptInterface(new InJavaScriptLocalObj(), "KCT_JS_Interface");

    }


    /***
     * 检测权限
     */
    private boolean checktPermission() {
        // Collects every listed permission not yet granted. If any are missing, it requests them
        // under code 123 and returns false. Only with all granted does it initialise the reader
        // with a null queue and return true.
        String[] permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,

        };

        List<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        int tmpList[] = new int[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(new String[tmpList.length]), 123);
            return false;
        } else {
            BottomActivity.instance.initialTts(null);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("NewsDetailActivity", "onRequestPermissionsResult:" + permissions.toString() + grantResults.toString());
        // Only code 123 is handled. One toast appears if any permission was refused, and the read
        // action is not repeated.
        if (requestCode == 123) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(NewsDetailActivity.this, "该功能所需的权限未开启");
                    break;
                }
            }
        }
    }

    private void setShareContent() {
    }

    /**
     * Builds a one-key share dialog with the same title, link and image as share(). mobid is added
     * after ? or after & when the link already has a query: page?uct=X becomes
     * page?uct=X&mobid=ID. The callbacks only log.
     */
    private void mobShare() {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        //分享标题
        oks.setTitle(shareNewsTitle);
        //标题的网络链接
        oks.setTitleUrl(shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid);
        //分享文本
        oks.setText(shareNewsTitle);
        oks.setImageUrl(shareNewsImg);
        oks.setUrl(shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i(TAG, "share onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i(TAG, "share onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i(TAG, "share onCancel");
            }
        });

        oks.show(this);
    }


    /**
     * 初始化新闻详情数据
     */
    private void initData() {
        // A new presenter is built on each call, with this activity passed as its view.
        mNewsDetailPresenter = new NewsDetailPresenterImpl(this);

        if (!CommonUtils.isEmpty(mUrl)) {
            // While offline it only dismisses the dialog and shows a toast. onNetworkConnected is
            // empty, so nothing reloads when the connection returns.
            if (!VolleyHelper.isNetworkConnected(this)) {
                dissmissProgressDialog();
                Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
            } else {

                // Without wid, the article URL is loaded as is and shareLogin is read from it.
                // With wid, another endpoint gets aid, wid and the stored user ID. When no one is
                // logged in, that ID is concatenated as the text null.
                if (TextUtils.isEmpty(wid)){
                    mNewsDetailPresenter.loadNewsDetail(TAG_LOG, mUrl);
                    if (mUrl.contains("shareLogin=2")){
                        shareLogin = true;
                    }
                }else {
                    UserinfoEntity userInfo = PreferencesUtils.readUserInfo();
                    String userid = null;
                    if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getUserid())){
                        userid = userInfo.getUserid();
                    }
                    mNewsDetailPresenter.loadNewsDetail(TAG_LOG,ServerAddress.of("http://www.dailynews.example/index.php?m=app&c=weixin&a=service_wid_info&type=doc") +
                            "&aid="+aid+"&wid="+wid+"&userid="+userid);
                }
            }
        } else {
            showToast(getString(R.string.error_news_detail_url_null));
        }

    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    /**
     * The message is ignored, and the user sees one fixed toast.
     */
    @Override
    public void showError(String erroString) {
        dissmissProgressDialog();
        Toast.makeText(this, "数据获取失败，请稍后再试。", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadNewsUrl(String detailUrl) {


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

    /**
     * Wires the popup's views: five font-size buttons, four share targets, a day/night toggle, a
     * text-size row reveal and cancel. Each font button sets a size from 1 to 5 on the web view,
     * refreshes it and marks only itself selected. currentFontSize is read once, before any tap,
     * to preselect the matching button.
     */
    @Override
    public void initPopwindowEvent(View rootView) {
        final LinearLayout font_ll = (LinearLayout) rootView.findViewById(R.id.font_ll);
        int currentFontSize = news_webview.getFontSize();
        final ImageView iv1 = (ImageView) rootView.findViewById(R.id.font_1_iv);
        final ImageView iv2 = (ImageView) rootView.findViewById(R.id.font_2_iv);
        final ImageView iv3 = (ImageView) rootView.findViewById(R.id.font_3_iv);
        final ImageView iv4 = (ImageView) rootView.findViewById(R.id.font_4_iv);
        final ImageView iv5 = (ImageView) rootView.findViewById(R.id.font_5_iv);
        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                news_webview.setFontSize(1);
                news_webview.refreshUI();
                iv1.setSelected(true);
                iv2.setSelected(false);
                iv3.setSelected(false);
                iv4.setSelected(false);
                iv5.setSelected(false);
            }
        });

        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                news_webview.setFontSize(2);
                news_webview.refreshUI();
                iv1.setSelected(false);
                iv2.setSelected(true);
                iv3.setSelected(false);
                iv4.setSelected(false);
                iv5.setSelected(false);
            }
        });
        iv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(true);
                iv4.setSelected(false);
                iv5.setSelected(false);
                news_webview.setFontSize(3);
                news_webview.refreshUI();
            }
        });

        iv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(false);
                iv4.setSelected(true);
                iv5.setSelected(false);
                news_webview.setFontSize(4);
                news_webview.refreshUI();
            }
        });

        iv5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(false);
                iv4.setSelected(false);
                iv5.setSelected(true);
                news_webview.setFontSize(5);
                news_webview.refreshUI();
            }
        });

        // A stored size outside 1 to 5 leaves every button unselected.
        switch (currentFontSize) {
            case 1:
                iv1.setSelected(true);
                break;
            case 2:
                iv2.setSelected(true);
                break;
            case 3:
                iv3.setSelected(true);
                break;
            case 4:
                iv4.setSelected(true);
                break;
            case 5:
                iv5.setSelected(true);
                break;
        }
        // Each share target calls share() with its platform's NAME constant.
        rootView.findViewById(R.id.share_qq_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QQ.NAME);
            }
        });
        rootView.findViewById(R.id.share_wx_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(Wechat.NAME);
            }
        });
        rootView.findViewById(R.id.share_wb_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SinaWeibo.NAME);
            }
        });
        rootView.findViewById(R.id.share_pyq_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME);
            }
        });

        final ImageView setting_day_night_iv = (ImageView) rootView.findViewById(R.id.setting_day_night_iv);
        final TextView setting_day_night_tv = (TextView) rootView.findViewById(R.id.setting_day_night_tv);
        // The toggle's icon and label show the mode it would switch to, read from the night_mode
        // preference.
        boolean nightMode = PreferencesUtils.getBoolean(this, "night_mode", false);
        if (nightMode) {
            setting_day_night_iv.setImageResource(R.drawable.pop_light);
            setting_day_night_tv.setText("日间");
        } else {
            setting_day_night_iv.setImageResource(R.drawable.pop_night);
            setting_day_night_tv.setText("夜间");
        }
        rootView.findViewById(R.id.setting_day_night).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Night mode only dims the whole window: alpha 0.3 when switched on and 1 when
                // switched off, saved under night_mode. The popup is told the current alpha, and
                // setAlpha(1f) is called only when switching off.
                if (PreferencesUtils.getBoolean(NewsDetailActivity.this, "night_mode", false)) {
                    //dark close
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    myPopwindow.setAlphaNow(1f);
                    myPopwindow.setAlpha(1f);
                    PreferencesUtils.putBoolean(NewsDetailActivity.this, "night_mode", false);
                    setting_day_night_iv.setImageResource(R.drawable.pop_night);
                    setting_day_night_tv.setText("夜间");

                } else {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.3f;
                    getWindow().setAttributes(lp);
                    myPopwindow.setAlphaNow(0.3f);
                    PreferencesUtils.putBoolean(NewsDetailActivity.this, "night_mode", true);
                    setting_day_night_iv.setImageResource(R.drawable.pop_light);
                    setting_day_night_tv.setText("日间");
                }
            }
        });
        // The font size row stays hidden until this entry is tapped.
        rootView.findViewById(R.id.setting_text_size).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                font_ll.setVisibility(View.VISIBLE);
            }
        });
        rootView.findViewById(R.id.share_cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopwindow.dismiss();
            }
        });
    }

    /**
     * Shares straight to the named platform with share type 4 and the same mobid-tagged link as
     * mobShare. On success it adds a share point, and a share log is posted only for a stored user
     * with ID, name and phone.
     */
    private void share(String name) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareNewsTitle);
        sp.setTitleUrl(shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid); // 标题的超链接
        sp.setText(shareNewsTitle);
        sp.setImageUrl(shareNewsImg);
        sp.setShareType(4);
        sp.setUrl(shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid);
        Platform qq = ShareSDK.getPlatform(name);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i(TAG, "share onComplete");
                UserLogUtils.addPoint("share");

                final UserinfoEntity info = PreferencesUtils.readUserInfo();
                if (info != null && !TextUtils.isEmpty(info.getUserid()) && !TextUtils.isEmpty(info.getUsername()) && !TextUtils.isEmpty(info.getPhone_num())) {
                    String userId = info.getUserid();//会员名
                    // Seconds since the epoch. The same value goes into insertTime and into the
                    // signed token.
                    Long shareTime = System.currentTimeMillis() / 1000;//分享时间
                    //分享方式
                    // 1新浪微博  2微信 3朋友圈 4QQ
                    String name = platform.getDb().getPlatformNname();
                    // Mapping: SinaWeibo 1, Wechat 2, WechatMoments 3, QQ 4. Any other name stays
                    // 0.
                    int shareWay = 0;
                    if (name.equals("Wechat")) {
                        shareWay = 2;
                    } else if (name.equals("SinaWeibo")) {
                        shareWay = 1;
                    } else if (name.equals("WechatMoments")) {
                        shareWay = 3;
                    } else if (name.equals("QQ")) {
                        shareWay = 4;
                    }

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("aid", NewsDetailActivity.this.aid);
                    params.put("catid", catid);
                    params.put("userid", userId + "");
                    params.put("shareUrl", shareNewsUrl);
                    params.put("shareWay", shareWay + "");
                    params.put("insertTime", shareTime + "");

                    //用户签名
                    String s =MD5Util.getMD5String(catid+"-"+userId + "-" + shareTime);
                    params.put("token", s);


                    // params travels as a JSON body, and both the response and any error are
                    // ignored.
                    GsonRequest<JsonResult> gsonRequest = new GsonRequest<JsonResult>(
                            ServerAddress.of("http://www3.dailynews.example/index.php?m=app&c=kctFIFA&a=shareLog"), new Gson().toJson(params),
                            new TypeToken<JsonResult>() {
                            }.getType(), new Response.Listener<JsonResult>() {
                        @Override
                        public void onResponse(JsonResult jsonResult) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                    gsonRequest.setShouldCache(true);
                    VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i(TAG, "share onError");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i(TAG, "share onCancel");

            }
        });
        qq.share(sp);
    }

    private void addWXPlatform() {
    }

    private void addQQQZonePlatform() {
    }

    private void configPlatforms() {
    }

    private void setStatusBarVisibility(boolean visible) {
        // Only FLAG_FULLSCREEN is in the mask, so other window flags stay as they are. Passing
        // false hides the status bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 视频播放相关部分
    private void initChromeClient() {
        // Full-screen requests from page video go to showCustomView and hideCustomView, and the
        // loading view is an empty match-parent frame.
        news_webview.setWebChromeClient(new WebChromeClient() {
            @Override  //设置视频加载布局
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(NewsDetailActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override  //视频全屏显示，竖屏时切换为横屏
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override  //HideCustomView
            public void onHideCustomView() {
                hideCustomView();
            }

        });
    }

    /**
     * Black frame that holds the full-screen video. It consumes every touch that reaches it, so
     * touches do not fall through to the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    /**
     * Allows one full-screen view at a time, and a second request is ended at once through its own
     * callback. Otherwise the video is wrapped in the holder over the decor view and the status
     * bar is hidden. The callback is kept for hideCustomView, and a portrait screen turns to
     * landscape.
     */
    private void showCustomView(View view, CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(NewsDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * customView acts as the flag, so a hide with no prior show does nothing. The steps reverse
     * showCustomView, the stored callback is told the view is gone, and a landscape screen is set
     * back to portrait.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        news_webview.setVisibility(View.VISIBLE);
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*
        点赞功能，
     */
    private void doZan() {
        // Without a logged-in user it opens login and stops. Otherwise it flips the icon at once
        // and posts like or unlike, depending on whether aid is in NEWS_ZAN.
        final UserinfoEntity entity = PreferencesUtils.readUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getUserid())) {
            startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
            ToastUtil.show(NewsDetailActivity.this, "请先登录");
            return;
        }
        // The endpoint name is chosen from NEWS_ZAN before the request, so the local set decides
        // whether this is a like or an unlike.
        String  url = ServerAddress.of("http://vote.likeservice.example/api/web/member/");
        if (PreferencesUtils.NEWS_ZAN.contains(aid)){
            url += "unlike";
            news_detail_zan.setImageResource(R.drawable.liked_li);
        }else{
            url += "like";
            news_detail_zan.setImageResource(R.drawable.liked);
        }
        final Map<String,String> params =  new HashMap<>();
        params.put("token",entity.getToken());
        params.put("article_id",aid);
        // token and article_id are sent as form parameters through getParams below.
        StringRequest sRequest = new StringRequest(com.android.volley.Request.Method.POST,url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsObj = new JSONObject(s);
                            int status = jsObj.getInt("code");
                            String message = jsObj.getString("message");
                            // Only code 0 changes NEWS_ZAN, and only a new like adds a star point.
                            // Afterwards refreshZanIcon redraws the icon from NEWS_ZAN, so a
                            // non-zero code, bad JSON or a network error reverts the early icon
                            // change.
                            if(status==0){
                                if (PreferencesUtils.NEWS_ZAN.contains(aid)){
                                    PreferencesUtils.NEWS_ZAN.remove(aid);
                                }else{
                                    PreferencesUtils.NEWS_ZAN.add(aid);
                                    UserLogUtils.addPoint("star");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshZanIcon();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        refreshZanIcon();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }
        };
        sRequest.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(sRequest);
    }



    private void refreshZanIcon() {
        // NEWS_ZAN alone decides which icon shows.
        news_detail_zan.setImageResource(PreferencesUtils.NEWS_ZAN.contains(aid) ? R.drawable.liked : R.drawable.liked_li);
    }

    /**
     * Sends a GET that counts one view of the given article ID, and the response is ignored.
     * loadNewsData passes the docid.
     */
    private void hitsCount(String ids) {
        String url = ServerAddress.of("http://www3.dailynews.example/api.php?op=count&modelid=1&id=") + ids;
        StringRequest sRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        sRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(sRequest);
    }

    /**
     * Fills the web view and the share fields from the server's detail. It dismisses the dialog
     * first so every path ends it. A null detail returns with nothing drawn.
     */
    @Override
    public void loadNewsData(ResponseNewsDetailEntity2 detaildata) {

        dissmissProgressDialog();
        this.detaildata = detaildata;

        try {
            if (detaildata == null)
                return;
            String title = detaildata.getTitle();
            String ptime = detaildata.getPtime();
            // A 10-digit ptime is in seconds, and three zeros turn it into milliseconds for the
            // date format. Example: 1500000000 becomes 1500000000000.
            if (ptime != null && ptime.length() == 10) {
                ptime = ptime + "000";
            }
            String body = detaildata.getBody();
            String source = detaildata.getSource();

            shareNewsTitle = title;
            // A null source URL becomes empty, and the auth code is added as uct. Examples: page
            // becomes page?uct=CODE, and page?x=1 becomes page?x=1&uct=CODE.
            shareNewsUrl = detaildata.getSource_url() == null ? "" : detaildata.getSource_url();
            if (shareNewsUrl.contains("?")) {
                shareNewsUrl = shareNewsUrl + "&uct=" + PreferencesUtils.getAouthCode(mContext);
            } else {
                shareNewsUrl = shareNewsUrl + "?uct=" + PreferencesUtils.getAouthCode(mContext);
            }

            // The count is shown only when it is not the text 0.
            if (!"0".equals(detaildata.getComments())) {
                item_comments_counts.setText(detaildata.getComments());
                item_comments_counts.setVisibility(View.VISIBLE);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // An empty ptime gives an empty date. A non-numeric one throws and lands in the catch
            // below.
            String date = TextUtils.isEmpty(ptime) ? "" : format.format(Long.valueOf(ptime));
            String username = detaildata.getUsername();

            news_webview.setNewtitle(title);
            news_webview.setDate(date);
            news_webview.setSource(source);

            news_webview.setService_img(detaildata.getService_img());
            news_webview.setUsername(username);
            news_webview.setAdv(detaildata.getAdv());
            news_webview.setCookiesEnabled(true);

            news_webview.loadHtmlString(null,
                    detaildata.getStyle(),
                    body,
                    detaildata.getRelation(),
                    "text/html", "utf-8", null);

            newsCommentId = detaildata.getCommentid();

            if (detaildata.getAllow_comment() != null) {
                isAllowComment = detaildata.getAllow_comment() == 1 ? true : false;
            }
            // From here aid and catid follow the server's record, so later likes, comments and
            // share logs use the docid.
            aid = detaildata.getDocid() + "";
            catid =  detaildata.getCatid()+"";

            hitsCount(detaildata.getDocid() + "");
            // Runs after the share title and link are set, because initScene sends both.
            initScene();

        } catch (Exception e) {
            Log.e(TAG, "loadNewsData", e);
            dissmissProgressDialog();
            showError(e.getMessage());
        }

    }

    private String mobid;

    /**
     * Asks MobLink for an ID for a scene that carries aid, share link, title, image and mUrl. The
     * answer arrives later in mobid, which the share links then use, and an error leaves mobid
     * unchanged.
     */
    private void initScene() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key1", "1");
        params.put("key2", aid);
        params.put("key3", shareNewsUrl);
        params.put("key4", shareNewsTitle);
        params.put("key5", shareNewsImg);
        params.put("key6", mUrl);

        Scene scene = new Scene();
        scene.path = "/demo/a";
        scene.params = params;
        MobLink.getMobID(scene, new ActionListener<String>() {
            @Override
            public void onResult(String s) {
                mobid = s;
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the web view.
        news_webview.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Methods that page scripts can call as KCT_JS_Interface. They run on a background thread, not
     * the UI thread.
     */
    class InJavaScriptLocalObj {

        @JavascriptInterface
        public void toNewsDetail(String url) {
            // Opens the URL in a new instance of this screen through INTENT_TAG_URL. Without an
            // aid extra, that instance keeps this URL.
            if (url != null && url.length() > 0) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra(INTENT_TAG_URL, url);
                mContext.startActivity(intent);
            }

        }

        @JavascriptInterface
        public void toH5NewsDetail(String url) {
            if (url != null && url.length() > 0) {
                Intent intent = new Intent(mContext, NewsDetail2Activity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toServiceDetail(String wid){

            // wid must be a decimal integer, because parseInt throws on anything else.
            Intent intent = new Intent(mContext,SubNewsListActivity.class);
            intent.putExtra("wid",Integer.parseInt(wid));
            mContext.startActivity(intent);

        }

        @JavascriptInterface
        public void openImage(String imgCurrentId,String imageUrlsJson) {
            System.out.println(imgCurrentId);
            // 获取点击当前图片的索引值（index）
            String[] img_strs = imgCurrentId.split("imgindex_");
            String idx = img_strs[1];
            try {
                JSONArray jsonArray = new JSONArray(imageUrlsJson);
                ArrayList<String> imageUrls2 = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    String imgeUrl = jsonArray.getString(i);
                    imageUrls2.add(imgeUrl);
                }

                Intent intent = new Intent(mContext,ImagePagerActivity.class);
                intent.putExtra("image_urls",imageUrls2);
                intent.putExtra("image_index",Integer.valueOf(idx));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getUserInfo(){
            // Built from the user_info preferences plus the auth code. Missing entries become
            // empty strings.
            JSONObject userinfo = new JSONObject();
            SharedPreferences preferences = mContext.getSharedPreferences("user_info", MODE_PRIVATE);
            if (preferences!=null){
                try {

                    userinfo.put("userid",preferences.getString("userid",""));
                    userinfo.put("name",preferences.getString("username",""));
                    userinfo.put("encrypt",preferences.getString("encrypt",""));
                    userinfo.put("mobile",preferences.getString("phone_num",""));
                    userinfo.put("uct", PreferencesUtils.getAouthCode(mContext));
                    userinfo.put("token",preferences.getString("token",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            final String userInfoStr = userinfo.toString();
            Log.d("NewDetailActivity","********user info passed to page********");

            // 以转义后的JS字符串字面量传入页面，只交给本页写入的新闻（about:blank）及其网站的网页，链接打开的其他网站拿不到
            news_webview.post(new Runnable() {
                @Override
                public void run() {
                    // getUrl and loadUrl need the UI thread, hence the post. quote wraps the JSON
                    // in one JS string literal, so passByValue receives text rather than an
                    // object.
                    String host = Uri.parse(news_webview.getUrl()).getHost();
                    if (host == null || "www3.newsportal.example".equalsIgnoreCase(host)) {
                        news_webview.loadUrl("javascript:passByValue("+JSONObject.quote(userInfoStr)+")");
                    }
                }
            });
        }
    }

    /**
     * Called after every page finish. It numbers each img under news_content as imgindex_i,
     * collects their src values into one array, and makes a tap call openImage with the image's ID
     * and the array as JSON. A page without news_content makes the script throw, and no image gets
     * a handler.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，点击时把图片信息传给java
        // 因为java中也能直接调用js函数，所以这里将JS方法写在 java中，需要时直接调用java中的js方法
        news_webview.loadUrl("javascript:(function(){" + "var objs = document.getElementById('news_content').getElementsByTagName('img'); var imgArr = [];"
                + "for(var i=0;i<objs.length;i++) "
                + " {imgArr.push(objs[i].src);"
                + "   objs[i].id='imgindex_'+i;"
                + "   objs[i].onclick=function() "
                + "     { "
                + "         window.KCT_JS_Interface.openImage(this.id,JSON.stringify(imgArr));"
                + "   }"
                + " }" + "})()");
    }

    @Override
    public void onPageFinished(String url) {
        addImageClickListner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//覆写该函数，使WebView支持回退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebBackForwardList wbl = news_webview.copyBackForwardList();
            String currentUrlString = news_webview.getUrl();

            if ("about:blank".equals(currentUrlString)) {
                finish();
                return false;
            }

            if (news_webview.canGoBack()) {
                //有历史记录
                if (wbl != null && wbl.getSize() > 1) {
                    //历史首项为空白页时重新加载当前文档
                    String frontNewsUrl = wbl.getItemAtIndex(1).getUrl();
                    String tmpString = wbl.getItemAtIndex(0).getUrl();
                    if (currentUrlString.endsWith(frontNewsUrl)
                            && "about:blank".equals(tmpString)) {
                        //返回现有的文档
                        if (detaildata!=null){
                            loadNewsData(detaildata);
                        }
                        return true;
                    }
                }
                news_webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);//其余键交给系统处理
    }

}
