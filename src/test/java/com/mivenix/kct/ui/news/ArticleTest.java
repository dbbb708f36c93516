package com.mivenix.kct.ui.news;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;

import com.lzx.starrysky.StarrySky;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reading an article: opened as OpenHandler.openContent opens a news, the screen loads it from the
 * server and hands it to its page template (detail_news/001.html), which shows title and text; a like, a collection.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Rule
    public final StandIn server = new StandIn();

    @After
    public void stopPlayer() {
        // the player is one for the process: the article's audio is not the next test's
        StarrySky.Companion.with().updatePlayList(new ArrayList<>());
    }

    /** Article 1003, opened the way a list row opens it. */
    private static NewsDetailTemplateActivity openArticle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content news = new Content();
        news.setId(1003);
        news.setContentId(1003);
        news.setContentType(5);
        OpenHandler.openContent(host, news);
        return Robolectric.buildActivity(NewsDetailTemplateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void articleShowsTitleAndText() throws Exception {
        server.login("13912345670");
        NewsDetailTemplateActivity article = openArticle();

        WebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            idle(50);
            web = article.findViewById(R.id.webView_text);
        }
        assertNotNull("the article page", web);
        ShadowWebView page = shadowOf(web);
        assertEquals("file:///android_asset/detail_news/001.html", article.news_template_uri);
        String template;
        try (InputStream in = article.getAssets().open("detail_news/001.html")) {
            template = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // the page takes the article from the bridge when setBody is called
        assertTrue(template.contains("function setBody") && template.contains("java.getBody()"));

        // the template has loaded: the screen calls the page's setBody
        page.getWebViewClient().onPageFinished(web, article.news_template_uri);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:setBody("));
        NewsDetailTemplateActivity.JSBridgeInterface bridge = (NewsDetailTemplateActivity.JSBridgeInterface) page.getJavascriptInterface("java");
        String body = bridge.getBody();
        System.out.println("article body: " + body);
        assertTrue(body, body.contains("本市发布冬季出行提示") && body.contains("正文内容"));

        // the bottom bar's 写评论 shows its words and opens the comment form
        View write = com.mivenix.kct.Screens.withText(article.getWindow().getDecorView(), "写评论...");
        assertNotNull("写评论 in the bottom bar", write);
        write.performClick();
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(form), form instanceof com.mivenix.kct.ui.comment.CommentPublishDialog && form.isShowing());
        form.dismiss();

        // a like from the bottom bar goes to the server, and the page is given the new count
        article.findViewById(R.id.btn_praise).performClick();
        for (int i = 0; i < 100 && !page.getLastLoadedUrl().equals("javascript:changedToTop('1')"); i++) {
            idle(50);
        }
        assertEquals("javascript:changedToTop('1')", page.getLastLoadedUrl());

        // the collect button works once the article's other data (whether it is collected) has come: a collection
        java.lang.reflect.Field others = NewsDetailTemplateActivity.class.getDeclaredField("mImageTextContentOthersByIdBeanData");
        others.setAccessible(true);
        for (int i = 0; i < 100 && others.get(article) == null; i++) {
            idle(50);
        }
        Thread.sleep(350);
        article.findViewById(R.id.btn_collect).performClick();
        String collected = "";
        for (int i = 0; i < 60 && !collected.contains("\"contentId\":1003"); i++) {
            idle(50);
            collected = server.call("listMemberCollect?contentType=0&pageNo=0&pageSize=10", null);
        }
        assertTrue(collected, collected.contains("\"contentId\":1003"));

        // the article is a study (isStudy 1): read to its end, the page tells the screen, which finishes it at the server
        assertTrue(body.contains("\"isStudy\":1") && template.contains("java.onClickStudyEnd();"));
        server.login("13800000001");
        bridge.onClickStudyEnd();
        for (int i = 0; i < 100 && !page.getLastLoadedUrl().equals("javascript:changeStudyStatus(1)"); i++) {
            idle(50);
        }
        assertEquals("javascript:changeStudyStatus(1)", page.getLastLoadedUrl());
    }

    /** A related item opened from the page leaves the page on its article: 查看更多评论 then opens 1003's comments. */
    @Test
    public void aRelatedItemOpenedLeavesTheArticlesComments() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        WebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            idle(50);
            web = article.findViewById(R.id.webView_text);
        }
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageFinished(web, article.news_template_uri);
        NewsDetailTemplateActivity.JSBridgeInterface bridge = (NewsDetailTemplateActivity.JSBridgeInterface) page.getJavascriptInterface("java");
        String others = "";
        for (int i = 0; i < 100 && !others.contains("relatedList"); i++) {
            idle(50);
            others = bridge.getTextContentOthers();
        }
        // the page's openRelated hands the row's fields
        org.json.JSONObject related = new org.json.JSONObject(others).getJSONArray("relatedList").getJSONObject(0);
        bridge.onClickRelatedContent(new org.json.JSONObject().put("id", related.getInt("id")).put("contentId", related.getInt("contentId"))
                .put("title", related.getString("title")).put("imgUrl", related.optString("imgUrl")).put("summary", related.optString("summary"))
                .put("publishTime", related.optString("publishTime")).put("contentType", related.getInt("contentType"))
                .put("fromFlag", related.optInt("fromFlag")).put("subtitle", related.optString("subtitle")).toString());
        assertNotNull("the related item opens", shadowOf(article).getNextStartedActivity());

        bridge.onClickMoreComment();
        Content shown = (Content) shadowOf(article).getNextStartedActivity().getSerializableExtra("content");
        assertEquals(1003, shown.getId());
    }

    @Test
    public void readAloudPlaysTheArticlesAudio() {
        NewsDetailTemplateActivity article = openArticle();
        View listen = article.findViewById(R.id.btn_voice_first_play);
        for (int i = 0; i < 100 && listen.getVisibility() != View.VISIBLE; i++) {
            idle(50);
        }
        assertEquals("the article offers its audio", View.VISIBLE, listen.getVisibility());
        listen.performClick();
        for (int i = 0; i < 100 && StarrySky.Companion.with().getNowPlayingSongInfo() == null; i++) {
            idle(50);
        }
        assertEquals("http://audio.invalid/a1003.mp3", StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl());
    }
}
