/*
 * Shows a live room's comment list inside a WebView that loads a bundled HTML page, and links that
 * page to native code through a bridge object registered under the name "java". When a page
 * finishes loading, and again on each pull-to-refresh, the fragment hands the current Content to
 * the bridge and runs the page's setBody(). The page then calls back into the bridge to request
 * comment pages, like comments, open the reply and publish screens, and play audio. A comment
 * response is stored in the bridge, and the page reads it back through getComments after a render
 * call. One MediaPlayer, guarded by playerLock, is shared by the audio calls, their completion
 * listener and onDestroy.
 */
package com.mivenix.kct.ui.liveroom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopCommentHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.io.IOException;

import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;

public class LiveRoomCommentFragment extends BaseFragment {

    /**
     * initView loads news_template_uri, so that asset must define setBody, which setParams runs,
     * and the functions whose names the bridge passes to invokeJs.
     */
    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";

    @ViewInject(R.id.webView)
    private WebView webView;
    private int cid;
    private Content.Type type;
    private int styleType;
    private MediaPlayer mediaPlayer;
    /**
     * Guards mediaPlayer, which is reached from bridge methods on the WebView's JavaScript thread,
     * from the player's completion callback and from onDestroy on the main thread.
     */
    private final Object playerLock = new Object();
    private AudioManager mAudioManager;
    private JSBridgeInterface bridgeInterface;
    private Content content;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    /**
     * Page counter that onClickMoreComment advances; the shown code only calls nextPage on it.
     */
    Page page = new Page();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_room_comment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Only pull-to-refresh is offered; further comment pages are requested by the page itself
        // through getCommentRequest.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Copies the content's real id and type, the style and the content itself into fields; content
     * must be non-null because its getters are called directly.
     */
    public static LiveRoomCommentFragment newInstance(Content content, int styleType) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        fragment.setCid(content.getRealId());
        fragment.setType(content.getType());
        fragment.setStyleType(styleType);
        fragment.setContent(content);
        return fragment;
    }

    /**
     * The clients and settings are applied, and bridgeInterface is assigned, before loadUrl, so
     * the first load runs with JavaScript enabled and onPageFinished can use the bridge.
     */
    private void initView() {
        webView.setInitialScale(100);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        // 不显示webview缩放按钮
        webSettings.setUserAgentString("hbrb_client_android");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小


        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);

        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // Used only to abandon audio focus when a clip finishes playing.
        mAudioManager = (AudioManager) getLifecycleActivity().getSystemService(Context.AUDIO_SERVICE);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 1000 ms, whether or not the page has
                // reloaded, then pushes the content again and reruns setBody so the page can
                // reload its list.
                refreshLayout.finishRefresh(1000);
                bridgeInterface.setContent(content);
                bridgeInterface.setParams();
            }
        });
    }

    /**
     * A null type falls back to NEWS, so the type field is never null after this call.
     */
    private void setType(Content.Type type) {
        if (type != null) {
            this.type = type;
        } else {
            this.type = Content.Type.NEWS;
        }
    }

    public  void setContent(Content content) {
        this.content = content;

    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Releases the shared player under the lock and clears the field, so a later onClickAudio
     * builds a new player instead of reusing a released one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeJavascriptInterface("java");
        }
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    static class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every finished load, including asset pages opened through shouldOverrideUrlLoading,
         * pushes the content and reruns setBody.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();
        }

        /**
         * Returns true in every branch, so the WebView never navigates on its own: asset URLs are
         * loaded into this view, any other URL goes to an ACTION_VIEW intent, and a missing
         * handler is only logged. A null URL is consumed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return true;
            }
            if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Holds the last comment response in mData and its own copy of the content, which setContent
     * must supply before the page calls getCommentRequest, onClickComment or clickReComment.
     */
    class JSBridgeInterface extends JSTool {

        private JSONObject mData;
        /**
         * abandonAudioFocus identifies a focus request by its listener, so one instance is kept
         * for every call; its callback does nothing.
         */
        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Runs setBody() with no arguments through a javascript: URL. loadUrl must run on the UI
         * thread, and both callers, onPageFinished and onRefresh, run there.
         */
        public void setParams() {
            LiveRoomCommentFragment.this.webView.loadUrl("javascript:setBody()");
        }
        /**
         * The data is placed directly into the script text, so it must be a valid JavaScript
         * expression; for example, {"a":1} becomes javascript:setBody({"a":1}). A null value
         * returns without calling the page.
         */
        public void setData(String data) {
            if(data == null){
                return;
            }
            LiveRoomCommentFragment.this.webView.loadUrl("javascript:setBody("+"" + data + "" +")");
        }


        @JavascriptInterface
        public void onClickMoreComment(){
            // Only advances the counter; no request is made here.
            page.nextPage();
        }
        /**
         * Builds a Comment that carries only the id, and passes the new count to the page through
         * setCommentTop only when the like succeeds. A null id is ignored.
         */
        @JavascriptInterface
        public void onClickTopComment(String id,int position){//评论页点赞
            if(id == null){
                return;
            }
            Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isSucc, int data) {
                    if (isSucc){
                        setCommentTop(id,data);
                    }
                }
            });

        }

        public void setCommentTop(String id,int topCount){
                invokeJs("setCommentTop",id,topCount);
        }

        @JavascriptInterface
        public void onClickComment(String messageId,int MessageType,int position ){
            LogUtil.i("AAA",position+"");
            // Opens the publish screen with the fragment's context and the bridge's copy of the
            // content, passing the message id, type and position through unchanged.
            OpenHandler.openCommentPublish(LiveRoomCommentFragment.this.context,content,messageId,MessageType,position);

        }

        /**
         * Creates the player lazily. A player that is still playing is reset first so that a new
         * source can be set. prepare() is synchronous, so the bridge thread blocks under the lock
         * until the clip is ready. If an IOException occurs, reset returns the player to idle for
         * the next call.
         */
        @JavascriptInterface
        public void onClickAudio(String url) {
            synchronized (playerLock) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                }
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // Registered after start. When playback completes, the listener releases the
                    // finished player and abandons focus. It clears the field only if the field
                    // still points to that player, so a newer player created in the meantime is
                    // kept.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            synchronized (playerLock) {
                                if (mp != null) {
                                    mp.release();
                                    mAudioManager.abandonAudioFocus(listener);
                                    if (mediaPlayer == mp) {
                                        mediaPlayer = null;
                                    }

                                }
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.reset();
                }
            }
        }

        @JavascriptInterface
        public void clickReComment(String commentId){
            // Marks the content as open to comments before the reply screen opens.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(LiveRoomCommentFragment.this.context, content, commentId, false);
        }

        /**
         * Asks the server for the given page of comments under parentId, using the content's real
         * id and type. The response is parsed, HTML-encoded with XSSHTMLEncode and stored in mData
         * before renderComment tells the page to read it. A parse failure is only logged, and the
         * page is not told.
         */
        @JavascriptInterface
        public void getCommentRequest(int page, int comment_types,String parentId){
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), page, comment_types, content.getContentType(),parentId, new CallBack<String>() {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        mData = new JSONObject(s);
                        mData = XSSHTMLEncode.htmlEncode(mData);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * A parentId of "0" is the top-level list and runs renderComment. Any other value,
         * including null, runs renderCommentReply.
         */
        public void renderComment(String parentId) {
            if(TextUtils.equals("0",parentId)){
                invokeJs("renderComment");
            }else {
                invokeJs("renderCommentReply");
            }

        }

        /**
         * Returns the "data" field of the last stored response as a string, or an empty string
         * when reading it throws JSONException.
         */
        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Reads suc from the top level and topCount through JsonParser.filterData before checking
         * suc. If either read throws, the catch shows the failure toast. Only suc == 1 sends
         * commentPraised with the new count to the page.
         */
        @JavascriptInterface
        public void addCommentTop(String commentId) {
            Api.addTopDataComment(commentId, new CallBack<String>() {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        int topCount = JsonParser.filterData(s).getInt("topCount");
                        if (suc == 1){//点赞成功
                            invokeJs("commentPraised",commentId,topCount);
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
}
