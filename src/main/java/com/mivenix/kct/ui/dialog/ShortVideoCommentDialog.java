/*
 * Shows a bottom sheet, half the screen tall, that renders the comments of one content item in a
 * WebView loading a bundled HTML page, with native close and publish buttons. The page talks to
 * Java through a bridge registered as "java". When loading finishes, the dialog calls the page's
 * setBody(). The page then requests a page of comments; the response is HTML-encoded and stored,
 * the page is told to render, and it reads the stored data back. The bridge also opens reply
 * screens and sends likes, and it is removed when the dialog leaves its window.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;

import org.json.JSONException;

public class ShortVideoCommentDialog extends Dialog {
    private WebView mWeb;
    /**
     * The activity from which the bridge and the publish screen are opened; the plain context
     * field is used only for opening replies.
     */
    private Activity mFragment;
    private final Content content;
    private final Context context;

    private JSBridgeInterface bridgeInterface;

    public ShortVideoCommentDialog(Context context, int themeResId, Content content, Activity fragment) {
        super(context, themeResId);
        this.mFragment = fragment;
        this.context = context;
        this.content = content;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_short_video_comment, null);

        mWeb = view.findViewById(R.id.webView);
        RelativeLayout comment_bottom = view.findViewById(R.id.comment_bottom);
        view.findViewById(R.id.btn_comment_publish).setOnClickListener(v -> backCommentClick());
        setContentView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, half the screen height and anchored to the bottom, so on a 1920-pixel-tall
        // screen the sheet is 960 pixels tall.
        layoutParams.height = ScreenUtils.getScreenHeight()/2;
        layoutParams.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setAttributes(layoutParams);

        initWeb(comment_bottom);
    }

    private void initWeb(RelativeLayout comment_bottom) {
        // With null content the WebView is never configured or loaded, and the comment bar keeps
        // its layout visibility.
        if (content != null) {
            WebSettings settings = mWeb.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            mWeb.setWebChromeClient(new WebChromeClient());
            mWeb.setWebViewClient(new MyWebViewClient());

            bridgeInterface = new JSBridgeInterface(mFragment,mWeb);
            // Page scripts call the bridge by the name "java", and onDetachedFromWindow removes it
            // under the same name.
            mWeb.addJavascriptInterface(bridgeInterface, "java");
            mWeb.loadUrl(comment_uri);

            // The bridge methods that call the server read this content, so it must be set before
            // the page calls back.
            bridgeInterface.setContent(this.content);

            // The bottom bar holding the publish button is hidden when the content forbids
            // comments.
            if (content.isAllowComment()) {
                comment_bottom.setVisibility(View.VISIBLE);
            } else {
                comment_bottom.setVisibility(View.GONE);
            }
        }
    }


    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires when the page finishes loading, so setBody() runs only once the page's scripts
            // exist.
            bridgeInterface.setParams();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }


    /**
     * 打开评论发布页
     */
    private void backCommentClick() {
        // With null content the publish button does nothing.
        if (content == null) {
            return;
        }

        if (content.isAllowComment()) {
            OpenHandler.openCommentPublishForResult(mFragment, content, false);
        } else {
            ToastUtils.showToast("该内容不允许评论");
        }
    }


    class JSBridgeInterface extends JSTool {

        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        private Content content;

        public JSBridgeInterface(Activity context, WebView mWebView) {
            super(context, mWebView);
        }

        public void setParams() {
            mWeb.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String id) {
            // The reply page shows its reply input only when the content allows comments.
            OpenHandler.openCommentToReply(ShortVideoCommentDialog.this.context,content,id,false);
        }

        //加载评论列表
        @JavascriptInterface
        public void getCommentRequest(int page, int size,String parentId) {
            // Called by the page. The reply arrives asynchronously, and only a reply that parses
            // updates mData and triggers rendering, so a failed parse leaves the previous list
            // data in place.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), page, size,content.getContentType(),parentId, new CallBack<String>(){
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    try {
                        mData = new JSONObject(response);
                        // The data is encoded before it is stored, so getComments() only hands the
                        // page escaped text.
                        mData = XSSHTMLEncode.htmlEncode(mData);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void renderComment(String parentId) {
            // A parentId of "0" means top-level comments and calls the page's renderComment; any
            // other id calls renderCommentReply to show the replies under that comment.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }


        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the data field of the last stored response as a string, or an empty
                // string when reading it throws JSONException.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void addCommentTop(String id) {
            Api.addTopDataComment(id, new CallBack<String>(){
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    try {
                        JSONObject json = new JSONObject(response);
                        int suc = json.getInt("suc");
                        // The count is read before suc is checked, so a response without topCount
                        // also ends in the failure toast through the catch.
                        int count = JsonParser.filterData(response).getInt("topCount");
                        if (suc == 1) {
                            // When suc is 1, the page receives the comment id and the new like
                            // count, for example commentPraised(id, 5).
                            invokeJs("commentPraised", id, count);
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the bridge so the page can no longer call it after the dialog is gone.
        if(mWeb != null){
            mWeb.removeJavascriptInterface("java");
        }
    }
}
