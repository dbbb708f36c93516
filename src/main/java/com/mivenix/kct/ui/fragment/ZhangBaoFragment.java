/*
 * Shows a daily e-paper in a web view under a header bar with refresh, back, date-picking and
 * share controls. On setup, the news-detail presenter is asked for an article at a fixed server
 * address. Its callback, `loadNewsData`, loads the returned source URL and asks MobLink for a
 * mobid. When a page finishes loading, injected JavaScript passes the page's title and thumbnail
 * back through `InJavaScriptLocalObj` into `zbTitle` and `zbThumbnail`. The share button reads
 * those two values together with the mobid. Picking a calendar day instead loads a page built from
 * `dateAndTime` by `getUrl`.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.presenter.NewsDetailPresenter;
import com.mivenix.kct.presenter.impl.NewsDetailPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.NewsDetailView;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.CalenderDialog;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.eventbus.EventCenter;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ZhangBaoFragment extends BaseFragment implements NewsDetailView, AdvancedWebView.Listener {
    private static final String TAG = "ZhangBaoFragment";
    @InjectView(R.id.zhangbao_title)
    TextView top_title;
    @InjectView(R.id.toptop_zhangbao)
    LinearLayout toptop;
    @InjectView(R.id.top_menu)
    ImageView top_menu;
    @InjectView(R.id.top_refresh)
    ImageView top_refresh;
    @InjectView(R.id.top_back)
    ImageView top_back;
    @InjectView(R.id.layout_share)
    LinearLayout layout_share;
    @InjectView(R.id.layout_day)
    ViewGroup top_date;
    @InjectView(R.id.top_day)
    TextView top_day;
    /**
     * Holds the selected day and is shared by refresh, the calendar and `getUrl`. `Calendar.DATE`
     * is the day of the month, so `top_day` only ever shows the day number, such as "5".
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

    /**
     * The pattern puts a slash between month and day, so a formatted date fills two path segments
     * in `getUrl`. The same pattern parses the calendar's minimum date.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM/dd");
    @InjectView(R.id.common_web_browser_layout)
    NewsWebView mBrowserLayout;

    @InjectView(R.id.progressBar1)
    ProgressBar pg1;

    /**
     * Filled in asynchronously by `initScene`. It is null before the result arrives and after an
     * error, and share links then carry no mobid.
     */
    private String mobid;
    private NewsDetailPresenter mNewsDetailPresenter = null;
    /**
     * The retry listeners read this field when they are tapped, not when they are created, so it
     * must be assigned before any load or retry.
     */
    private String mUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An exception from the base `onCreate` is printed and not rethrown, so creation
        // continues.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mBrowserLayout;
    }

    /**
     * Written by `showSource`; both stay empty strings until a loaded page reports them, so
     * sharing before that sends an empty title and image.
     */
    private String zbTitle="";
    private String zbThumbnail="";

    /**
     * Wires the header buttons, sets the day label, creates the presenter, and then starts the
     * first load or shows the offline page. Finally it registers the JavaScript bridge, the page
     * listener and the progress handler on the web view. The presenter must exist before either
     * load branch or retry tap uses it.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViewsAndEvents() {
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        top_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh returns to today and repeats the startup load from the same fixed
                // address, so a date picked earlier is dropped.
                dateAndTime.setTime(new Date());
                top_day.setText(dateAndTime.get(Calendar.DATE) + "");
                mUrl = ServerAddress.of("http://www3.news.example/index.php?m=app&c=index&a=get_news&type=doc&aid=305");

                // 检查网络
                if (!VolleyHelper.isNetworkConnected(mContext)) {
                    // Offline: the tap handler retries only if a connection now exists; otherwise
                    // it just shows a toast and the empty page stays.
                    toggleShowEmpty(true, "网络异常，点击屏幕重试~",  new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (VolleyHelper.isNetworkConnected(mContext)) {
                                mNewsDetailPresenter.hideEmptyPage();
                                mNewsDetailPresenter.loadNewsDetail( TAG_LOG,mUrl);

                            } else {
                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                } else {
                    mNewsDetailPresenter.loadNewsDetail(TAG_LOG, mUrl);
                }

                // The bridge and listener are registered again on every refresh, under the same
                // name as at startup.
                mBrowserLayout.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

                // 简单初始化webview
                mBrowserLayout.setListener(getActivity(), ZhangBaoFragment.this);
            }
        });
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBrowserLayout.goBack();

            }
        });
        top_title.setText("掌报");

        layout_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // `getUrl` is null while no page has been loaded; nothing is shared then.
                String shareUrl = mBrowserLayout.getUrl();
                if (shareUrl == null) {
                    return;
                }
                String title = zbTitle;
                String thumbnail = zbThumbnail;

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle(title);
                oks.setTitleUrl(mobid == null ? shareUrl : (shareUrl.contains("?") ? shareUrl + "&mobid=" : shareUrl+"?mobid=")+mobid);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(title);
                oks.setImageUrl(thumbnail);
                oks.setUrl(mobid == null ? shareUrl : (shareUrl.contains("?") ? shareUrl + "&mobid=" : shareUrl+"?mobid=")+mobid);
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
                //启动分享GUI
                oks.show(getActivity());
            }
        });

        top_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderDialog();
            }
        });


        // The day label is set before the presenter is built and used, so it shows today even if
        // loading fails.
        top_day.setText(dateAndTime.get(Calendar.DATE)+"");
        mNewsDetailPresenter = new NewsDetailPresenterImpl(this);

        mUrl = ServerAddress.of("http://www3.news.example/index.php?m=app&c=index&a=get_news&type=doc&aid=305");
        // 检查网络
        if (!VolleyHelper.isNetworkConnected(mContext)) {
            toggleShowEmpty(true, "网络异常，点击屏幕重试~",  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VolleyHelper.isNetworkConnected(mContext)) {
                        mNewsDetailPresenter.hideEmptyPage();
                        mNewsDetailPresenter.loadNewsDetail( TAG_LOG,mUrl);

                    } else {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } else {
            mNewsDetailPresenter.loadNewsDetail(TAG_LOG, mUrl);
        }

        // The name "local_obj" must match `window.local_obj` in the script injected by
        // `onPageFinished`, or the title and thumbnail never arrive.
        mBrowserLayout.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        // 简单初始化webview
        mBrowserLayout.setListener(getActivity(), this);

        mBrowserLayout.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
                // At 100 the bar is hidden; any lower value shows it and sets its progress.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /**
     * A picked date updates `dateAndTime` and the day label, then loads `getUrl` directly,
     * bypassing the presenter, so no new mobid is requested. The range runs from a fixed earliest
     * date up to now; if parsing fails, the error is logged and no minimum is set.
     */
    protected void showCalenderDialog() {
        CalenderDialog cd = new CalenderDialog(new CalenderDialog.OnDateClickListener() {

            @Override
            public void OnItemClick(Date date) {
                dateAndTime.setTime(date);
                top_day.setText(dateAndTime.get(Calendar.DATE)+"");
                mBrowserLayout.loadUrl(getUrl());
            }
        });
        try {
            cd.setMinDate(df.parse("2015-10/01"));
        } catch (ParseException e) {
            Log.e("dateformat", e.getMessage());
        }
        cd.setMaxDate(new Date());
        cd.show(getChildFragmentManager(), "calendar");
    }

    /**
     * Builds the e-paper address for the selected day from the two-segment date path plus a fixed
     * `node_2` page.
     */
    public String getUrl()
    {
        String url = "http://epaper.news.example/paper/html/"+df.format(dateAndTime.getTime())+"/node_2.htm";

        return url;


    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.d(TAG, "onPageStarted");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageFinished(String url) {
        Log.d(TAG, "onPageFinished");
        // Reads the `innerHTML` of the elements with ids `zbTitle` and `zbThumbnail` and hands
        // both to `showSource`. If either element is missing, `getElementById` returns null, the
        // script throws, and the previous values remain.
        mBrowserLayout.loadUrl("javascript:window.local_obj.showSource(document.getElementById('zbTitle').innerHTML,document.getElementById('zbThumbnail').innerHTML)");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Log.d(TAG, "onPageError");

        // Shows the offline page; a tap reloads the current web page only when connected, rather
        // than asking the presenter again.
        toggleShowEmpty(true, "网络异常，点击屏幕重试~", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VolleyHelper.isNetworkConnected(mContext)) {
                    mNewsDetailPresenter.hideEmptyPage();
                    mBrowserLayout.reload();

                } else {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, String contentDescription,
                                    long contentLength) {
        Log.d(TAG, "onDownloadRequested");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onExternalPageRequest(String url) {
        Log.d(TAG, "onExternalPageRequest");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The social SDK's handler for this request code, if there is one, gets the result first;
        // the web view then receives every result.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }

        mBrowserLayout.onActivityResult(requestCode, resultCode, intent);
    }


    class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(String title,String thumbnail) {
            Log.d("分享的标题和缩略图",zbTitle+"---"+thumbnail);
            zbTitle = title;
            zbThumbnail = thumbnail;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_zhangbao;
    }
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    public void loadNewsData(ResponseNewsDetailEntity2 data) {
        // Null data is ignored and the web view keeps whatever it was showing.
        if (data != null) {
            String sourceUrl = data.getSource_url();
            mBrowserLayout.loadUrl(sourceUrl);
            // The mobid is requested for the same source URL that was just loaded, so share links
            // refer to that article.
            initScene(sourceUrl);
        }
    }

    @Override
    public void loadNewsUrl(String url) {

    }


    /**
     * Builds a MobLink scene whose parameters carry the article URL under `key3`, then requests
     * its mobid asynchronously. The result lands in `mobid` whenever the callback fires, possibly
     * after the page has loaded.
     */
    private void initScene(final String uri){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key1", "4");
        params.put("key2", "");
        params.put("key3", uri);
        params.put("key4", "");
        params.put("key5", "");
        params.put("key6", "");

        Scene s = new Scene();
        s.path = "/demo/a";
        s.params = params;
        MobLink.getMobID(s, new ActionListener<String>() {
            @Override
            public void onResult(String obj) {
                mobid = obj;
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "getMobID onError", throwable);
                // Clearing on error stops a mobid from an earlier article being appended to the
                // new one's share link.
                mobid = null;
            }
        });
    }

    private void configPlatforms() {
    }

    private void setShareContent() {
    }


    private void addWXPlatform() {

    }

    private void addQQQZonePlatform() {

    }

}
