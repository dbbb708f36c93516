/*
 * Drives MainActivity and the screens it starts under Robolectric against the StandIn rule's
 * server. Each test polls in 50 ms idles until a view appears, clicks it, takes the started intent
 * from the shadow activity and builds the next screen from that intent. A class-level step writes
 * a copied seed with 20 extra short videos into a temporary directory and points the
 * kct.server.seed property at it before the tests run; the property is cleared after the class.
 */
package com.mivenix.kct.ui.home;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.kefu.IntelligenceActivity;
import com.mivenix.kct.ui.kefu.IntelligenceFragment;
import com.mivenix.kct.ui.shortVideo.ShortVideoDetailActivity;
import com.mivenix.kct.ui.shortVideo.ShortVideoListActivity;
import com.mivenix.kct.ui.subscribe.MoreAreaActivity;
import com.mivenix.kct.ui.subscribe.SubscribeActivity;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.tencent.smtt.sdk.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * Home's entries: the second floor (pulled open from the first column's list, it shows the floor's services, and a
 * service opens its page), the customer-service button (its chat page), the column editor (a column and an area
 * channel added are subscribed at the server) and the first column's app button and short-video strip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void customerServiceButtonOpensTheServicePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View kefu = null;
        // The button exists only once home's content has loaded: up to 100 idles of 50 ms. If it
        // never appears, kefu stays null and the click throws.
        for (int i = 0; i < 100 && kefu == null; i++) {
            idle(50);
            kefu = main.findViewById(R.id.btn_kefu);
        }
        kefu.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IntelligenceActivity.class.getName(), opened.getComponent().getClassName());
        IntelligenceActivity service = Robolectric.buildActivity(IntelligenceActivity.class, opened).setup().get();
        idle(200);
        WebView page = Screens.find(service.getWindow().getDecorView(), WebView.class);
        // Both sides are trimmed, and getUrl goes through String.valueOf, so a null URL compares
        // as the text null instead of throwing.
        assertEquals(IntelligenceFragment.web_box_uri.trim(), String.valueOf(page.getUrl()).trim());
    }

    @Test
    public void aColumnAddedInTheColumnEditorIsSubscribedAtTheServer() {
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = null;
        for (int i = 0; i < 100 && more == null; i++) {
            idle(50);
            more = main.findViewById(R.id.column_sub_btn);
        }
        more.performClick();
        // The editor is started for a result. The recorded intent is both its launch intent and,
        // further down, the key under which its result is handed back to main.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscribeActivity editor = Robolectric.buildActivity(SubscribeActivity.class, opened).setup().get();
        View sport = null;
        for (int i = 0; i < 100 && sport == null; i++) {
            idle(50);
            // Laying out on each pass lets the grid bind its rows, so rowWithText can find the 体育
            // cell once the column list has arrived.
            Screens.layOut(editor.getWindow().getDecorView());
            sport = Screens.rowWithText(editor.findViewById(R.id.unsub_grid), "体育");
        }
        assertNotNull("a column not yet subscribed", sport);
        sport.performClick();
        Screens.layOut(editor.getWindow().getDecorView());
        Screens.rowWithText(editor.findViewById(R.id.unsub_grid), "财经").performClick();
        // an area channel from 全部区县频道 (it comes with subscribed 0) joins them
        editor.findViewById(R.id.tv_area_more).performClick();
        MoreAreaActivity areas = Robolectric.buildActivity(MoreAreaActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        View area = null;
        for (int i = 0; i < 100 && area == null; i++) {
            idle(50);
            Screens.layOut(areas.getWindow().getDecorView());
            area = Screens.find(areas.getWindow().getDecorView(), "江岸新闻");
        }
        assertNotNull("an area's channel", area);
        Screens.tapTaker(area).performClick();
        areas.finish();
        // Back is sent straight to onKeyDown. The 800 ms idle leaves time for any request the back
        // press sends before the editor's finishing state and the server's list are checked.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(800);
        assertTrue(editor.isFinishing());
        String mine = server.call("listMemberSubscribe?memberId=1", null);
        assertTrue(mine, mine.contains("体育") && mine.contains("江岸新闻"));
        // the home shows the chosen columns at once, the transfer column (type 21) too
        shadowOf(main).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(300);
        assertNotNull(Screens.find(main.getWindow().getDecorView(), "体育"));
        assertNotNull(Screens.find(main.getWindow().getDecorView(), "财经"));
    }

    @Test
    public void theTransferColumnShowsItsOwnContents() throws Exception {
        server.login("13800000001");
        // his columns, put into the stand-in directly: 要闻 and the transfer column 财经 (type 21)
        server.call("addMemberSubscribe", "data=" + java.net.URLEncoder.encode("{\"array\":[{\"columnId\":1},{\"columnId\":7}]}", "UTF-8"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager columns = null;
        // Waits until home's column pager has an adapter with at least one page: up to 100 idles
        // of 50 ms.
        for (int i = 0; i < 100 && (columns == null || columns.getAdapter() == null || columns.getAdapter().getCount() == 0); i++) {
            idle(50);
            columns = Screens.homeColumns(main);
        }
        for (int i = 0; i < columns.getAdapter().getCount(); i++) {
            if ("财经".contentEquals(columns.getAdapter().getPageTitle(i))) {
                columns.setCurrentItem(i);
            }
        }
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = Screens.rowWithText(columns, "一季度消费数据出炉");
        }
        assertNotNull("财经 lists its own article", row);
    }

    /** The seed with 20 more short videos of the strip's category, older than its two: more than a page (20) of them. */
    @BeforeClass
    public static void moreShortVideos() throws Exception {
        // Copies content 1041 twenty times, as ids 1901 to 1920, titled 短视频1 to 短视频20.
        seedWithMoreContents(1041, 1900, "短视频"); // the seed's 江边的早晨, of no column
    }

    /** Points the stand-in at the seed with 20 copies of content MODEL (ids FIRST + 1.., titled TITLE1..), older than the seed's. */
    public static void seedWithMoreContents(int modelId, int first, String title) throws Exception {
        // The seed file stays untouched: its JSON is read, extended in memory and written to a new
        // temporary directory.
        Path seed = Paths.get(StandInServer.SEED), dir = Files.createTempDirectory("seed");
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        JsonArray contents = data.getAsJsonArray("contents");
        JsonObject model = null;
        for (JsonElement c : contents) {
            // Keeps the last content whose contentId equals modelId. If none matches, model stays
            // null and deepCopy below throws NullPointerException.
            model = c.getAsJsonObject().get("contentId").getAsInt() == modelId ? c.getAsJsonObject() : model;
        }
        for (int i = 1; i <= 20; i++) {
            // deepCopy gives each copy its own nested objects, so setting its id, title and
            // publishTime leaves the model and the other copies alone.
            JsonObject copy = model.deepCopy();
            copy.addProperty("contentId", first + i);
            copy.addProperty("title", title + i);
            // The minute is the copy's number in two digits: i = 5 gives 10:05:00, so later copies
            // are newer.
            copy.addProperty("publishTime", String.format("2026-12-01 10:%02d:00", i));
            contents.add(copy);
        }
        Files.writeString(dir.resolve("seed.json"), data.toString());
        // The community seed is copied beside the new seed.json, so the temporary directory holds
        // both files as the seed's own directory does.
        Files.copy(seed.resolveSibling("seed-community.json"), dir.resolve("seed-community.json"));
        System.setProperty("kct.server.seed", dir.resolve("seed.json").toString());
    }

    @AfterClass
    public static void seedAsItWas() {
        // Clears the property so later classes use the default seed; MyHelperTest clears the same
        // property after its own seeding.
        System.clearProperty("kct.server.seed");
    }

    /**
     * The first column's app button opens its short-video list, and its short-video strip the video in its pager, where
     * a pull-up at the strip's last video brings the next page: the videos after it, none again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void appButtonAndShortVideoStripOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = null;
        View video = null;
        for (int i = 0; i < 100 && (button == null || video == null); i++) {
            idle(50);
            Screens.layOut(main.getWindow().getDecorView());
            // homeColumns may still be null before home has built its pager, so it is checked
            // before being searched for each text.
            button = Screens.homeColumns(main) == null ? null : Screens.withText(Screens.homeColumns(main), "短视频");
            video = Screens.homeColumns(main) == null ? null : Screens.withText(Screens.homeColumns(main), "非遗匠人的一天");
        }
        tap(button);
        Screens.next(ShortVideoListActivity.class);
        tap(video);
        ShortVideoDetailActivity detail = Screens.next(ShortVideoDetailActivity.class);
        ViewPager2 pager = detail.findViewById(R.id.short_video_viewpager);
        assertEquals("the strip holds the first page", 20, pager.getAdapter().getItemCount());
        // Jumps without animation to index 19, the last of the first 20, where a pull-up asks for
        // the next page.
        pager.setCurrentItem(19, false);
        Screens.layOut(detail.getWindow().getDecorView());
        View layout = detail.findViewById(R.id.smart_refresh_layout);
        long downTime = SystemClock.uptimeMillis();
        // x 540 is the middle of the 1080 px wide screen these qualifiers give; the finger goes
        // down at y 1500.
        layout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        // Twenty move events, 50 px apart from 1450 up to 500, drag the finger 1000 px upward: a
        // pull-up that asks for more.
        for (int y = 1450; y >= 500; y -= 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, 540, 500, 0));
        // Loading runs asynchronously, so until waits for the count to pass 20 before the exact
        // count of 22 is checked.
        assertTrue(Screens.until(() -> pager.getAdapter().getItemCount() > 20));
        assertEquals("the next page: its last two videos", 22, pager.getAdapter().getItemCount());
        // Index 20 is the first video of the new page; laying out binds it so the text 短视频2 can be
        // found.
        pager.setCurrentItem(20, false);
        Screens.layOut(detail.getWindow().getDecorView());
        assertTrue(Screens.until(() -> Screens.find(pager, "短视频2") != null));
    }

    /** Taps the item showing this text (its own click listener sits on the item around it), which has touch size. */
    private static void tap(View text) {
        // Swaps the text view for the one tapTaker returns, so both the size check and the click
        // apply to the view that takes the tap.
        text = Screens.tapTaker(text);
        float dp = text.getResources().getDisplayMetrics().density;
        // 44 dp in pixels: at the xxhdpi density of 3, both sides must be at least 132 px. The
        // message gives the measured size.
        assertTrue(text.getWidth() + "x" + text.getHeight() + " px", text.getWidth() >= 44 * dp && text.getHeight() >= 44 * dp);
        text.performClick();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void secondFloorListsServicesAndOneOpensTheHotList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFloorSmartRefreshView list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            idle(50);
            list = Screens.find(main.getWindow().getDecorView(), HomeFloorSmartRefreshView.class);
        }
        list.getTwoLevelHeader().openTwoLevel(true);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Other screens may be started before the floor, so intents are taken in order until one
        // names HomeFloorActivity. If none does, opened ends as null and the assertion below
        // fails.
        while (opened != null && !HomeFloorActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("pulling past the first level opens the second floor", opened);
        HomeFloorActivity floor = Robolectric.buildActivity(HomeFloorActivity.class, opened).setup().get();
        View root = floor.getWindow().getDecorView();
        View hot = null;
        RecyclerView grid = floor.findViewById(R.id.rcv_bottom_service);
        // Waits up to 60 idles of 50 ms, about 3 s, until both the top strip's 24小时热点 row and the
        // grid's adapter exist. The root is laid out on each pass so that rows get bound.
        for (int i = 0; i < 60 && (hot == null || grid.getAdapter() == null); i++) {
            idle(50);
            Screens.layOut(root);
            hot = Screens.rowWithText(floor.findViewById(R.id.rcv_top_service), "24小时热点");
        }
        assertNotNull("the top strip's service", hot);
        assertEquals("the grid's services (pictures)", 1, grid.getAdapter().getItemCount());
        Screens.layOut(root);
        // 44 * 3 is 44 dp at the density 3 of the xxhdpi qualifier, which is 132 px.
        assertTrue("the grid's service and the top strip's at touch size", grid.getChildAt(0).getHeight() >= 44 * 3 && hot.getHeight() >= 44 * 3);
        hot.performClick();
        idle(800);
        assertEquals("com.mivenix.kct.ui.user.HotActivity", shadowOf(floor).getNextStartedActivity().getComponent().getClassName());
    }
}
