/*
 * Fragment that shows a content item's comments in a WebView loading a local HTML template, with
 * Java and the page talking through a bridge object registered as "java". Java starts a render by
 * calling the page's setBody(). getCommentRequest, exposed to the page, fetches comments, stores
 * them HTML-encoded in mData and calls the page's renderComment or renderCommentReply; getComments
 * then hands the stored data to the page. Reloads happen on the first page finish, on
 * pull-to-refresh and whenever a CommentEvent is posted, as CommentPublishDialog does after a
 * successful comment; likes go through addCommentTop, which updates the page through
 * commentPraised.
 */
package com.mivenix.kct.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.CommentEvent;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONException;

public class HtmlCommentFragment extends BaseFragment {

    private static final String TAG = "HtmlCommentFragment";
    private static final String CID_KEY = "cid";
    private static final String CONTENT_KEY = "Content";
    private SmartRefreshLayout smartRefreshLayout;

    private RelativeLayout comment_bottom;
    private TextView btn_comment_publish;

    private OnCommentTotalListener onCommentTotalListener;


    /**
     * With a null content the arguments stay empty, so onViewCreated reads cid 0 and content null
     * and sets up nothing but the event observer.
     */
    public static HtmlCommentFragment newInstance(Content content) {

        HtmlCommentFragment fragment = new HtmlCommentFragment();
        final Bundle args = new Bundle();
        if (content != null) {
            args.putInt(CID_KEY, content.getRealId());
            args.putSerializable(CONTENT_KEY, content);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        initView(view);
        return view;
    }

    private WebView webView;
    public static final String news_template_uri = "file:///android_asset/video_comments/hb_comment.html";

    private JSBridgeInterface bridgeInterface;
    /**
     * Becomes true after the first onPageFinished, so that callback's setParams runs only once per
     * fragment.
     */
    private  boolean isFinished;
    private int cid; //稿件id
    private Content content; //稿件属性
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on arguments being set, which newInstance does.
        cid = getArguments().getInt(CID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);
        if (content != null) {

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);    //支持js
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
            // Only methods marked @JavascriptInterface can be called from the page, as
            // window.java; setParams and renderComment stay Java-only.
            webView.addJavascriptInterface(bridgeInterface, "java");
            webView.loadUrl(news_template_uri);
            bridgeInterface.setContent(content);
            // This runs right after loadUrl starts the load; MyWebViewClient.onPageFinished calls
            // setParams again once the template has finished loading.
            bridgeInterface.setParams();
            if(content.isAllowComment()) {
                comment_bottom.setVisibility(View.VISIBLE);
            } else {
                comment_bottom.setVisibility(View.GONE);
            }

            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // finishRefresh(1000) ends the pull indicator after a 1000 ms delay,
                    // independent of when the page finishes reloading.
                    refreshLayout.finishRefresh(1000);
                    bridgeInterface.setParams();
                }
            });


            smartRefreshLayout.setEnableLoadMore(false);
        }
        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle; the null check covers a fragment created without content, where
        // bridgeInterface is never built.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).observe(this, new Observer<CommentEvent>() {
            @Override
            public void onChanged(CommentEvent commentEvent) {
                if (commentEvent!=null && bridgeInterface!=null){
                    bridgeInterface.setParams();

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            webView.removeJavascriptInterface("java");
        }
    }

    private void initView(View view) {
        smartRefreshLayout=view.findViewById(R.id.refreshlayout);
        webView = view.findViewById(R.id.webView);
        comment_bottom=view.findViewById(R.id.comment_bottom);
        btn_comment_publish=view.findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> backCommentClick());
    }

    /**
     * Unlike HtmlCommentActivity's button, this does not check isAllowComment itself;
     * onViewCreated hides comment_bottom when comments are not allowed.
     */
    private void backCommentClick() {
        if(content == null) {
            return;
        }
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
    }


    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    /**
     * Extends JSTool, which supplies the webView field and the invokeJs used below; one instance
     * serves the page for the fragment's life and holds its own reference to content.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;


        public void setContent(Content content) {
            this.content = content;
        }


        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Only triggers the page's setBody() function; no fetching happens on the Java side here.
         */
        public void setParams() {
            webView.loadUrl("javascript:setBody()");
        }

        /**
         * 回复评论展示
         *
         * @param id
         */
        @JavascriptInterface
        public void clickReComment(String id) {
            // The reply page shows its reply input only when the content allows comments.
            OpenHandler.openCommentToReply(getLifecycleActivity(),content,id,false);
        }

        /**
         * Latest response from getCommentRequest after HTML encoding; getComments reads it, so it
         * must be filled before the page asks for comments.
         */
        private JSONObject mData;

        @JavascriptInterface
        public void getCommentRequest(int p, int ps, final String parentId) {
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), p, ps, content.getContentType(), parentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        mData = new JSONObject(result);
                        // The stored data has passed through XSSHTMLEncode.htmlEncode, so
                        // getComments hands the page only encoded text.
                        mData = XSSHTMLEncode.htmlEncode(mData);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Example: parentId "0" calls the page's renderComment, while "15" calls
         * renderCommentReply.
         */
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
        public void addCommentTop(final String id) {
            Api.addTopDataComment(id, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject json = new JSONObject(result);
                        int suc = json.getInt("suc");
                        JSONObject rc = JsonParser.filterData(result);
                        int topCount = rc.getInt("topCount");
                        // On suc == 1 the page's commentPraised receives the comment id and the
                        // new count, so the page updates without a full reload.
                        if (suc == 1) {
                            invokeJs("commentPraised", id, topCount);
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
    }

    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished){
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f,1.0f);
                alphaAnimation1.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // isFinished limits this block to the first load; later loads skip the extra
            // setParams.
            if (!isFinished) {
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation2.setDuration(500);

                bridgeInterface.setParams();
            }

            isFinished = true;

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Keeps WebViewClient's default SSL-error handling.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }
}
