/*
 * Shows the web page behind one video material category inside a pull-to-refresh layout. The whole
 * category list is fetched, the entry whose id equals the "columnId" argument is picked, and its
 * link URL is loaded into a newly built BridgeWebView, but only when that entry has isLink 1 and a
 * non-empty URL; otherwise the empty state shows. A placeholder at the top is sized to the status
 * bar plus the action bar. Each load destroys any previous WebView, and the lifecycle callbacks
 * pause, resume or tear down the current one. Page script reaches four bridge handlers for mini
 * programs, status bar height, new web screens and sharing.
 */
package com.mivenix.kct.ui.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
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
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through this xUtils annotation, and the ViewInject fields below are expected
 * to be filled by it; onViewCreated looks up only smartRefreshLayout again and uses emptyLayout
 * and webViewContainer directly.
 */
@ContentView(R.layout.fragment_web_column_video)
public class VideoColumnWebFragment extends BaseFragment {

    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;

    @ViewInject(R.id.webview_container)
    private FrameLayout webViewContainer;

    /**
     * Current page view, or null before a link is loaded and after destroyWebView; every load
     * replaces it.
     */
    private BridgeWebView webView;

    private WebViewClient webViewClient;
    private WebSettings settings;

    /**
     * Category id to look for in the fetched list; 0 when there are no arguments.
     */
    private int columnId;

    /**
     * Compares id with the stored argument. A fragment without arguments never matches, while a
     * bundle that lacks the key reads as 0 and so matches id 0.
     */
    public static boolean isSame(VideoColumnWebFragment fragment, int id) {

        Bundle args = fragment.getArguments();
        if (args == null) {
            return false;
        }
        return args.getInt("columnId") == id;

    }

    /**
     * Stores the id under the "columnId" key that onCreate and isSame read.
     */
    public static VideoColumnWebFragment newInstance(int columnId) {

        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);

        VideoColumnWebFragment fragment = new VideoColumnWebFragment();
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

        View placeholder = view.findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Height in pixels is the status bar height plus the action bar dimension, so the content
        // starts below both; for example 72 plus 144 gives 216.
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
                + getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        placeholder.setLayoutParams(layoutParams);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // The header moves half as far as the finger, and load-more stays off for a single page.
        smartRefreshLayout.setDragRate(0.5f);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        // A pull fetches the list again while the current page stays visible until the reply
        // arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Retry from the error or empty state returns to loading and repeats the request.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                requestData();
            }
        });

        // First load: hide the content, show loading, then fetch the categories.
        showLoading();
        requestData();

    }

    /**
     * A plain client replaces the bridge client and the chrome client is cleared before destroy,
     * so teardown callbacks miss this fragment's handlers. The field is set to null so that repeat
     * calls do nothing.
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
        // Each load starts from a brand-new view, so nothing carries over from the previous page.
        destroyWebView();

        webView = new CustomWebView(requireContext());
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Refresh is enabled only at scrollY 0, so pulling down inside a scrolled page scrolls
            // it instead. Before API 23 the listener is absent and refresh stays on.
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    smartRefreshLayout.setEnableRefresh(scrollY == 0);
                }
            });
        }

        webView.setNestedScrollingEnabled(true);

        // The client refers to this fragment only weakly; see InnerWebViewClient.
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
        // Pinch zoom is allowed, but the zoom buttons are not drawn.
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

        // Reads miniId and miniPath from the JSON data, with empty strings for missing keys. Any
        // exception, including malformed JSON, is dropped and the page gets no reply.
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
        // Sends the status bar height in dp to the page by calling the page's getStatusBarHeight
        // handler; the supplied function is left unused.
        webView.registerHandler("statusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int height = ScreenUtils.px2dp(context, ImmersionBar.getStatusBarHeight(requireActivity()));
                webView.callHandler("getStatusBarHeight", String.valueOf(height), null);
            }
        });
        // The data string itself is treated as the URL to open.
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
        // Loading, error and empty each hide the web content and pass a different status number to
        // EmptyLayout.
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
        // Reveals the content and takes EmptyLayout out of its loading state.
        smartRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setEmptyStatus(1001);
    }
    //endregion

    private Column indexOfColumn(List<Column> categories) {
        // Linear search that returns the first category whose id equals columnId. A null list, an
        // empty list or no match gives null, which requestData treats as empty.
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        for (Column c : categories) {
            if (c.getId() == columnId) {
                return c;
            }
        }
        return null;
    }

    //region 网络请求
    private void requestData() {

        // Requests the full category list; the column id is not sent and is only matched locally.
        Api.getVideoMaterialCategoriesForNew(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Late replies after the fragment is removed or its view is gone are ignored.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // Ends the pull animation when the request came from a pull.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                List<Column> categories = JsonParser.getVideoMaterialCategoriesForNew(result);

                Column column = indexOfColumn(categories);

                // Example: with columnId 5 and the list [id 3, id 5 with isLink 1 and URL u], u is
                // loaded; if that entry has isLink 0 or an empty URL, the empty state shows
                // instead.
                if (column == null
                        || column.getIsLink() != 1
                        || TextUtils.isEmpty(column.getLinkUrl())) {
                    showEmpty();
                } else {
                    loadUrl(column.getLinkUrl());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // The error state's retry runs the whole fetch again.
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
        // Rebuilds the WebView before every load, even for the same URL, then reveals the content.
        initWeb();
        webView.loadUrl(url);
        hideLoading();
    }

    private void onClickShare(String data) {
        try {
            // getString throws JSONException for a missing key, so all four keys are needed or no
            // share dialog opens.
            JSONObject object = new JSONObject(data);
            String shareTitle = object.getString("title");
            String shareInfo = object.getString("info");
            String shareUrl = object.getString("shareUrl");
            String shareImageUrl = object.getString("imageUrl");
            // The image URL is passed before the share URL, the reverse of the reading order.
            ShareableImpl shareable = new ShareableImpl(shareTitle, shareInfo, shareImageUrl, shareUrl);

            OpenHandler.openShareDialog(requireActivity(), shareable, 2);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Lets the page's own work pause and resume with the fragment.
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
        // onDestroy calls this again, but the field is null by then, so the second call does
        // nothing.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyWebView();
    }

    /**
     * No overrides; default chrome behaviour.
     */
    private static class InnerWebChromeClient extends WebChromeClient {

    }

    /**
     * Held by the WebView, so the fragment is kept only through a weak reference and not held
     * after destruction.
     */
    private static class InnerWebViewClient extends BridgeWebViewClient {

        private final WeakReference<VideoColumnWebFragment> mFragment;

        public InnerWebViewClient(BridgeWebView webView, VideoColumnWebFragment fragment) {
            super(webView);
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public boolean onCustomShouldOverrideUrlLoading(WebView view, String url) {
            // URLs accepted by UrlHandler.isSchemeUriNotHttp are swallowed and never loaded.
            if (UrlHandler.isSchemeUriNotHttp(url)) {
                return true;
            }
            // While the fragment is attached, every other link opens in a separate web screen and
            // this page never navigates. When the fragment is gone or detached, the bridge
            // client's default handling decides.
            if (mFragment.get() != null && mFragment.get().isAdded()) {
                OpenHandler.openWeb(mFragment.get().requireActivity(), url);
                return true;
            }
            return super.onCustomShouldOverrideUrlLoading(view, url);
        }
    }
}
