/*
 * Builds the app's older activities under Robolectric from the intents their callers create, and
 * checks what they show or send once the server rule has answered. Most tests poll: they sleep
 * briefly, drain the main looper and lay the window out again until the expected text or adapter
 * appears, capped at a few seconds. Private helpers find the home screen's news list, tap a row by
 * its title, give a view's centre for touch events and read a private field by reflection.
 */
package com.mivenix.kct.ui.activity;

import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.utils.PreferencesUtils;
import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The older screens, started with the intents their openers use, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Rule
    public final StandIn server = new StandIn();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so TJBase is set up with the same application each screen is
        // built from.
        TJBase.getInstance().init(app);
    }

    /** An article's comments (as its detail screen opens them): its own, each with its replies, and no other's. */
    @Test
    public void commentListShowsTheArticlesCommentsWithTheirReplies() throws Exception {
        Intent intent = new Intent(app, CommentsListActivity.class).putExtra("aid", "1001");
        CommentsListActivity screen = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        // Polls until the last expected comment appears or about 3 s pass; each round lays the
        // window out again, so list rows are created, and rebuilds texts from the whole window.
        for (int i = 0; i < 300 && !texts.contains("拍照的好地方"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            layOut(screen.getWindow().getDecorView());
            texts = texts(screen.getWindow().getDecorView());
        }
        System.out.println("older comment list shows: " + texts);
        assertTrue(texts.toString(), texts.contains("终于等到了，今晚去看看"));
        // A reply is matched only by its ending, whatever text comes before the full-width colon.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" ：一起去")));
        // This text must be absent, because it belongs to another article's comments; finding it
        // would mean the aid extra was not applied.
        assertFalse(texts.toString(), texts.contains("通勤方便多了"));
    }

    /** Back from the reply editor, a touch on the comments before the fresh list comes is taken. */
    @Test
    public void commentListTakesATouchBackFromTheReplyEditor() throws Exception {
        // A user holding only a userid is saved before the screen is built, so the screen sees
        // someone signed in from the start.
        PreferencesUtils.saveUserInfo(new Gson().fromJson("{\"userid\":\"7\"}", UserinfoEntity.class));
        Intent intent = new Intent(app, CommentsListActivity.class).putExtra("aid", "1001");
        CommentsListActivity screen = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();
        assertTrue(Screens.until(() -> { layOut(decor); return Screens.find(decor, "拍照的好地方") != null; }));
        TextView comment = Screens.find(decor, "拍照的好地方");
        ((View) comment.getParent()).findViewById(R.id.commentitem_reply).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(99, editor.requestCode);
        // The editor comes back cancelled with no data, so the next touch lands while the screen
        // still holds the list it showed before the editor.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_CANCELED, null);
        Screens.touch(screen, comment);
        // The result of until is asserted, so a comment that never shows again fails the test.
        assertTrue(Screens.until(() -> { layOut(decor); return Screens.find(decor, "拍照的好地方") != null; }));
    }

    /** An ask-bar tag's experts: the screen opens with its list. */
    @Test
    public void askBarTagOpensWithItsList() {
        Intent intent = new Intent(app, AskBarTagNoPageActivity.class).putExtra("id", "3");
        AskBarTagNoPageActivity screen = Robolectric.buildActivity(AskBarTagNoPageActivity.class, intent).setup().get();
        // An adapter on the load-more list is enough here: its rows are not checked and nothing
        // waits for the network.
        assertNotNull(((ListView) screen.findViewById(R.id.listview_loadmore)).getAdapter());
    }

    /** The older 我的 tab's share row opens my share, whose button shares the member's invite code and his QR code's link. */
    @Test
    public void myShareSharesTheInviteCodeAndItsLink() throws Exception {
        // The saved user carries the invite code and, in the field named eliminate, the share
        // address; the expected share content is the code followed directly by that address, with
        // no separator.
        PreferencesUtils.saveUserInfo(new Gson().fromJson("{\"userid\":\"7\",\"phone_num\":\"13800000007\",\"usercode\":\"AB12\","
                + "\"eliminate\":\"https://share.example/app/#/index_share?inviteCode=AB12\"}", UserinfoEntity.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.v_wode).performClick();
        // Idling lets the tab switch finish, so that tab's share row is in the view tree before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.share_rl).performClick();
        // performClick only records the started intent, so it is taken from the home shadow and
        // used to build MyShareActivity.
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.user_share).performClick();
        // mController is read straight from the activity after the share button press.
        assertEquals("AB12https://share.example/app/#/index_share?inviteCode=AB12", share.mController.getShareContent());
    }

    /** The channel editor: the first four server categories are chosen; a tapped tag moves up and is kept on back. */
    @Test
    public void tagEditorMovesATappedTagUpAndKeepsTheChoice() throws Exception {
        UserTagActivity screen = Robolectric.buildActivity(UserTagActivity.class).setup().get();
        GridView chosen = screen.findViewById(R.id.tag_dgv);
        GridView others = screen.findViewById(R.id.tag_gv);
        // Waits up to about 3 s for the unchosen grid to get an adapter, the sign that the
        // categories have arrived.
        for (int i = 0; i < 300 && others.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Six categories split into four chosen and two others; tapping the first other one moves
        // it, giving five and one.
        assertEquals(4, chosen.getAdapter().getCount());
        assertEquals(2, others.getAdapter().getCount());
        others.getAdapter().getView(0, null, others).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, chosen.getAdapter().getCount());
        assertEquals(1, others.getAdapter().getCount());
        // Back must set result code 101 and save the choice, and the saved alreadyTags preference
        // must contain 财经.
        screen.findViewById(R.id.tag_back_iv).performClick();
        assertEquals(101, shadowOf(screen).getResultCode());
        assertTrue(PreferencesUtils.getString(app, "alreadyTags", "").contains("财经"));
    }

    /** The channel editor: a chosen tag held down and moved over the next one takes its place. */
    @Test
    public void tagEditorMovesAHeldTagAlongItsRow() throws Exception {
        UserTagActivity screen = Robolectric.buildActivity(UserTagActivity.class).setup().get();
        GridView chosen = screen.findViewById(R.id.tag_dgv);
        // Waits for all four chosen tags, not just for an adapter, because the drag needs the
        // first two cells.
        for (int i = 0; i < 300 && (chosen.getAdapter() == null || chosen.getAdapter().getCount() < 4); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(screen.getWindow().getDecorView());
        String first = ((TextView) chosen.getChildAt(0)).getText().toString();
        String second = ((TextView) chosen.getChildAt(1)).getText().toString();
        int[] from = centre(chosen.getChildAt(0));
        int[] to = centre(chosen.getChildAt(1));
        // Every event of the gesture shares this down time, as one MotionEvent sequence requires.
        long downTime = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        // Holding past the long-press timeout, plus 200 ms, turns the press into a drag before any
        // move is sent.
        Screens.idle(android.view.ViewConfiguration.getLongPressTimeout() + 200);
        // The finger moves in four equal steps along the row, laying out after each so cells can
        // shift: with centres 100 px apart, x goes 25, 50, 75 and 100 px past the start while y
        // stays at the first cell's centre.
        for (int step = 1; step <= 4; step++) {
            float x = from[0] + (to[0] - from[0]) * step / 4f;
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, from[1], 0));
            layOut(screen.getWindow().getDecorView());
        }
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
        Screens.idle(100);
        layOut(screen.getWindow().getDecorView());
        // The count stays at four and the first two texts swap places, so the drag reordered the
        // cells without removing or adding any.
        assertEquals(4, chosen.getAdapter().getCount());
        assertEquals(second, ((TextView) chosen.getChildAt(0)).getText().toString());
        assertEquals(first, ((TextView) chosen.getChildAt(1)).getText().toString());
    }

    /**
     * Returns a view's centre in window coordinates, the frame the activity's dispatchTouchEvent
     * gets: a 100 by 40 view at (20, 60) gives (70, 80).
     */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The older home: the server's categories as the news tabs, the first one's news drawn in its list; a tapped row opens its article. */
    @Test
    public void olderHomeShowsTheColumnsAndTheFirstColumnsNews() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The window's texts are read only after the list wait, when the category tabs are
        // expected to be drawn.
        ListView list = olderHomeNews(home);
        List<String> texts = texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("要闻", "湖北", "财经")));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter may hold entries that are not NewsListEntity; only those that are get
            // collected, in adapter order.
            if (list.getAdapter().getItem(i) instanceof NewsListEntity) {
                titles.add(((NewsListEntity) list.getAdapter().getItem(i)).getTitle());
            }
        }
        assertEquals("[江城发现：东湖绿道新添观景台, 汉口老街的早餐地图, 发现｜长江边的夜跑人]", titles.toString());
        // Tapping the second title must start NewsDetailActivity with that row's aid, 9002.
        Intent opened = tapRow(home, list, "汉口老街的早餐地图");
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9002", opened.getStringExtra("aid"));
    }

    /** The older home's gallery row opens its gallery, whose like reaches the server as a like of that article. */
    @Test
    public void olderGalleryLikesItsArticle() throws Exception {
        NewsImageGalleryActivity gallery = olderGallery();
        gallery.findViewById(R.id.news_detail_zan).performClick();
        // The like is checked on the server side: the like count returned for content 9003 must
        // reach 1 within the wait of until.
        assertTrue(Screens.until(() -> StandIn.data(server.call("findUserLikesByContentIdAndMemberOrDeviceId?contentId=9003", null))
                .get("topCount").getAsInt() == 1));
    }

    /** The gallery's comments, whose list the server does not answer: the loading dialog closes and the failure is told. */
    @Test
    public void olderGalleryCommentsTellAFailedList() throws Exception {
        NewsImageGalleryActivity gallery = olderGallery();
        gallery.findViewById(R.id.news_detail_comments).performClick();
        // The address property changes only after the gallery is built and before the comment list
        // starts, so only the list's own requests go to the changed address.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
        Robolectric.buildActivity(CommentsListActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        Screens.toast("数据获取失败，请稍后再试。");
        // After the failure toast, the latest dialog must no longer be showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The older home's gallery row (seed 9003) tapped: its gallery. */
    private static NewsImageGalleryActivity olderGallery() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent opened = tapRow(home, olderHomeNews(home), "发现｜长江边的夜跑人");
        return Robolectric.buildActivity(NewsImageGalleryActivity.class, opened).setup().get();
    }

    /** The older home's news list, once the first column's rows are in it. */
    private static ListView olderHomeNews(HomeActivity home) {
        ListView list = null;
        // Polls up to 150 rounds of 20 ms, about 3 s, and looks the first ListView up again each
        // round because it may not exist yet; if time runs out it returns null or a short list and
        // the caller fails when using it.
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Screens.idle(20);
            list = Screens.find(home.getWindow().getDecorView(), ListView.class);
        }
        return list;
    }

    /** A tap on the list's row with this title: the screen it opens. */
    private static Intent tapRow(HomeActivity home, ListView list, String title) {
        // Lays out first so the list has created its row views; without that, find cannot see the
        // title.
        layOut(home.getWindow().getDecorView());
        View row = Screens.find(list, title);
        // The found view is the title text inside a row; climbing to the list's direct child gives
        // the row view that getPositionForView and performItemClick expect.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The click runs the list's item listener, and the intent it starts is read from the home
        // shadow.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The older home's 我的 tab (its views bound) opens the older splash, which starts and counts down. */
    @Test
    public void olderMineTabOpensTheOlderSplash() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.v_wode).performClick();
        // Idling binds the tab's views before its row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.personal_rmt_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // A fresh splash shows the first countdown value, 3, with its skip label; no time is
        // advanced.
        assertEquals("3 跳过", ((TextView) splash.findViewById(R.id.splash_time_tv)).getText().toString());
    }

    /** The older profile offline: a new head picture from the camera is not sent, and a toast says the network is off. */
    @Test
    public void olderProfileOfflineTellsTheHeadPictureIsNotSent() throws Exception {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.headimg_edit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvCamera).performClick();
        // An 8 by 8 JPEG is written under FILE_IMAGE_PATH with the activity's camera photo name,
        // so the picture exists and only the network is missing.
        try (java.io.FileOutputStream photo = new java.io.FileOutputStream(Constants.FILE_IMAGE_PATH + UserInfoActivity.mCameraPhotoName)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // Clearing the active network before the camera result arrives makes the upload path see
        // no connection.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        Screens.toast("网络未连接");
    }

    /** The older profile's head picture picked from the gallery, a file that is no picture: a toast says it failed. */
    @Test
    public void olderProfileTellsAPickedFileThatIsNoPictureFailed() throws Exception {
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes it to null, as Android does
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.headimg_edit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvLocal).performClick();
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.jpg");
        // The file holds only text, so decoding yields no bitmap and the profile must report a
        // failure.
        java.nio.file.Files.write(picked.toPath(), "no picture".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        Screens.toast("头像修改失败");
    }

    /** The older personal page whose header picture address answers a gateway's error page: the request is taken as failed. */
    @Test
    public void olderPersonalPageTakesAnErrorPageAsAFailedHeaderPicture() throws Exception {
        // A local HTTP server on a port the system picks (0) answers every path with status 502
        // and an HTML body.
        com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // The app's server address now points at that server, so the header picture request gets
        // the error page.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort());
        try {
            Robolectric.buildActivity(PersonalActivity.class).setup();
            Screens.toast("网络异常");
        } finally {
            gateway.stop(0);
        }
    }

    /** A special (专题) opened over another: back on the first, a pull to refresh keeps the first's share title. */
    @Test
    public void specialUnderAnotherKeepsItsOwnShareTitleOnRefresh() throws Exception {
        // Both screens get the same special url from ServerAddress.of and differ only in their
        // title extra.
        String special = com.mivenix.kct.api.ServerAddress.of(
                "http://www3.news-portal.example/index.php?m=app&c=index&a=get_special_news&specialid=42");
        ZhuanTiActivity first = Robolectric.buildActivity(ZhuanTiActivity.class,
                new Intent(app, ZhuanTiActivity.class).putExtra("url", special).putExtra("title", "江城冬日")).setup().get();
        // shareTitle is private, so it is read through get and written through the reflective
        // field.
        java.lang.reflect.Field shareTitle = ZhuanTiActivity.class.getDeclaredField("shareTitle");
        shareTitle.setAccessible(true);
        assertTrue(Screens.until(() -> get(shareTitle, first) != null));
        ZhuanTiActivity second = Robolectric.buildActivity(ZhuanTiActivity.class,
                new Intent(app, ZhuanTiActivity.class).putExtra("url", special).putExtra("title", "另一个专题")).setup().get();
        assertTrue(Screens.until(() -> get(shareTitle, second) != null));
        // Clearing the first screen's field and then refreshing its fragment means the next
        // non-null value can only come from that refresh, and it must be the first screen's title,
        // not the second's.
        shareTitle.set(first, null);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) first.getSupportFragmentManager()
                .findFragmentById(R.id.zhuanti_container)).onRefresh();
        assertTrue(Screens.until(() -> get(shareTitle, first) != null));
        assertEquals("江城冬日", get(shareTitle, first));
    }

    /**
     * Reads a field by reflection, turning the checked IllegalAccessException into an
     * AssertionError so the call can sit inside lambdas.
     */
    private static Object get(java.lang.reflect.Field field, Object of) {
        try {
            return field.get(of);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
