/*
 * Shows the replies to one comment in a WebView that loads HtmlCommentFragment's template, with a
 * bridge named java. When the first load finishes, on each pull to refresh, and on each comment
 * event, setParams runs the page's setBody(). getCommentRequest then fetches this comment's
 * replies, keeps their HTML-encoded JSON, and gives the listener the total and the parent comment.
 * After that, renderCommentReply lets the page read the kept JSON through getComments. Likes go
 * through addCommentTop, and the page hears the new count.
 */
package com.mivenix.kct.ui.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;

import org.json.JSONException;

/**
 * The replies to one comment, drawn by the comment page template like HtmlCommentFragment; the
 * page asks for them through the bridge and the header hears the reply count.
 */
public class HtmlCommentReplyFragment extends BaseFragment {

    private static final String ID_KEY = "id";
    private static final String CONTENT_KEY = "Content";

    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout comment_bottom;
    private TextView btn_comment_publish;
    private WebView webView;
    private JSBridgeInterface bridgeInterface;
    private boolean isFinished;
    private String commentId;
    private Content content;
    private OnContentListener onContentListener;

    /**
     * Arguments are restored when the fragment is re-created, so the id and content travel in a
     * Bundle and are read back in onViewCreated.
     */
    public static HtmlCommentReplyFragment newInstance(String commentId, Content content) {
        HtmlCommentReplyFragment fragment = new HtmlCommentReplyFragment();
        Bundle args = new Bundle();
        args.putString(ID_KEY, commentId);
        args.putSerializable(CONTENT_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    public interface OnContentListener {
        void onContentData(int commentCount, ContentCommentJsonBean contentCommentJson);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        webView = view.findViewById(R.id.webView);
        comment_bottom = view.findViewById(R.id.comment_bottom);
        btn_comment_publish = view.findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> {
            // content stays null until onViewCreated reads the arguments, and also when none was
            // passed, so a click then does nothing.
            if (content != null) {
                OpenHandler.openCommentPublish(getLifecycleActivity(), content, commentId, 0, 0);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance, and this line would
        // then throw.
        commentId = getArguments().getString(ID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can be called more than once for a load. The flag lets only the
                // first call ask the page for its body; later redraws come through refresh and
                // events.
                if (!isFinished) {
                    bridgeInterface.setParams();
                }
                isFinished = true;
            }
        });
        // Built and added before loadUrl, because onPageFinished uses it and a page sees only the
        // interfaces added before it loads.
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(HtmlCommentFragment.news_template_uri);
        comment_bottom.setVisibility(content != null && content.isAllowComment() ? View.VISIBLE : View.GONE);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the refresh header after one second, whether or not the reply list has come
            // back yet.
            refreshLayout.finishRefresh(1000);
            bridgeInterface.setParams();
        });
        // A reply written meanwhile shows when the page draws its list again.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).observe(this, new Observer<CommentEvent>() {
            @Override
            public void onChanged(CommentEvent commentEvent) {
                if (commentEvent != null) {
                    bridgeInterface.setParams();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreateView never ran.
        if (webView != null) {
            webView.removeJavascriptInterface("java");
        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * The last reply response, HTML-encoded, with all its keys. It is null until the first
         * success, and getComments then returns an empty string.
         */
        private JSONObject mData;

        JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setParams() {
            webView.loadUrl("javascript:setBody()");
        }

        /**
         * The page's page number and size; the replies are always those of this fragment's comment.
         */
        @JavascriptInterface
        public void getCommentRequest(int p, int ps, final String parentId) {
            // Example: p 2 and ps 10 ask for the second page of ten replies. The content type sent
            // is 0 when no content was passed.
            Page page = new Page(ps);
            page.setPageNo(p);
            Api.newListCommentReply(commentId, content == null ? 0 : content.getContentType(), page, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // data is the response's data object, used for the listener. mData keeps
                        // the whole response, and getComments reads its data key back as a string.
                        JSONObject data = JsonParser.filterData(result);
                        mData = XSSHTMLEncode.htmlEncode(new JSONObject(result));
                        if (onContentListener != null) {
                            // The parent is null when the key is absent, and optInt gives a total
                            // of 0 when it is missing.
                            ContentCommentJsonBean parent = data.has("contentCommentJson")
                                    ? new Gson().fromJson(data.getJSONObject("contentCommentJson").toString(), ContentCommentJsonBean.class) : null;
                            onContentListener.onContentData(data.optInt("total"), parent);
                        }
                        // Runs only after parsing succeeds; on any exception the page is not told
                        // to render and keeps its old list.
                        invokeJs("renderCommentReply");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (Exception e) {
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
                        // Both values are read before suc is checked, so a response without
                        // topCount throws and ends in the same failure toast. Example: suc 1 with
                        // topCount 5 calls the page's commentPraised(id, 5).
                        int suc = new JSONObject(result).getInt("suc");
                        int topCount = JsonParser.filterData(result).getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentPraised", id, topCount);
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }
            });
        }
    }
}
