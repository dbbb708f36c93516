/*
 * Exercises the circle features through Robolectric, with member 1 signed in before each test. The
 * screens covered are the 极客圈 page inside the media tab, the post-publishing screen, a member's
 * page, a post's page with its comment WebView, and the 广场 news list. Most tests open a screen
 * through OpenHandler, read the started Intent from the application's shadow, build the activity
 * from it, and then poll with Screens.idle until the server's data is drawn. Results are checked
 * on screen and also by asking the server rule directly through server.call, so a like or a post
 * is confirmed as stored and not only shown.
 */
package com.mivenix.kct.ui.circle;

import static com.mivenix.kct.Screens.submitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.Screens;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The 极客圈 page of the media tab: the hot circles and the posts; a member likes a post; a post opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void signIn() {
        // Runs before each test, so every test begins with member 1 signed in under a display
        // name.
        server.signIn(1, "江城小李");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void memberLikesAPostAndOpensIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "极目号");
        View decor = main.getWindow().getDecorView();
        // the tab's inner tabs take a finger: 极客圈 is chosen (in a frame drawn once home's pager has scrolled to the tab)
        View circles = null;
        // Polls up to 60 times with idle(100) for the inner tab's label, which is null until the
        // tab's content exists.
        for (int i = 0; i < 60 && circles == null; i++) {
            Screens.idle(100);
            circles = Screens.withText(decor, "极客圈");
        }
        // Once the label exists, a further wait and a drawn frame let the touch land on a laid-out
        // view.
        Screens.idle(600);
        Screens.drawFrame(decor);
        Screens.touch(main, circles);
        assertTrue("极客圈 chosen by a touch", circles.isSelected());
        View post = null;
        // The same capped poll, this time for the row that holds the post's text.
        for (int i = 0; i < 60 && post == null; i++) {
            Screens.idle(100);
            post = Screens.rowWithText(decor, "雪后的黄鹤楼");
        }
        assertNotNull("the circle's post", post);
        assertNotNull("the hot circle", Screens.find(decor, "江城跑友"));
        // the hot circles' header: its title, and 更多 at touch size opens the circle list
        Screens.layOut(decor);
        View header = main.findViewById(R.id.hot_circle);
        assertNotNull("the header's title", Screens.withText(header, "热门圈子"));
        View more = Screens.withText(header, "更多");
        // At density 3 this means 更多 must be at least 132 px tall.
        assertTrue(more.getHeight() >= 44 * main.getResources().getDisplayMetrics().density);
        more.performClick();
        // Screens.next builds the list that 更多 started, and both hot circles must appear in it.
        CircleListActivity list = Screens.next(CircleListActivity.class);
        Screens.waitFor(list, "江城跑友");
        Screens.waitFor(list, "摄影爱好者");
        // The row found earlier must still belong to the 摄影爱好者 circle, which is where the post is
        // held.
        assertEquals("摄影爱好者", ((TextView) post.findViewById(R.id.tv_circle_title)).getText().toString());

        // the mine tab's calls sign out a member without a token; he signs in again
        server.signIn(1);
        // iv_zan is the like control and tv_zan its count; the count is polled up to 30 times
        // until it reads "1".
        post.findViewById(R.id.iv_zan).performClick();
        TextView likes = post.findViewById(R.id.tv_zan);
        for (int i = 0; i < 30 && !"1".contentEquals(likes.getText()); i++) {
            Screens.idle(100);
        }
        assertEquals("1", likes.getText().toString());
        // Reads the post back from the server for member 1, so the like is confirmed as stored and
        // not only drawn.
        String held = server.call("/getPostOfCircle?id=1202&memberId=1", null);
        assertTrue(held, held.contains("\"giveALike\":true"));

        // A tap on the row itself opens the post's page, which is built from the recorded Intent
        // and must show the post's text.
        post.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, opened).setup().get();
        Screens.waitFor(page, "雪后的黄鹤楼");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void memberPostsToTheCircleHeChooses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The publish screen is started from the application context, so its Intent is read from
        // the application's shadow.
        OpenHandler.openPostPublish(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        PostPublishActivity publish = Robolectric.buildActivity(PostPublishActivity.class, opened).setup().get();
        View decor = publish.getWindow().getDecorView();
        // Waits up to 30 passes for the circle choices, because one of them is looked up by its
        // label further on.
        for (int i = 0; i < 30 && Screens.find(decor, "江城跑友") == null; i++) {
            Screens.idle(100);
        }
        // The permissions are granted before the picture button is pressed, so the button opens
        // the picker and its toast reports nine pictures still free.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        publish.findViewById(R.id.imgBtn).performClick();
        assertEquals("the picker opens", "还可添加9张图片", ShadowToast.getTextOfLatestToast());
        // submitText finds the toolbar's submit control; the first touch, with no text entered,
        // must be refused with the empty-content toast.
        View submit = submitText(publish.findViewById(R.id.wrapToolbar));
        Screens.touch(publish, submit);
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("今晚江滩夜跑，七点集合");
        // Leaves 600 ms between this touch and the previous one; the second refusal is now for a
        // missing circle.
        Thread.sleep(600);
        Screens.touch(publish, submit);
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());

        ((View) Screens.find(decor, "江城跑友").getParent()).performClick();
        // the picture picked goes with it: uploaded first, then named in the post
        File picture = new File(publish.getCacheDir(), "run.png");
        // These bytes are written to a cache file and compared later with what the post's picture
        // serves, so the check is only that they come back unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, 'r', 'u', 'n'};
        Files.write(picture.toPath(), bytes);
        // Answers the request the screen started for a result with RESULT_OK and the file's Uri,
        // as a picker would return it.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Thread.sleep(600);
        Screens.touch(publish, submit);
        String posts = "";
        // Each pass reads circle 1101's posts from the server, up to 30 times, until the text is
        // there and the screen is finishing.
        for (int i = 0; i < 30 && !(posts.contains("今晚江滩夜跑，七点集合") && publish.isFinishing()); i++) { // the screen closes once the post answers
            Screens.idle(100);
            posts = server.call("/listPostOfCircle?circleId=1101", null);
        }
        assertTrue(publish.isFinishing());
        assertTrue(posts, posts.contains("今晚江滩夜跑，七点集合"));

        // the circle's page shows the post with its picture, which opens as it was sent
        OpenHandler.openCircleDetailActivity(app, 1101);
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View row = null;
        // Up to 50 passes, each laying the page out so the list binds its rows before they are
        // searched.
        for (int i = 0; i < 50 && row == null; i++) {
            Screens.idle(100);
            Screens.layOut(circle.getWindow().getDecorView());
            row = Screens.rowWithText(circle.getWindow().getDecorView(), "今晚江滩夜跑，七点集合");
        }
        RecyclerView pictures = row.findViewById(R.id.recyclerview);
        // Exactly one picture was sent, so the row's picture list holds one child.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        // The tapped picture starts an activity whose data is a URL; reading it must give back the
        // bytes written, which checks both the upload and the link.
        try (InputStream in = new URL(shadowOf(circle).getNextStartedActivity().getDataString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void membersPageShowsHisPosts() {
        Application app = RuntimeEnvironment.getApplication();
        // Opens member 2's page, a different member from the one signed in.
        OpenHandler.openPostHomePageActivity(app, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        PostHomePageActivity page = Robolectric.buildActivity(PostHomePageActivity.class, opened).setup().get();
        View decor = page.getWindow().getDecorView();
        View post = null;
        for (int i = 0; i < 50 && post == null; i++) {
            Screens.idle(100);
            post = Screens.rowWithText(decor, "周六早上东湖绿道十公里");
        }
        assertNotNull("the member's post", post);
        assertEquals("东湖边的猫", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The post count and the absence of another member's post show that the page lists only
        // member 2's posts.
        assertEquals("发布 1", ((TextView) page.findViewById(R.id.tv_post_count)).getText().toString());
        assertTrue("another member's post", Screens.find(decor, "雪后的黄鹤楼") == null);
    }

    @Test
    public void aPostsPageListsItsCommentsAndSendsOne() throws Exception {
        // Signs in by phone number, so the comment is sent as a known member.
        server.login("13800000002");
        PostDetailActivity page = openPostsPage();
        WebView web = page.findViewById(R.id.web_comment);
        // the comment page has loaded and asks for its first page (comments.js setBody)
        shadowOf(web).getWebViewClient().onPageFinished(web, PostDetailActivity.comment_uri);
        // The bridge is the object the page registered under the name java, the name comments.js
        // calls.
        PostDetailActivity.JSBridgeInterface bridge = (PostDetailActivity.JSBridgeInterface) shadowOf(web).getJavascriptInterface("java");
        // Asks for page 1 with 20 per page and "0" as the third argument, the same call setBody
        // makes.
        bridge.getCommentRequest(1, 20, "0");
        // The activity answers by loading javascript:renderComment(); the loop waits up to 50
        // passes for that URL.
        for (int i = 0; i < 50 && !"javascript:renderComment()".equals(shadowOf(web).getLastLoadedUrl()); i++) {
            Screens.idle(100);
        }
        assertTrue(bridge.getComments(), bridge.getComments().contains("算我一个，七点东湖宾馆门口见"));

        // Keeps each click more than 300 ms after the one before it, both here and before the
        // form's own publish button.
        Thread.sleep(350);
        page.findViewById(R.id.btn_comment_publish).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.comment_edit)).setText("我也去，带上水");
        Thread.sleep(350);
        form.findViewById(R.id.btn_comment_publish).performClick();
        // The form closes once the comment is answered, and up to 50 passes wait for that before
        // the toast is read.
        for (int i = 0; i < 50 && form.isShowing(); i++) {
            Screens.idle(100);
        }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Asks for the first page again and polls until the new comment is in what the bridge
        // hands to the page.
        bridge.getCommentRequest(1, 20, "0");
        for (int i = 0; i < 50 && !bridge.getComments().contains("我也去，带上水"); i++) {
            Screens.idle(100);
        }
        assertTrue(bridge.getComments(), bridge.getComments().contains("我也去，带上水"));
    }

    @Test
    public void anOutsideLinkInAPostsPageOpensInAnotherApp() {
        PostDetailActivity page = openPostsPage();
        WebView web = page.findViewById(R.id.web_comment);
        // a tapped link to another site leaves the comment page (and its bridge) for a browser
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/run");
        // The link goes out as ACTION_VIEW with the link as its data, for whichever app handles
        // it.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/run", view.getDataString());
        // The WebView's last load is still the comment page, so the link was not loaded into it.
        assertEquals(PostDetailActivity.comment_uri, shadowOf(web).getLastLoadedUrl());
    }

    /** The 广场 page's news (by class, on the 要闻 column): a next page that fails on the network keeps the news shown. */
    @Test
    public void squareKeepsItsNewsWhenTheNextPageFails() {
        // A bare FragmentActivity hosts the fragment; commitNow adds it synchronously, so its view
        // exists on the lines that follow.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SquareNewsListFragment square = SquareNewsListFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        // Waits until the first page has filled mContentList, then records its size.
        assertTrue(Screens.until(() -> !square.mContentList.isEmpty()));
        int shown = square.mContentList.size();
        // Points the server address property at a local port, so the load below meets a network
        // failure; nothing here sets the property back.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
        // autoLoadMore on the list's refresh layout asks for the next page, as scrolling to the
        // end would.
        Screens.find(square.getView(), com.mivenix.kct.view.HomeFloorSmartRefreshView.class).getSmartRefreshLayout().autoLoadMore();
        Screens.idle(1500);
        // After idle(1500) the list must hold the same number of items; the failed page must
        // neither clear nor change it.
        assertEquals(shown, square.mContentList.size());
    }

    /** A post's page, opened as the app opens it, once its comment page's web client is set. */
    private PostDetailActivity openPostsPage() {
        // Opens the page through OpenHandler with the ids 1101 and 1201, then builds it from the
        // Intent recorded on the application.
        Application app = RuntimeEnvironment.getApplication();
        OpenHandler.openPostDetailActivity(app, 1101, 1201);
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_comment);
        // Polls up to 50 passes because the tests call the web client directly, and it stays null
        // until the activity sets it.
        for (int i = 0; i < 50 && shadowOf(web).getWebViewClient() == null; i++) {
            Screens.idle(100);
        }
        return page;
    }
}
