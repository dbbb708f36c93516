/*
 * Shows one baoliao item in a NewsWebView, with back, comment, like and share controls.
 * initViewsAndEvents builds the detail URL from the baoliaoid extra and asks the presenter to load
 * it. The presenter answers through loadBaoLiaoDetailData or showError, and both close the
 * progress dialog opened at start. Loaded data fills the share fields and comment id that the
 * click handlers read later. initScene then requests a MobLink id asynchronously, and sharing does
 * nothing until that id arrives. Liking goes straight through Volley, guarded by canzan and the
 * PreferencesUtils.BAOLIAO_ZAN collection of liked ids.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.BaoLiaoDetailEntity;
import com.mivenix.kct.presenter.BaoLiaoDetailPresenter;
import com.mivenix.kct.presenter.impl.BaoLiaoDetailPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.BaoLiaoDetailView;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class BaoLiaoDetailActivity extends BaseSwipeBackActivity implements BaoLiaoDetailView,AdvancedWebView.Listener {


    private static final String TAG = "BaoLiaoDetailActivity";
    @InjectView(R.id.news_detail_back)
    ImageView news_detail_back;
    @InjectView(R.id.news_detail_write_comments)
    EditText news_detail_write_comments;
    @InjectView(R.id.news_detail_comments)
    ImageView news_detail_comments;
    @InjectView(R.id.news_detail_zan)
    ImageView news_detail_zan;
    @InjectView(R.id.news_detail_share)
    ImageView news_detail_share;
    @InjectView(R.id.item_comments_counts)
    TextView item_comments_counts;
    @InjectView(R.id.news_webview)
    NewsWebView news_webview;


    /**
     * Created in initViewsAndEvents with this activity as its BaoLiaoDetailView, so results come
     * back through loadBaoLiaoDetailData or showError.
     */
    private BaoLiaoDetailPresenter blDetailPresenter;
    private String url = null;
    /**
     * Comment id from the loaded entity; it stays null until loadBaoLiaoDetailData runs, so the
     * comment buttons pass null if tapped before then.
     */
    private String newsCommentId;
    private String CommentsUrl;
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    //分享相关
    private String shareNewsTitle = "";
    /**
     * Overwritten by loadBaoLiaoDetailData; the share handler appends the MobLink id to this URL
     * as a query parameter.
     */
    private String shareNewsUrl = "";
    private String shareNewsImg = "";

    private String baoliaoid = "";

    /**
     * Short id returned by MobLink to initScene's callback; while it is null the share button
     * returns without doing anything.
     */
    private String mobid;

    /**
     * False once this item is already in BAOLIAO_ZAN or a like request has been sent, which makes
     * further like taps do nothing.
     */
    private boolean canzan = true;
    /**
     * Held in a field so the error listener and the catch block can cancel it on the shared
     * request queue.
     */
    private StringRequest sRequest = null;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

	
    @Override
    protected void getBundleExtras(Bundle extras) {
        // baoliaoid is put into the detail and like URLs and checked against the liked ids, so it
        // must be set before initViewsAndEvents runs.
        baoliaoid = extras.getString("baoliaoid");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bao_liao_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void loadBaoLiaoDetailData(Object blDetailData) {
        // The presenter must pass a BaoLiaoDetailEntity; any other type fails this cast.
        BaoLiaoDetailEntity baoliaoDeailEntity = (BaoLiaoDetailEntity) blDetailData;
        String title = baoliaoDeailEntity.getTitle();
        String time = baoliaoDeailEntity.getInputtime();
        // A 10-digit inputtime is taken as seconds and gets three zeros appended to become a
        // 13-digit millisecond value, which is what format on a long expects; values of any other
        // length pass unchanged.
        if(time.length() == 10){
            time = time + "000";
        }
        String content = baoliaoDeailEntity.getContent();
        String reply = baoliaoDeailEntity.getReply();
        shareNewsTitle = title;
        shareNewsUrl = baoliaoDeailEntity.getUrl();

        shareNewsImg = baoliaoDeailEntity.getThumb();
        CommentsUrl = baoliaoDeailEntity.getCommentsUrl();
        newsCommentId = baoliaoDeailEntity.getCommentid();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // inputtime must be a decimal number string, or this parse throws NumberFormatException.
        long lt = new Long(time);
        String timef = format.format(lt);

        // The count label is made visible only when the count string is not exactly "0"; otherwise
        // its visibility is left as the layout set it.
        if(!"0".equals(baoliaoDeailEntity.getComments())){
            item_comments_counts.setText(baoliaoDeailEntity.getComments());
            item_comments_counts.setVisibility(View.VISIBLE);
        }

        news_webview.setNewtitle(title);
        news_webview.setDate(timef);
        // Content and reply go to NewsWebView's own HTML loader, together with the title and
        // formatted date set just above.
        news_webview.loadBaoliaoHtmlString(null,content,reply,"text/html","utf-8",null);
        // Closes the dialog that initViewsAndEvents opened before starting the load.
        dissmissProgressDialog();
        // Runs after the share fields are filled, so the scene carries the loaded URL, title and
        // thumbnail rather than the empty defaults.
        initScene();

    }

    /**
     * Packs the item id, share URL, title and thumbnail into a MobLink scene and asks for its
     * short id. The result arrives later on the callback and is stored in mobid. On error the
     * callback does nothing, so mobid keeps its previous value and sharing stays unavailable if no
     * id was ever returned.
     */
    private void initScene(){
        HashMap<String, Object> params = new HashMap<String, Object>();  //定义在场景中携带的参数
        params.put("key1", "5");
        params.put("key2", baoliaoid);
        params.put("key3", shareNewsUrl);
        params.put("key4", shareNewsTitle);
        params.put("key5", shareNewsImg);
        // key5 and key6 both carry the thumbnail URL.
        params.put("key6", shareNewsImg);
        Scene scene = new Scene();
        scene.path = "/demo/a";
        scene.params = params;
        //获取短ID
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
    public void showError(String error) {
       // Closes the same dialog as the success path and shows a fixed failure message; the error
       // text passed in is not shown.
       dissmissProgressDialog();
       Toast.makeText(BaoLiaoDetailActivity.this, "数据获取失败，请稍后再试。", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViewsAndEvents() {
        // The dialog stays up until the presenter reports success or failure, or the network check
        // below finds no connection.
        showProgressDialog("加载中...");

        // An item already in BAOLIAO_ZAN starts with the liked icon and likes disabled.
        if(PreferencesUtils.BAOLIAO_ZAN.contains(baoliaoid)){
            canzan = false;
        }
        if(!canzan){
            news_detail_zan.setImageResource(R.drawable.liked);
        }

        url = ServerAddress.of("http://www3.news-portal.example/index.php?m=app&c=baoliao&a=get_baoliao&baoliaoid=") + baoliaoid;
        blDetailPresenter = new BaoLiaoDetailPresenterImpl(this);

        // With no network the load is skipped, but the click listeners below are still attached,
        // so their fields keep their defaults.
        if(!VolleyHelper.isNetworkConnected(this)){
            dissmissProgressDialog();
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        }else{
            if (!CommonUtils.isEmpty(url)) {
                try{
                    blDetailPresenter.loadBaoLiaoDetail(TAG_LOG, url);
                }catch (Exception e){
                }

            } else {
                showToast(getString(R.string.error_news_detail_url_null));
            }
        }



        // Listeners are attached even before data arrives; the comment and share handlers read
        // fields that loadBaoLiaoDetailData fills.
        news_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaoLiaoDetailActivity.this.finish();
            }
        });

        news_detail_write_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_post = new Intent(BaoLiaoDetailActivity.this, PostCommentActivity.class);
                intent_post.putExtra("commentid", newsCommentId);
                startActivity(intent_post);
            }
        });

        news_detail_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_comments = new Intent(BaoLiaoDetailActivity.this, CommentsListActivity.class);
                intent_comments.putExtra("commentid", newsCommentId);
                startActivity(intent_comments);
            }
        });

        news_detail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until initScene's callback has stored a MobLink id.
                if(mobid == null)return;
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle(shareNewsTitle);

                String titleUrl;
                // Adds mobid as a query parameter: "x?a=1" becomes "x?a=1&mobid=ID" and "x"
                // becomes "x?mobid=ID". The same URL is built again below for setUrl.
                if (shareNewsUrl.contains("?")) {
                    titleUrl = shareNewsUrl + "&mobid=" + mobid;
                } else {
                    titleUrl = shareNewsUrl + "?mobid=" + mobid;
                }

                oks.setTitleUrl(titleUrl);
                oks.setText(shareNewsTitle);
                oks.setImageUrl(shareNewsImg);

                String shareUrl;
                if (shareNewsUrl.contains("?")) {
                    shareUrl = shareNewsUrl + "&mobid=" + mobid;
                } else {
                    shareUrl = shareNewsUrl + "?mobid=" + mobid;
                }

                oks.setUrl(shareUrl);

                // The callback only logs the outcome; nothing in the activity changes after
                // sharing.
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

                // 启动分享GUI
                oks.show(BaoLiaoDetailActivity.this);
            }
        });

        news_detail_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the item is known to be liked or a like request is
                // pending.
                if(canzan)
                doZan();
            }
        });

    }

    /**
     * Sends the like as a Volley GET to the support endpoint with the item id and the stored auth
     * code. canzan is cleared before the request is queued, so a second tap cannot send another.
     * Success shows the liked icon and records the id in BAOLIAO_ZAN so later openings start
     * liked. Failure sets canzan back to true, cancels the request and shows a toast, letting the
     * user try again.
     */
    private void doZan() {
        String aouth = ServerAddress.of("http://www3.news-portal.example/index.php?m=app&c=baoliao&a=baoliaospport&baoliaoid=")+baoliaoid+"&uct="+ PreferencesUtils.getAouthCode(mContext);
        HashMap<String,String> params = new HashMap<>();
        // Without a network canzan is left unchanged, so a later tap can still try again.
        if(!VolleyHelper.isNetworkConnected(this)){
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        }else{

            try{
                canzan = false;
                sRequest = new StringRequest(aouth, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        news_detail_zan.setImageResource(R.drawable.liked);
                        PreferencesUtils.BAOLIAO_ZAN.add(baoliaoid);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        canzan = true;
                        VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
                        Toast.makeText(BaoLiaoDetailActivity.this,"点赞失败，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
                sRequest.setShouldCache(true);
                VolleyHelper.getInstance().getRequestQueue().add(sRequest);
            }catch (Exception e){
                e.printStackTrace();
                VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the web view can handle activities it started.
        news_webview.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Push, analytics and the web view are resumed here and paused in onPause, in step with
        // the activity.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        news_webview.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        news_webview.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        news_webview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // the web view consumes the back press while it can still navigate
        if(!news_webview.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * These AdvancedWebView.Listener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    private void setShareContent() {


    }

    private void configPlatforms() {
    }


    private void addWXPlatform() {
    }

    private void addQQQZonePlatform() {
    }


}
