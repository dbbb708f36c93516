/*
 * Shows the web page linked to one column inside a pull-to-refresh layout. The column id taken
 * from the arguments is sent to Api.getChannelLink, JsonParser reduces the reply to a URL, and
 * that URL is loaded into a newly built BridgeWebView. Until a page is loading, the refresh layout
 * stays hidden and EmptyLayout shows a loading, error or empty state. Each load destroys any
 * previous WebView first, and the lifecycle callbacks pause, resume or tear down whichever
 * instance is current. Script in the page can call four bridge handlers: open a mini program, ask
 * for the status bar height, open another web screen, or open the share dialog.
 */
package com.mivenix.kct.ui.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.view.CustomWebView;
import com.mivenix.kct.view.EmptyLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.utils.UrlHandler;
import com.tj.tjshare.bean.ShareableImpl;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through this xUtils annotation, and the ViewInject fields below are expected
 * to be filled by it; onViewCreated looks up only smartRefreshLayout again and uses emptyLayout
 * and webViewContainer directly.
 */
@ContentView(R.layout.fragment_web_column)
public class ColumnWebFragment extends BaseFragment {

    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;

    @ViewInject(R.id.webview_container)
    private FrameLayout webViewContainer;

    /**
     * Current page view, or null before the first successful request and after destroyWebView;
     * every load replaces it.
     */
    private BridgeWebView webView;

    private WebViewClient webViewClient;
    private WebSettings settings;

    /**
     * Read from the "columnId" argument in onCreate, 0 when there are no arguments, and sent with
     * every request.
     */
    private int columnId;

    /**
     * Compares id with the stored argument. A fragment without arguments never matches, while a
     * bundle that lacks the key reads as 0 and so matches id 0.
     */
    public static boolean isSame(ColumnWebFragment fragment, int id) {

        Bundle args = fragment.getArguments();
        if (args == null) {
            return false;
        }
        return args.getInt("columnId") == id;

    }

    /**
     * Stores the id under the same "columnId" key that onCreate and isSame read back.
     */
    public static ColumnWebFragment newInstance(int columnId) {

        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);

        ColumnWebFragment fragment = new ColumnWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
        // With a rate of 0.5 the header moves half as far as the finger; load-more stays off
        // because the screen holds a single page.
        smartRefreshLayout.setDragRate(0.5f);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        // A pull repeats the request without switching to the loading state, so the current page
        // stays visible until the reply arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Retry from the error or empty state goes back to loading before repeating the request.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                requestData();
            }
        });

        // First load: hide the content, show loading, then request the link.
        showLoading();
        requestData();

    }

    /**
     * A plain WebViewClient replaces the bridge client and the chrome client is cleared before
     * destroy, so callbacks during teardown no longer reach this fragment's handlers. Setting the
     * field to null makes later calls do nothing.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(null);
            webView.destroy();
            webViewContainer.removeView(webView);
            webView = null;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "JavascriptInterface"})
    private void initWeb() {
        // Every load rebuilds the view, so settings and handlers never carry over from the
        // previous page.
        destroyWebView();

        webView = new CustomWebView(requireContext());
        // -1 is MATCH_PARENT, so the page fills the container.
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Pull-to-refresh is allowed only while the page sits at its top (scrollY 0); after
            // scrolling down by even one pixel the gesture scrolls the page instead. Below API 23
            // no listener is set and refresh stays enabled.
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    smartRefreshLayout.setEnableRefresh(scrollY == 0);
                }
            });
        }

        webView.setNestedScrollingEnabled(true);

        // The client holds this fragment only weakly; see InnerWebViewClient.
        webViewClient = new InnerWebViewClient(webView, this);
        webView.setWebViewClient(webViewClient);
        settings = webView.getSettings();
        //设置UA
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + "JMForClient");

        //是否支持js脚本
        settings.setJavaScriptEnabled(true);
        //是否允许用户使用websiteview中的缩放工具来缩放页面
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        //支持viewport宽度并按概览模式加载页面
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //开启DOM缓存
        settings.setDomStorageEnabled(true);
        //是否允许定位
        settings.setGeolocationEnabled(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //允许媒体无需用户手势自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebChromeClient(new InnerWebChromeClient());

        // Expects JSON with miniId and miniPath. Missing keys become empty strings through
        // optString, and any exception, malformed JSON included, is ignored without any reply to
        // the page.
        webView.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String miniId = obj.optString("miniId");
                    String miniPath = obj.optString("miniPath");
                    OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
                } catch (Exception e) {
                }
            }
        });
        // The pixel height is converted to dp, and the answer is pushed to the page's own
        // getStatusBarHeight handler rather than through function, so the page must register that
        // handler to receive it.
        webView.registerHandler("statusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int height = ScreenUtils.px2dp(context, ImmersionBar.getStatusBarHeight(requireActivity()));
                webView.callHandler("getStatusBarHeight", String.valueOf(height), null);
            }
        });
        // The raw data string is passed on as the URL to open.
        webView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OpenHandler.openWeb(requireActivity(), data);
            }
        });
        webView.registerHandler("setShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onClickShare(data);
            }
        });
    }

    //region 视图
    private void showLoading() {
        // While loading, error or empty is shown, the web content is hidden; each state is picked
        // by the status number given to EmptyLayout.
        smartRefreshLayout.setVisibility(View.GONE);
        emptyLayout.setEmptyStatus(1);
    }

    private void showError() {
        smartRefreshLayout.setVisibility(View.GONE);
        emptyLayout.setEmptyStatus(2);
    }

    private void showEmpty() {
        smartRefreshLayout.setVisibility(View.GONE);
        emptyLayout.setEmptyStatus(3);
    }

    private void hideLoading() {
        // Reveals the web content and moves EmptyLayout off its loading state.
        smartRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setEmptyStatus(1001);
    }
    //endregion

    //region 网络请求
    private void requestData() {
        // The reply arrives asynchronously, possibly after the user has left this screen.
        Api.getChannelLink(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Replies that arrive after the fragment is removed or its view is destroyed are
                // dropped, so no view is touched.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // Ends the pull animation when the request came from a pull.
                smartRefreshLayout.finishRefresh();
                String url = JsonParser.getChannelLink(result);
                // A null or empty URL from the parser shows the empty state instead of loading.
                if (TextUtils.isEmpty(url)) {
                    showEmpty();
                } else {
                    loadUrl(url);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // Any failure replaces the content with the error state, whose retry calls
                // requestData again.
                showError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //endregion

    private void loadUrl(String url) {
        // A new WebView is built even when the URL is unchanged, so a pull refresh always replaces
        // the page instance before the content is revealed.
        initWeb();
        webView.loadUrl(url);
        hideLoading();
    }

    private void onClickShare(String data) {
        // All four keys are read with getString, which throws JSONException when a key is missing,
        // so data lacking any one of them opens no dialog.
        try {
            JSONObject object = new JSONObject(data);
            String shareTitle = object.getString("title");
            String shareInfo = object.getString("info");
            String shareUrl = object.getString("shareUrl");
            String shareImageUrl = object.getString("imageUrl");
            // The constructor takes the image URL before the share URL, which is the reverse of
            // the reading order above.
            ShareableImpl shareable = new ShareableImpl(shareTitle, shareInfo, shareImageUrl, shareUrl);

            OpenHandler.openShareDialog(requireActivity(), shareable, 2);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Forwarding lifecycle calls lets the page stop and restart its work together with the
            // fragment.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is called again in onDestroy, but by then webView is null, so the second call does
        // nothing.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyWebView();
    }

    /**
     * Adds no overrides, so the WebView keeps the default chrome behaviour.
     */
    private static class InnerWebChromeClient extends WebChromeClient {

    }

    /**
     * The WebView holds this client, so it refers to the fragment only through a weak reference
     * and does not keep it alive.
     */
    private static class InnerWebViewClient extends BridgeWebViewClient {

        private final WeakReference<ColumnWebFragment> mFragment;

        public InnerWebViewClient(BridgeWebView webView, ColumnWebFragment fragment) {
            super(webView);
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public boolean onCustomShouldOverrideUrlLoading(WebView view, String url) {
            // URLs accepted by UrlHandler.isSchemeUriNotHttp are consumed and never loaded.
            if (UrlHandler.isSchemeUriNotHttp(url)) {
                return true;
            }
            // While the fragment is attached, every other navigation opens in a separate web
            // screen and the current page stays where it is. Once the fragment is gone or
            // detached, the bridge client's default handling applies.
            if (mFragment.get() != null && mFragment.get().isAdded()) {
                OpenHandler.openWeb(mFragment.get().requireActivity(), url);
                return true;
            }
            return super.onCustomShouldOverrideUrlLoading(view, url);
        }
    }
}
