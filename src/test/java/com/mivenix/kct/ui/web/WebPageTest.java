/*
 * Opens the app's H5 screens through OpenHandler and checks what each WebView loads. For a
 * signed-in member, the bridged page, the link page and the web box append a jimuShareKey
 * parameter. The test decrypts it with the key the server returns for jimuShareKey.json,
 * recovering the member's id and phone. The plain web screen loads its link unchanged. Other tests
 * cover a page that demands login, a page's JSON link opening an article, links to other hosts
 * handed to an ACTION_VIEW intent, and the account page's bridge call that cancels the member.
 */
package com.mivenix.kct.ui.web;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * H5 pages opened as the app opens them (OpenHandler.openWebView, openWebBox, openWeb): the pages that know the member
 * get the server's page key and load the link with the member's params encrypted under it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final StandIn server = new StandIn();

    /**
     * Runs both before and after every test, so a sign-in left by one test cannot carry into the
     * next. The login test depends on starting signed out.
     */
    @Before
    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    @Test
    public void pagesLoadTheirLinks() throws Exception {
        // The assertion on the decrypted key below expects memberId=1 paired with the phone used
        // here.
        server.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "https://news.example/h5/vote/index.html?id=7";
        assertTrue(OpenHandler.openWebView(host, link, 1, "投票", "来投票"));
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // The URL stays null until the page has its key, so up to 100 rounds of idle(50) wait for
        // the first load.
        for (int i = 0; i < 100 && web.getLastLoadedUrl() == null; i++) {
            idle(50);
        }
        String loaded = web.getLastLoadedUrl();
        System.out.println("web page loaded: " + loaded);
        // The link already carries a query (id=7), so the key follows with & here. On the link
        // page and the box below, the key opens the query with ? instead.
        assertTrue(loaded, loaded.startsWith(link + "&jimuShareKey="));
        // the key is safe in a link: Base64's + / = go encoded
        assertTrue(loaded, loaded.matches(".*jimuShareKey=[A-Za-z0-9%]+&.*"));
        // the page reads the member from its key parameter with the server's key
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The server's key string is used byte for byte as an AES key in ECB mode with PKCS5
        // padding. Its UTF-8 length must therefore be 16, 24 or 32 bytes for init to accept it.
        String key = com.google.gson.JsonParser.parseString(server.call("jimuShareKey.json", null)).getAsJsonObject().get("data").getAsString();
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // getQueryParameter decodes the percent-encoding checked above, so Base64's + / = are
        // restored before Base64.decode.
        String member = Uri.parse(loaded).getQueryParameter("jimuShareKey");
        assertEquals("memberId=1&mobilePhone=13800000001",
                new String(aes.doFinal(Base64.decode(member, Base64.DEFAULT)), StandardCharsets.UTF_8));
        // the page's share sheet copies the page's link
        page.findViewById(R.id.btn_share).performClick();
        // The share button shows a dialog. The test taps the copy-link item of the latest dialog
        // and reads the clipboard, which must begin with the original link; anything after it is
        // not checked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.copy_link).performClick();
        CharSequence copied = ((android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText();
        assertTrue(String.valueOf(copied), String.valueOf(copied).startsWith(link));

        // an outer link item (type 12) without its address: the screen asks the server for it
        Content outer = new Content();
        outer.setId(1040);
        outer.setContentType(12);
        // No address is set on this content, yet openContent still starts WebLinkActivity. The
        // screen itself must obtain the address for id 1040, which is why the loop below waits on
        // getUrl.
        OpenHandler.openContent(host, outer);
        WebLinkActivity link1040 = Robolectric.buildActivity(WebLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        com.tencent.smtt.sdk.WebView x5 = link1040.findViewById(R.id.webview);
        for (int i = 0; i < 100 && x5.getUrl() == null; i++) {
            idle(50);
        }
        // The expected address has no query of its own, so the key opens it with ?.
        assertTrue(x5.getUrl(), x5.getUrl().startsWith("https://news.example/h5/metro/index.html?jimuShareKey="));

        // openWebBox also appends the member key, here for an address outside the h5 path.
        OpenHandler.openWebBox(host, "广告", "https://news.example/ad/1.html");
        WebActivity box = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        x5 = box.findViewById(R.id.webview);
        for (int i = 0; i < 100 && x5.getUrl() == null; i++) {
            idle(50);
        }
        assertTrue(x5.getUrl(), x5.getUrl().startsWith("https://news.example/ad/1.html?jimuShareKey="));

        OpenHandler.openWeb(host, "https://news.example/help.html");
        CommonWebViewActivity plain = Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // openWeb's screen is checked at once after setup, with exact equality, because it adds no
        // member key.
        assertEquals("https://news.example/help.html", ((com.tencent.smtt.sdk.WebView) plain.findViewById(R.id.wvContainer)).getUrl());
    }

    @Test
    public void aPageThatNeedsTheMemberAsksForLoginFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Nobody is signed in, and the link carries checkLogin=1. The page must start the login
        // screen instead of loading.
        OpenHandler.openWebView(host, "https://news.example/h5/points.html?checkLogin=1", 0, "", "");
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // A fixed wait is used rather than polling, because the check is for an absence: no URL
        // may have loaded even after the page had time to act.
        idle(500);
        assertEquals("com.mivenix.kct.ui.user.UserLoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A page's link to an article, sent as the pages send it (an empty activityId), opens that article. */
    @Test
    public void pagesOpenTheArticleTheyLinkTo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The payload has contentType as a string and an empty activityId. jumpDetail must still
        // open article 1003 from it.
        String link = "{\"data\":{\"id\":0,\"contentType\":\"5\",\"specialType\":0,\"fromFlag\":0,"
                + "\"activityId\":\"\",\"contentId\":1003,\"cId\":\"1003\",\"type\":0}}";
        OpenHandler.openWebBox(host, "广告", "https://news.example/ad/1.html");
        WebActivity box = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // jumpDetail is called directly on each screen that hosts pages, and both calls must start
        // the same article screen.
        box.jumpDetail(link);
        assertOpensArticle1003();
        OpenHandler.openWebView(host, "https://news.example/h5/vote/index.html?id=7", 1, "投票", "来投票");
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        page.jumpDetail(link);
        assertOpensArticle1003();
    }

    private static void assertOpensArticle1003() {
        android.content.Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.mivenix.kct.ui.news.NewsDetailTemplateActivity", opened.getComponent().getClassName());
        // The default of 0 means a missing cid extra fails instead of passing by chance.
        assertEquals(1003, opened.getIntExtra("cid", 0));
    }

    /** A page's link to another site opens outside the app, where no page bridge reaches; the page's own site opens in place. */
    @Test
    public void linksToOtherSitesLeaveTheBridgedPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openWebView(host, "https://news.example/h5/vote/index.html?id=7", 1, "投票", "来投票");
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // A link on the page's own host is handled in place, reloaded in the same WebView with
        // hideHeader=1 appended.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/h5/vote/rule.html");
        assertEquals("https://news.example/h5/vote/rule.html?hideHeader=1", shadowOf(web).getLastLoadedUrl());
        assertOpensOutside(page, web, "https://other.example/page.html");
        OpenHandler.openWebBox(host, "广告", "https://news.example/ad/1.html");
        WebActivity box = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The box's X5 WebView returns its inner view through getView. That view is cast to
        // WebView so the same shadow checks apply.
        assertOpensOutside(box, (WebView) ((com.tencent.smtt.sdk.WebView) box.findViewById(R.id.webview)).getView(), "https://other.example/page.html");
    }

    /**
     * Records the shown URL first. A link to another host must leave that URL unchanged and
     * instead start an ACTION_VIEW intent carrying the link exactly.
     */
    private static void assertOpensOutside(Activity page, WebView web, String link) {
        String shown = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        android.content.Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, outside.getAction());
        assertEquals(link, outside.getDataString());
    }

    /** The member's own H5 page cancels the account through the page's bridge: the server forgets the member, the app signs out. */
    @Test
    public void theAccountPageCancelsTheMember() {
        server.login("13800000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openWebView(host, "https://news.example/h5/account.html", 0, "", "");
        WebBridgeActivity page = Robolectric.buildActivity(WebBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((WebBridgeActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("java")).cancelUser();
        // cancelUser is called on the object registered under the script name java, as a page
        // script would call it. The page finishes only after the server answers, hence the wait.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(page.isFinishing());
        assertEquals(false, User.isAlreadyLogined());
        // The cancellation must also reach the server: its member lookup by token now answers with
        // respCode 10007.
        assertEquals("10007", StandIn.data(server.call("getMemberByToken", null)).get("respCode").getAsString());
    }
}
