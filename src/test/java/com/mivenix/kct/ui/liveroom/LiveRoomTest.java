/*
 * Robolectric tests that drive the live-room screens against the local server run by the `server`
 * rule. Most tests get room 1024 from openRoom1024, which passes a LIVEROOM Content to
 * OpenHandler.openContent, takes the intent it starts and builds LiveRoomTemplateActivity from it;
 * loaded then waits for the server's answers. Assertions follow bounded polling loops (idle in 50
 * ms steps, usually at most 100 times) until a view, URL, toast or server reply appears.
 * lateServer starts a second server whose room 1024 starts an hour in the past and points the
 * app's address property at it, and its callers stop it in finally. Clicks on the same control are
 * spaced by at least 350 ms, because taps within 300 ms are taken as one.
 */
package com.mivenix.kct.ui.liveroom;

import static com.mivenix.kct.Screens.find;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.invoke;
import static com.mivenix.kct.Screens.openTab;
import static com.mivenix.kct.Screens.withText;
import static com.mivenix.kct.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.dialog.BulletPublishActivity;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.user.UserAppointActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The live tab's list, and a live room opened the way a list item opens it (OpenHandler.openContent, type 4), against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Each test gets a running server, and the rule puts the app's server address property back
     * afterwards, so tests that redirect it do not affect the next.
     */
    @Rule
    public final StandIn server = new StandIn();

    /**
     * Checks in order the tabs, the counts, the hosts' messages, the comment bridge round trip,
     * the escaped introduction and a like that must reach the server; every step relies on the
     * room having loaded in openRoom1024.
     */
    @Test
    public void roomShowsItsInfoTabsAndCommentsAndTakesALike() throws Exception {
        LiveRoomTemplateActivity room = openRoom1024();
        ViewPager pager = room.findViewById(R.id.live_room_view_pager);
        List<String> tabs = new ArrayList<>();
        // Reads each page title from the adapter so the tab order is compared as one list string.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals("[直播, 评论, 简介]", tabs.toString());
        // The expected count includes the visit openRoom1024 itself made.
        assertEquals("this visit counts a viewer", "121", ((TextView) room.findViewById(R.id.tv_person_number)).getText().toString());
        assertEquals("36", ((TextView) room.findViewById(R.id.praise_number)).getText().toString());
        assertTrue("the hosts' messages", texts(room.getWindow().getDecorView()).contains("江滩观景台已开放。"));
        // Moving to page 1 and idling lets the pager create the comment fragment, whose WebView is
        // looked up next.
        pager.setCurrentItem(1);
        idle(200);
        // the comment page's template asks through its bridge and reads the answer back
        WebView page = room.findViewById(R.id.webView);
        // Robolectric's WebView loads nothing, so the test reports the template as finished to
        // start what the fragment does after its page loads.
        shadowOf(page).getWebViewClient().onPageFinished(page, LiveRoomCommentFragment.news_template_uri);
        Object bridge = shadowOf(page).getJavascriptInterface("java");
        // Calls the bridge by reflection with the arguments the template's setBody passes: page 1,
        // 20 items, parent "0", as the asset check below confirms.
        invoke(bridge, "getCommentRequest", new Class<?>[]{int.class, int.class, String.class}, 1, 20, "0");
        // The fragment loads renderComment only once the comment request has answered, so
        // getComments is read only after that URL appears, or after about five seconds.
        for (int i = 0; i < 100 && !"javascript:renderComment()".equals(shadowOf(page).getLastLoadedUrl()); i++) {
            idle(50);
        }
        String comments = (String) invoke(bridge, "getComments", new Class<?>[0]);
        assertTrue("the room's comments: " + comments, comments.contains("已预约，到时候一定来看"));
        // the page templates: the comment tab's setBody asks for the comments, the introduction's takes the body
        assertTrue(asset(LiveRoomCommentFragment.news_template_uri).contains("<script src=\"video_comments/comments.js\"></script>"));
        assertTrue(asset("video_comments/comments.js").contains("function setBody() {\n    java.getCommentRequest(1, 20, '0');"));
        assertTrue(asset(LiveRoomInfoFragment.web_box_uri).contains("JSON.parse(java.getBody()"));
        // the introduction tab's page is handed the introduction HTML-escaped, and unescapes it to show it formatted
        pager.setCurrentItem(2);
        idle(200);
        WebView info = room.findViewById(R.id.liveroom_info);
        // As with the comment page, finishing the page by hand lets the info fragment prepare the
        // body its bridge returns.
        shadowOf(info).getWebViewClient().onPageFinished(info, LiveRoomInfoFragment.web_box_uri);
        String intro = (String) invoke(shadowOf(info).getJavascriptInterface("java"), "getBody", new Class<?>[0]);
        // The body arrives with its markup escaped, for example &lt;p&gt; for <p>.
        assertTrue(intro, intro.contains("&lt;p&gt;跨年夜江滩灯光秀"));
        for (String template : new String[]{LiveRoomInfoFragment.web_box_uri, LiveRoomInfoFragment.web_box_uri_black}) {
            // Both the normal and the black template must assign the escaped text to an element's
            // innerHTML and read its value back, which turns the entities into markup before
            // display.
            assertTrue(asset(template).contains("text.innerHTML = body.text || '';\n    document.getElementById('text').innerHTML = text.value;"));
        }

        // The count changes locally at once, 36 to 37; the server call runs in the background, so
        // the loop polls getLiveLikesNum until it reports 37 or about five seconds pass.
        room.findViewById(R.id.img_zan).performClick();
        assertEquals("a like counts at once", "37", ((TextView) room.findViewById(R.id.praise_number)).getText().toString());
        String likes = "";
        for (int i = 0; i < 100 && !likes.contains("37"); i++) {
            idle(50);
            likes = server.call("getLiveLikesNum?contentType=4&contentId=1024", null);
        }
        assertTrue("and on the server: " + likes, likes.contains("\"likesNum\":37"));
    }

    /**
     * Fixed qualifiers give a known density, so the 44 dp touch-height check compares against a
     * predictable pixel count.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void reservingARoomNotYetOnAirSetsAReminderAndATapAgainCancelsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onLiveTab returns the title's view; its parent is the row that takes the click.
        View coming = onLiveTab(main, "直播：跨年夜江滩灯光秀");
        assertTrue("under the coming rooms' count", texts(liveTab(main)).contains("有 1 场即将开始"));
        ((View) coming.getParent()).performClick(); // the coming room's row: its cover, title and time
        // The row starts the room; loaded waits until its viewer count has text.
        LiveRoomTemplateActivity room = loaded(Screens.next(LiveRoomTemplateActivity.class));
        TextView reserve = room.findViewById(R.id.tv_yu_yue);
        // 44 dp in pixels via the display density: at xxhdpi, density 3, that is 132 px.
        assertTrue("预约 shown at touch height", reserve.isShown() && reserve.getHeight() >= 44 * reserve.getResources().getDisplayMetrics().density);
        assertEquals("2026-12-31 20:00:00预约", reserve.getText().toString());
        // Robolectric's shadow records scheduled alarms without firing them, so the reminder can
        // be inspected.
        AlarmManager alarms = (AlarmManager) room.getSystemService(Context.ALARM_SERVICE);

        reserve.performClick();
        assertEquals("已预约", reserve.getText().toString());
        assertEquals("a reminder", 1, shadowOf(alarms).getScheduledAlarms().size());
        // The trigger time is computed with the activity's own dateToStamp, so the test and the
        // app parse the start time the same way.
        assertEquals("at the start", LiveRoomTemplateActivity.dateToStamp("2026-12-31 20:00:00"),
                shadowOf(alarms).getScheduledAlarms().get(0).getTriggerAtMs());

        idle(400); // taps closer than 300 ms count as one
        // A second tap on the reserved button must undo both the label and the alarm.
        reserve.performClick();
        assertEquals("2026-12-31 20:00:00预约", reserve.getText().toString());
        assertTrue("the reminder is cancelled", shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /** A room the server still gives as not on air an hour after its start time (the host is late) is loaded once, not over and over. */
    @Test
    public void aRoomStillNotOnAirAfterItsStartIsLoadedOnce() throws Exception {
        // With the start an hour past and the room still not on air, every extra load would count
        // one more viewer; 121 after two seconds shows the room loaded one time.
        StandInServer late = lateServer();
        try {
            LiveRoomTemplateActivity room = openRoom1024();
            idle(2000);
            assertEquals("this visit counts one viewer", 121,
                    StandIn.data(server.call("getOnAirLiveRoomPartData?id=1024", null)).get("participantsNumber").getAsInt());
            // Not being on air, the room still offers its reservation.
            assertTrue(room.findViewById(R.id.tv_yu_yue).isShown());
        } finally {
            // Stops the second server even when an assertion fails; the rule restores the address
            // property.
            late.stop();
        }
    }

    /** The black room (opened by nothing: by class) opens the same late room: its player shows the cover, and the room is loaded once. */
    @Test
    public void theBlackRoomOpensARoomNotYetOnAir() throws Exception {
        StandInServer late = lateServer();
        try {
            // Opened directly by class with only the id and title extras, not through OpenHandler.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomBlackActivity.class)
                    .putExtra(LiveRoomBlackActivity.EXTRA_ROOM_ID, 1024).putExtra(LiveRoomBlackActivity.EXTRA_ROOM_TITLE, "直播：跨年夜江滩灯光秀");
            LiveRoomBlackActivity room = Robolectric.buildActivity(LiveRoomBlackActivity.class, intent).setup().get();
            idle(2000);
            // find returns null when no view shows the failure text; the message lists what is
            // shown to help diagnose a failure.
            assertTrue("no 加载失败: " + texts(room.getWindow().getDecorView()), find(room.getWindow().getDecorView(), "加载失败") == null);
            // The player's thumbnail layout being shown means the cover is displayed in place of a
            // stream.
            assertTrue("the cover shows", find(room.findViewById(R.id.player_container_horizontal),
                    com.mivenix.kct.videoview.LiveBlackVideoPlayer.class).getThumbImageViewLayout().isShown());
            // Same single-load check as above: a second load would raise the count past 121.
            assertEquals("this visit counts one viewer", 121,
                    StandIn.data(server.call("getOnAirLiveRoomPartData?id=1024", null)).get("participantsNumber").getAsInt());
        } finally {
            late.stop();
        }
    }

    /** The black room (by class) opens a replay (1026) in its replay player without 加载失败. */
    @Test
    public void theBlackRoomOpensAReplay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomBlackActivity.class)
                .putExtra(LiveRoomBlackActivity.EXTRA_ROOM_ID, 1026).putExtra(LiveRoomBlackActivity.EXTRA_ROOM_TITLE, "回放：江城马拉松开跑");
        // The replay room 1026 goes through the same black room activity.
        LiveRoomBlackActivity room = Robolectric.buildActivity(LiveRoomBlackActivity.class, intent).setup().get();
        idle(2000);
        assertTrue("no 加载失败: " + texts(room.getWindow().getDecorView()), find(room.getWindow().getDecorView(), "加载失败") == null);
    }

    /**
     * The black room (by class) on the room not yet on air, recreated by the system (as when its process is restored)
     * while the network is down: its panel still shows the room's title and start, with its 预约.
     */
    @Test
    public void theBlackRoomRecreatedKeepsItsPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomBlackActivity.class)
                .putExtra(LiveRoomBlackActivity.EXTRA_ROOM_ID, 1024).putExtra(LiveRoomBlackActivity.EXTRA_ROOM_TITLE, "直播：跨年夜江滩灯光秀");
        org.robolectric.android.controller.ActivityController<LiveRoomBlackActivity> controller =
                Robolectric.buildActivity(LiveRoomBlackActivity.class, intent).setup();
        // Screens.until polls the condition; the panel must first show the server's title, so the
        // later check proves the title survived recreation.
        assertTrue(Screens.until(() -> withText(controller.get().findViewById(R.id.yuyue_info_container), "直播：跨年夜江滩灯光秀") != null));
        // Points the app at an address where nothing listens, so every request after recreation
        // fails.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9"); // StandIn puts it back
        // recreate destroys and rebuilds the activity with its saved state, as on process restore,
        // so the panel can only show what the activity kept.
        View panel = controller.recreate().get().findViewById(R.id.yuyue_info_container);
        idle(1000);
        assertTrue("the title: " + texts(panel), withText(panel, "直播：跨年夜江滩灯光秀") != null);
        assertTrue("the start: " + texts(panel), withText(panel, "2026-12-31 20:00:00") != null);
        // The reservation icon must be shown too, not just the texts.
        assertTrue("预约", panel.findViewById(R.id.iv_yuyue).isShown());
    }

    /** A section's inner list handed an equal room under another section's type (a pseudo-live one now on air) shows it in that type's row. */
    @Test
    public void aSectionsRoomsTakeTheRowsOfTheirNewType() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        // The adapter is tested alone in a bare activity, outside any live tab.
        com.mivenix.kct.ui.liveroom.adapter.LiveInnerListAdapter adapter = new com.mivenix.kct.ui.liveroom.adapter.LiveInnerListAdapter(screen);
        list.setAdapter(adapter);
        screen.setContentView(list);
        List<Content> pseudo = new ArrayList<>();
        pseudo.add(room1025());
        // setData takes the list and a section type: the room first goes in under type 4, then an
        // equal room under type 2.
        adapter.setData(pseudo, 4);
        idle(200);
        // Screens.layOut forces measure and layout so the RecyclerView binds its rows without a
        // drawn frame.
        Screens.layOut(list);
        assertEquals(1, list.getChildCount());
        List<Content> living = new ArrayList<>();
        living.add(room1025());
        adapter.setData(living, 2);
        idle(200);
        Screens.layOut(list);
        // After the second setData the row must be rebound with the type-2 row; finding the title
        // there shows the type change reached the view.
        assertTrue("the living row shows the room: " + texts(list), find(list, "直播：东湖绿道晨跑") != null);
    }

    /**
     * A new object on each call, so the two setData calls get equal but separate instances.
     */
    private static Content room1025() {
        Content room = new Content();
        room.setType(Content.Type.LIVEROOM);
        room.setId(1025);
        room.setTitle("直播：东湖绿道晨跑");
        room.setStatus(2);
        return room;
    }

    /** A stand-in server whose room 1024 is still not on air, its start an hour ago; the app's address names it until the test ends. */
    private static StandInServer lateServer() throws Exception {
        // Starts from the seed file the normal server reads, adding the community seed beside it
        // under "community", so the late server holds the same data.
        java.nio.file.Path file = java.nio.file.Paths.get(StandInServer.SEED);
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(
                new String(java.nio.file.Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add("community", com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                file.resolveSibling("seed-community.json")), StandardCharsets.UTF_8)));
        // Only room 1024 changes: its startTime becomes now minus 3,600,000 ms (one hour), in
        // yyyy-MM-dd HH:mm:ss form.
        for (com.google.gson.JsonElement r : seed.getAsJsonArray("liveRooms")) {
            if (r.getAsJsonObject().get("id").getAsInt() == 1024) {
                r.getAsJsonObject().addProperty("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(System.currentTimeMillis() - 3600_000)));
            }
        }
        StandInServer late = new StandInServer(seed);
        // Port 0 lets the system pick a free port; address() then names it.
        late.listen(0);
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, late.address()); // StandIn puts it back
        return late;
    }

    @Test
    public void aReservedRoomIsListedOnTheMineTabsRemindersPageWhichCancelsItsReminder() {
        LiveRoomTemplateActivity room = openRoom1024();
        // Reserving room 1024 schedules one alarm; the asserts below depend on it.
        room.findViewById(R.id.tv_yu_yue).performClick();
        AlarmManager alarms = (AlarmManager) room.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // A separate MainActivity opens its 我的 tab; the loop waits up to five seconds for the
        // reservations entry to exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "我的");
        View entry = null;
        for (int i = 0; i < 100 && entry == null; i++) {
            idle(50);
            entry = main.findViewById(R.id.myappointment);
        }
        idle(400); // taps closer than 300 ms count as one
        entry.performClick();
        // Robolectric records rather than starts the intent, so the test builds
        // UserAppointActivity from it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(UserAppointActivity.class, opened).setup().get();
        Screens.layOut(page.getWindow().getDecorView());
        List<String> shown = texts(page.getWindow().getDecorView());
        // The page shows the start to the minute, without seconds.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("直播：跨年夜江滩灯光秀", "2026-12-31 20:00")));

        idle(400);
        // The header button is clicked and the page laid out again before the row's delete icon is
        // clicked.
        page.findViewById(R.id.userAddressAdd).performClick();
        Screens.layOut(page.getWindow().getDecorView());
        page.findViewById(R.id.deleteicon_userappoint).performClick();
        // Deleting the row must cancel the alarm and empty the list.
        assertTrue("the room's reminder is cancelled", shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.user_appointlist)).getAdapter().getItemCount());
    }

    @Test
    public void theVoiceButtonRecordsAndASecondPressUploadsTheClipAndSendsItsComment() throws Exception {
        // Logs in first, since a comment is sent in the user's name.
        server.login("13800000002");
        LiveRoomTemplateActivity room = openRoom1024();
        View voice = room.findViewById(R.id.btn_add_voice);
        // Without the microphone permission the first press only asks, leaving the button
        // unselected.
        voice.performClick();
        assertTrue("asks for the microphone first", !voice.isSelected());
        shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        idle(400); // taps closer than 300 ms count as one
        voice.performClick();
        assertTrue("recording", voice.isSelected());
        // the microphone's recording (Robolectric's recorder writes no file)
        java.lang.reflect.Field recorder = LiveRoomTemplateActivity.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        java.lang.reflect.Field path = com.mivenix.kct.utils.AudioRecorder.class.getDeclaredField("filePath");
        path.setAccessible(true);
        java.nio.file.Files.write(java.nio.file.Paths.get((String) path.get(recorder.get(room))), new byte[]{'#', '!', 'A', 'M', 'R'});

        idle(400); // taps closer than 300 ms count as one
        // The second press stops recording and starts the upload and comment.
        voice.performClick();
        assertTrue("stopped", !voice.isSelected());
        // Waits for any toast, up to five seconds.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(50);
        }
        // the clip is uploaded and its stream id goes to the comment, which Api.addCommentData sends without that id
        // and with a blank text: the server's refusal is shown
        assertEquals("评论内容或稿件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveTabListsRoomsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the room on air to be listed.
        View row = onLiveTab(main, "直播：东湖绿道晨跑");
        List<String> shown = texts(main.getWindow().getDecorView());
        // Rooms not yet on air are counted on their own line, apart from the rows.
        assertTrue("the rooms not yet on air, apart: " + shown, shown.contains("有 1 场即将开始"));
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomTemplateActivity.class.getName(), opened.getComponent().getClassName());
        // The room's id travels as the roomId int extra.
        assertEquals(1025, opened.getIntExtra("roomId", 0));
    }

    /**
     * At xxhdpi 44 dp is 132 px, the 44 * 3 checked below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void aLiveTabWhoseListFailsOffersItsReloadWhichLoadsTheRooms() {
        onLiveTab(Robolectric.buildActivity(MainActivity.class).setup().get(), "直播：东湖绿道晨跑"); // home keeps the server's tabs
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9"); // then the server is out of reach
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab opens with the server unreachable, so the list fails and the loop waits for the
        // reload button.
        openTab(main, "直播");
        assertTrue(Screens.until(() -> liveTab(main).findViewById(R.id.btn_reload).getVisibility() == View.VISIBLE));
        // The address points back at the rule's server before the reload, so the tap's request can
        // succeed.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, server.address());
        Screens.layOut(main.getWindow().getDecorView());
        for (int i = 0; i < 10; i++) { // home's pager scrolls to the tab in the frames drawn
            Screens.drawFrame(main.getWindow().getDecorView());
            idle(100);
        }
        assertTrue("点击重新加载 at touch height", liveTab(main).findViewById(R.id.btn_reload).getHeight() >= 44 * 3); // xxhdpi
        // The tap goes through Screens.touch after layout and the drawn frames, once the pager has
        // scrolled to the tab.
        Screens.touch(main, liveTab(main).findViewById(R.id.btn_reload));
        assertTrue(Screens.until(() -> withText(liveTab(main), "直播：东湖绿道晨跑") != null));
    }

    /** Home's 直播 tab opened, the room title shown on it (null if it does not show). */
    private static View onLiveTab(MainActivity main, String title) {
        // Polls up to 100 × 50 ms; null means the title never appeared.
        openTab(main, "直播");
        View shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            idle(50);
            shown = withText(liveTab(main), title);
        }
        return shown;
    }

    /** The live tab's view (the home tab's news list shows the lives on air too). */
    private static View liveTab(MainActivity main) {
        // Looks for the live fragment among the top-level fragments; without one it falls back to
        // the whole window, where the home list may match the same title.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mivenix.kct.modules.JimuLiveFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return main.getWindow().getDecorView();
    }

    @Test
    public void liveListShowsItsSectionsAndTheComingRoomsOnMore() {
        Activity screen = Robolectric.buildActivity(com.mivenix.kct.modules.JimuLiveActivity.class).setup().get();
        View living = null;
        for (int i = 0; i < 100 && living == null; i++) {
            idle(50);
            living = withText(screen.getWindow().getDecorView(), "直播：东湖绿道晨跑");
        }
        List<String> shown = texts(screen.getWindow().getDecorView());
        // The coming section's header and count must show with the room in it.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("直播预告", "1场", "正在直播",
                "直播：跨年夜江滩灯光秀")));
        // 更多 starts the list of coming rooms; the test builds it from the captured intent.
        withText(screen.getWindow().getDecorView(), "更多").performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        Activity coming = Robolectric.buildActivity(JimuLivePreviewActivity.class, more).setup().get();
        View room = null;
        for (int i = 0; i < 100 && room == null; i++) {
            idle(50);
            room = withText(coming.getWindow().getDecorView(), "直播：跨年夜江滩灯光秀");
        }
        assertTrue(texts(coming.getWindow().getDecorView()).toString(), room != null);
    }

    @Test
    public void aCommentWrittenInTheRoomReachesTheServer() throws Exception {
        server.login("13800000002");

        LiveRoomTemplateActivity room = openRoom1024();
        room.findViewById(R.id.ll_comment_publish).performClick();
        // The comment form is a dialog, taken from the shadow's latest.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.comment_edit)).setText("江滩见");
        Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
        form.findViewById(R.id.btn_comment_publish).performClick();
        // Waits until the form stops showing, or about five seconds.
        for (int i = 0; i < 100 && form.isShowing(); i++) {
            idle(50);
        }
        // Reads the room's top-level comments from the server to confirm the text arrived.
        assertTrue(server.call("listCommentsWithChildsByContentIdAndTypeAndParentId?contentId=1024&parentId=0", null).contains("江滩见"));
    }

    @Test
    public void thePlayersBulletButtonOpensTheFormAndTheBulletCrossesThePicture() throws Exception {
        server.login("13800000002");
        LiveRoomTemplateActivity room = openRoom1024();
        room.findViewById(R.id.tv_send_danmu).performClick();
        // The bullet form is started for a result.
        Intent form = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(BulletPublishActivity.class.getName(), form.getComponent().getClassName());
        BulletPublishActivity publish = Robolectric.buildActivity(BulletPublishActivity.class, form).setup().get();
        ((EditText) publish.findViewById(R.id.et_bullet)).setText("新年快乐");
        publish.findViewById(R.id.btn_bullet_send).performClick();
        // Robolectric delivers no results, so the publish activity's code and intent are handed
        // back to the room.
        shadowOf(room).receiveResult(form, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        // The bullet's text must appear inside the player.
        assertTrue(find(room.findViewById(R.id.ll_video_player), "新年快乐") != null);
    }

    private static String asset(String uri) throws Exception {
        // Converts an android_asset URI to an asset path by removing its prefix.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(uri.replace("file:///android_asset/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private LiveRoomTemplateActivity openRoom1024() {
        // A bare activity serves as the host that starts the room.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setType(Content.Type.LIVEROOM);
        content.setId(1024);
        content.setTitle("直播：跨年夜江滩灯光秀");
        // Type LIVEROOM makes openContent start the room.
        OpenHandler.openContent(list, content);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveRoomTemplateActivity.class.getName(), intent.getComponent().getClassName());
        return loaded(Robolectric.buildActivity(LiveRoomTemplateActivity.class, intent).setup().get());
    }

    /** The room, once the server's answers are in. */
    private static LiveRoomTemplateActivity loaded(LiveRoomTemplateActivity room) {
        // The viewer count is filled from the server's answer, so empty text means not loaded yet.
        TextView viewers = room.findViewById(R.id.tv_person_number);
        for (int i = 0; i < 100 && viewers.getText().length() == 0; i++) {
            idle(50);
        }
        // A further 500 ms lets the room's other requests finish before the test uses it.
        idle(500);
        return room;
    }
}
