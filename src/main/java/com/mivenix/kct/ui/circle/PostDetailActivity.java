/*
 * Shows one circle post with a web-based comment list under it. The circle and post ids come from
 * the intent and are used to fetch the post. A successful fetch fills the shared post view holder
 * and only then loads a bundled HTML comment page into a WebView. When that page finishes loading,
 * the post is converted into a Content and handed to a JavaScript bridge registered as "java". The
 * page calls back through the bridge to read the post JSON, fetch comment pages, open links,
 * images and videos, reply, and like comments. Like state changes from elsewhere arrive as
 * PostTopEvent through EventBus and are applied to the shown post.
 */
package com.mivenix.kct.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.event.PostTopEvent;
import com.mivenix.kct.ui.circle.vh.UserIconPostItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class PostDetailActivity extends BaseActivityByDust {

    /**
     * 圈id
     */
    public static final String INTENT_KEY_CIRCLE_ID = "CIRCLE_ID";

    /**
     * 帖子id
     */
    public static final String INTENT_KEY_POST_ID = "POST_ID";

    /**
     * Both ids fall back to 0 when the extra is missing, and are passed to Api.getPostOfCircle
     * unchecked.
     */
    private int circleId;
    private int postId;

    @ViewInject(R.id.iv_back)
    View ivBack;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;
    @ViewInject(R.id.post_item)
    View postView;
    /**
     * Created in initEventAndData around postView. onPostTopEvent can reach it safely because post
     * only becomes non-null after the request returns, which is after the holder exists.
     */
    UserIconPostItemViewHolder postViewHolder;
    @ViewInject(R.id.iv_comment_avatar)
    CircleImageView ivCommentAvatar;

    @ViewInject(R.id.btn_comment_publish)
    JTextView btnCommentPublish;

    /**
     * Stays null until the post request succeeds, so a comment tap or a like event before then
     * does nothing.
     */
    private Post post;

    @Override
    protected int getLayout() {
        return R.layout.post_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the subscriber attached for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        // Events for other posts are ignored; for a match, the model is updated first and the
        // holder is then redrawn from those same values.
        if (post != null && post.getId() == event.getPostId()) {
            post.setGiveALike(event.isTop());
            post.setTopCount(event.getTopCount());
            postViewHolder.changeTop(post.getId(), post.getGiveALike(), post.getTopCount());
        }
    }

    @Override
    protected void initEventAndData() {
        ivBack.setOnClickListener(v -> onBackPressed());
        postViewHolder = new UserIconPostItemViewHolder(postView);
        User user = User.getInstance();
        if (user != null) {
            GlideUtils.loaderCircleHead(this, user.getPhotoUrl(), ivCommentAvatar);
        }
        // The lambda reads the field when tapped, not when set up, so it picks up the post once it
        // loads; earlier taps hit the null check in openCommentPublish.
        btnCommentPublish.setOnClickListener(v -> openCommentPublish(post));
        // Must run before requestData, which sends circleId and postId.
        initIntent(getIntent());
        emptyLayout.setEmptyStatus(1);
        requestData();
    }

    /**
     * 跳转到发表评论
     *
     * @param post
     */
    private void openCommentPublish(Post post) {
        if (post == null) {
            return;
        }
        // The post id is used for both id and contentId, and the post text becomes the title; 20
        // is passed as the content type.
        Content content = new Content();
        content.setId(post.getId());
        content.setContentId(post.getId());
        content.setTitle(post.getContent());
        content.setContentType(20);
        OpenHandler.openCommentPublish(this, content, false);
    }

    private void initIntent(Intent intent) {
        circleId = intent.getIntExtra(INTENT_KEY_CIRCLE_ID, 0);
        postId = intent.getIntExtra(INTENT_KEY_POST_ID, 0);
    }

    private void requestData() {
        Api.getPostOfCircle(circleId, postId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success with a post, the empty layout is hidden and the WebView is set up;
                // doing it only here guarantees onPageFinished finds a non-null post. A null parse
                // result shows status 3 instead.
                post = JsonParser.getPostOfCircle(result);
                if (post != null) {
                    postViewHolder.setPost(post);
                    emptyLayout.hide();
                    initCommentWeb();
                } else {
                    emptyLayout.setEmptyStatus(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure shows status 2; the post view and the WebView stay
                // untouched.
                emptyLayout.setEmptyStatus(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar
                .with(this)
                .titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @ViewInject(R.id.web_comment)
    private WebView web;
    private WebSettings settings;

    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    private JSBridgeInterface bridge;

    /**
     * The bridge is created and added under the name "java" before loadUrl, so the page's scripts
     * can reach it. JavaScript must be enabled for them to run.
     */
    private void initCommentWeb() {
        web.setInitialScale(100);
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        web.setWebChromeClient(chromeClient);
        MyWebViewClient webViewClient = new MyWebViewClient();
        web.setWebViewClient(webViewClient);
        settings = web.getSettings();
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    /**
     * Builds the Content given to the bridge. Its root JSON carries the post id as both id and
     * contentId, the POST type value and the post text; getBody returns it to the page. If
     * building the JSON throws, an empty root JSON is stored.
     */
    private Content parsePostToContent(Post post) {
        Content c = new Content();
        c.setId(post.getId());
        c.setType(Content.Type.POST);
        c.setTitle(post.getContent());
        String rootJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("id", post.getId());
            json.put("contentId", post.getId());
            json.put("contentType", Content.Type.POST.value());
            json.put("tille", post.getContent());
            rootJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        c.setRootJson(rootJson);
        return c;
    }

    private void setTextSize() {
        // Applies the saved text zoom, or 100 if none is stored. It relies on settings having been
        // assigned in initCommentWeb.
        int textZoomSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoomSize);
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Holds the last comment response after HTML encoding; getComments serves its "data" field
         * to the page.
         */
        private JSONObject mData;
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String linkData, String id, String type) {
            // Links with empty linkData are ignored. id, linkData and type are parsed as integers,
            // so a non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(linkData)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(linkData));
                content.setType(Integer.valueOf(type).intValue());
                OpenHandler.openContent(PostDetailActivity.this.context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String images, String imageUrl, String index) {
            ArrayList<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                // The page passes the list as a JSON-like array string. For ["a.jpg","b.jpg"],
                // brackets and quotes are stripped to a.jpg,b.jpg, which splits into two entries.
                // An empty list falls back to the single imageUrl; index must parse as an int.
                images = images.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] imageArray = images.split(",");
                for (int i = 0; i < imageArray.length; i++) {
                    imageList.add(imageArray[i]);
                }
            } else {
                imageList.add(imageUrl);
            }
            OpenHandler.openImagesActivity(PostDetailActivity.this.context, imageList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // The player is opened with an empty title and only the video url.
            OpenHandler.openVideoPlayer(PostDetailActivity.this.context, "", url);
        }

        /**
         * Does nothing until content is set. Otherwise it logs the ids and asks the page to run
         * its setBody function; the page reads the post JSON through getBody.
         */
        public void setParams() {
            if (content == null) {
                return;
            }
            int realId = content.getRealId();
            int contentId = content.getContentId();
            int contentType = content.getContentType();
            content.isShowHtmlTitle();
            Log.e("TAG", "cid==" + contentId);
            Log.e("TAG", "realId==" + realId);
            Log.e("TAG", "contentId==" + contentId);
            Log.e("TAG", "contentType==" + contentType);
            web.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String cid) {
            // 点击回复按钮
            content.setIsAllowComment(true);
            // The content is marked as allowing comments before the reply screen opens for comment
            // cid.
            OpenHandler.openCommentToReply(PostDetailActivity.this.context, content, cid, false);
        }

        @JavascriptInterface
        public void getCommentRequest(int pageSize, int pageNum, String s) {
            // The page asks for a comment page by size and number, using the content's real id. On
            // success the JSON is HTML-encoded before it is stored. renderComment("0") then tells
            // the page to render, and the page pulls the data through getComments. Parse errors
            // are only logged, and the page is not notified.
            Api.listPostComment(content.getRealId(), pageSize, pageNum, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        mData = new JSONObject(result);
                        // 进行一下xss防范
                        mData = XSSHTMLEncode.htmlEncode(mData);
                        renderComment("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void renderComment(String type) {
            // "0" renders the top-level comment list; any other value renders replies.
            if (TextUtils.equals("0", type)) {
                // 这里是渲染评论
                invokeJs("renderComment");
            } else {
                // 这里是渲染回复
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // A response without a "data" field gives the page an empty string.
                return mData.getString("data");
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void addCommentTop(String commentId){
            Api.addTopDataComment(commentId, new CallBack<String>(){
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // topCount is read before suc is checked, so a response without it goes to
                        // the catch and shows the failure toast even when suc is 1. On success the
                        // page gets the comment id and its new like count through commentPraised.
                        int suc = json.getInt("suc");
                        String extend = result;
                        JSONObject jsonData = JsonParser.filterData(extend);
                        int topCount = jsonData.getInt("topCount");
                        if(suc == 1){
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

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setDuration(500);
            // Runs again for each asset page loaded in this WebView, so content and body are
            // pushed and text zoom is set again on every load. post is non-null here because the
            // page is only loaded after the post was parsed.
            bridge.setContent(parsePostToContent(post));
            bridge.setParams();
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The comment page's own asset pages load in this same WebView, so onPageFinished runs
            // again for those pages. Any other link goes to an outside app.
            if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true in both branches stops the WebView from navigating on its own. If no
            // app can handle an outside link, startActivity throws, and the error is only logged.
            return true;
        }
    }

    /**
     * Both overrides just defer to the default behaviour.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
