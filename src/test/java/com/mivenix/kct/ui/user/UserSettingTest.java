/*
 * Exercises the mine tab's pages for a member signed in through the StandIn server before each
 * test, and checks views, toasts, dialogs and the server's own answers. Most tests build a screen
 * directly; a few walk from MainActivity's 我的 tab by clicks or touches. Pages that load from the
 * server get time through idle or short polling loops, and RecyclerViews are measured and laid out
 * before their rows are read. The version tests share checkVersion, which sets the installed
 * version on the shadow package manager and taps the version row. They also share
 * upgradeFromPrompt, which waits for a new update dialog and taps 立即升级.
 */
package com.mivenix.kct.ui.user;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.tj.tjbase.bean.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's pages (settings: log out, clear the cache, the version check; feedback, points, my comments), as a logged-in member uses them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {
    /**
     * Rule behind every request here; server.call reads its state directly, so a test can check
     * what a screen sent or removed.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void logIn() throws Exception {
        // Member 13800000001 is signed in before each test, so every page opens for a logged-in
        // member and the logout button shows.
        server.login("13800000001");
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logging out must clear the device's login and close settings. It must also end the token
        // at the server, whose getMemberByToken answer afterwards carries 10007.
        logout.performClick();
        idle(1000);
        assertFalse(User.getInstance().isLogined());
        assertTrue(settings.isFinishing());
        assertTrue(server.call("/amc/client/getMemberByToken", null).contains("10007"));
    }

    @Test
    public void feedbackNeedsTextThenReachesTheServer() {
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        // With the field empty the click stops at the toast, before any request.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("字太小了");
        idle(400); // xUtils drops a second click within 300 ms
        // Once the server accepts the text, the success toast shows and the page closes.
        feedback.findViewById(R.id.btn_submit).performClick();
        idle(1000);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pointsPageSignsInOnceADay() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The points page is opened through the tjjifeng provider, which starts it from the
        // application; the started intent is then built into UserIntegralActivity2.
        com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(app, "我的积分");
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        android.app.Activity points = Robolectric.buildActivity(com.tj.tjjifeng.activity.UserIntegralActivity2.class, next).setup().get();
        idle(1000);
        android.widget.TextView sign = points.findViewById(com.mivenix.kct.R.id.tjjifen_btn_sign);
        assertEquals("签到", sign.getText().toString());
        assertEquals("120", ((android.widget.TextView) points.findViewById(com.mivenix.kct.R.id.integral_score)).getText().toString());
        // Signing in turns 签到 into 已签到 and raises the score by 5, from 120 to 125.
        sign.performClick();
        idle(1500);
        assertEquals("已签到", sign.getText().toString());
        assertEquals("125", ((android.widget.TextView) points.findViewById(com.mivenix.kct.R.id.integral_score)).getText().toString());
    }

    @Test
    public void myCommentsAndTheRepliesToThem() {
        UserCommentActivity mine = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        idle(1000);
        androidx.viewpager.widget.ViewPager pager = mine.findViewById(R.id.view_pager);
        // Page 0 lists the member's two comments. Page 1 loads its single reply only once
        // selected, hence the second idle.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        pager.setCurrentItem(1);
        idle(1000);
        androidx.recyclerview.widget.RecyclerView replies = pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(1, replies.getAdapter().getItemCount());
        // The RecyclerView has no child rows until it is measured and laid out; without this step
        // getChildAt(0) would be null.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 2000);
        assertEquals("东湖边的猫", ((android.widget.TextView) replies.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void historyShowsWhatWasReadAndClears() throws Exception {
        // article 1003 read, opened the way a list row opens it
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A news item of type 5 with id 1003 is opened through OpenHandler the way a list row
        // opens it. Building the started detail screen is what leaves it in the history.
        com.mivenix.kct.bean.Content news = new com.mivenix.kct.bean.Content();
        news.setId(1003);
        news.setContentId(1003);
        news.setContentType(5);
        com.mivenix.kct.ui.handler.OpenHandler.openContent(host, news);
        Robolectric.buildActivity(com.mivenix.kct.ui.news.NewsDetailTemplateActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        idle(1500);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.mivenix.kct.ui.history.HistoryActivity.class).putExtra("isHistory", true);
        android.app.Activity history = Robolectric.buildActivity(com.mivenix.kct.ui.history.HistoryActivity.class, intent).setup().get();
        idle(2000);
        // One read item is expected; Screens.layOut gives the rows views so their texts can be
        // searched.
        com.tj.tjbase.customview.SmartRefreshView list = history.findViewById(R.id.srv_refresh_history);
        assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());
        com.mivenix.kct.Screens.layOut(list);
        assertTrue(com.mivenix.kct.Screens.texts(list).contains("本市发布冬季出行提示"));
        // 编辑 reveals 一键清空. Clearing empties the local list and the server's record, whose first
        // page then returns an empty list.
        com.mivenix.kct.Screens.withText(history.getWindow().getDecorView(), "编辑").performClick();
        com.mivenix.kct.Screens.withText(history.getWindow().getDecorView(), "一键清空").performClick();
        idle(1500);
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
        assertTrue(server.call("/amc/client/statistics/getHistoryRecord?pageNo=1&pageSize=10", "").contains("\"list\":[]"));
    }

    /** 我的消息 from the mine tab: the member's messages (one deleted) and the pushed ones, a push row opening its article. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void messagesShowAndOneIsDeleted() {
        com.mivenix.kct.ui.basic.MainActivity main = Robolectric.buildActivity(com.mivenix.kct.ui.basic.MainActivity.class).setup().get();
        com.mivenix.kct.Screens.openTab(main, "我的");
        // The tab's content arrives later; polling in 50 ms steps waits up to 5 s for the messages
        // row.
        for (int i = 0; i < 100 && main.findViewById(R.id.ll_user_message) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.ll_user_message).performClick();
        android.app.Activity messages = com.mivenix.kct.Screens.next(com.mivenix.kct.ui.message.UserMessageActivity.class);
        idle(1500);
        androidx.recyclerview.widget.RecyclerView mine = messages.findViewById(R.id.user_message_list);
        // One of the member's own messages and two pushed ones are expected.
        assertEquals(1, mine.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView pushed = messages.findViewById(R.id.recyclerView);
        assertEquals(2, pushed.getAdapter().getItemCount());
        messages.findViewById(R.id.userAddressAdd).performClick();
        idle(300);
        mine.measure(0, 0);
        mine.layout(0, 0, 1000, 2000);
        // After layout the first row exists; its tv_delete removes the only message and leaves the
        // list empty.
        mine.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        idle(1500);
        assertEquals(0, mine.getAdapter().getItemCount());
        // a push row, a finger high, opens its article
        View push = com.mivenix.kct.Screens.find(pushed, "地铁新线下月开通试运营");
        // The matched text view may carry no listener, so the walk climbs to the ancestor that has
        // one, stopping at the list's direct child.
        while (!push.hasOnClickListeners() && push.getParent() != pushed) {
            push = (View) push.getParent();
        }
        // With no density qualifier the test runs at mdpi, one px per dp, so the row must be at
        // least 44 px high.
        assertTrue(push.getHeight() >= 44 * push.getResources().getDisplayMetrics().density);
        push.performClick();
        com.mivenix.kct.ui.news.NewsDetailTemplateActivity article = com.mivenix.kct.Screens.next(com.mivenix.kct.ui.news.NewsDetailTemplateActivity.class);
        // The push row opens the detail screen for article 1002.
        assertEquals(1002, article.getIntent().getIntExtra("cid", 0));
    }

    /** 我的 → the settings gear → 软件设置 by touches: its top-left back shows the back picture (as 我的评论's, 意见反馈's and the mine entries' do), not the gear, and closes it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void settingsBackShowsTheBackPictureAndCloses() {
        com.mivenix.kct.ui.basic.MainActivity main = Robolectric.buildActivity(com.mivenix.kct.ui.basic.MainActivity.class).setup().get();
        Screens.touchTab(main, "我的");
        android.widget.ImageView gear = main.findViewById(R.id.iv_mySetting_top);
        // getCreatedFromResId names the resource a drawable was loaded from, so the gear and back
        // icons are told apart by resource.
        assertEquals(R.mipmap.icon_mine_setting, shadowOf(gear.getDrawable()).getCreatedFromResId());
        Screens.touch(main, gear);
        UserSettingActivity settings = Screens.next(UserSettingActivity.class);
        assertTrue(Screens.texts(settings.getWindow().getDecorView()).contains("软件设置"));
        android.widget.ImageView back = settings.findViewById(R.id.back);
        assertEquals(R.mipmap.tjbase_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        // The other screens' layouts are inflated only to check that their back views carry the
        // same picture.
        for (int layout : new int[] {R.layout.activity_user_comment, R.layout.activity_user_feedback, R.layout.activity_mine_entry}) {
            android.widget.ImageView other = settings.getLayoutInflater().inflate(layout, null).findViewById(R.id.back);
            assertEquals(R.mipmap.tjbase_back, shadowOf(other.getDrawable()).getCreatedFromResId());
        }
        idle(400); // xUtils drops a second click within 300 ms
        Screens.touch(settings, back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesWhatItsSizeCounted() throws Exception {
        java.io.File cover = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cover.jpg");
        cover.getParentFile().mkdirs();
        // 3 × 1024 = 3072 bytes under the cache directory, which the settings page should show as
        // 3.0KB.
        java.nio.file.Files.write(cover.toPath(), new byte[3 * 1024]);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        android.widget.TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("3.0KB", size.getText().toString());
        // The clear runs within the click, so the size reads 0B and the file is gone right after
        // it.
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(cover.exists());
    }

    @Test
    public void aNewerVersionAtTheServerIsOffered() {
        // Installed as code 1, version 1.0.0, the row shows V1.0.0, and the server's newer 1.1.0
        // (code 2) brings up a prompt.
        assertEquals("V1.0.0", checkVersion(1, "1.0.0"));
        android.app.Dialog prompt = null;
        // The prompt appears only after the check returns, so the latest dialog is polled for up
        // to 5 s.
        for (int i = 0; i < 100 && prompt == null; i++) {
            idle(50);
            prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertTrue(((android.widget.TextView) prompt.findViewById(R.id.torvevo_update_content)).getText().toString()
                .startsWith("发现新的版本：v1.1.0(2)"));
    }

    @Test
    public void theServersVersionIsUpToDate() {
        // Installed at the server's own version, code 2 and 1.1.0, the check ends in the 当前已是最新版本
        // toast and no dialog.
        checkVersion(2, "1.1.0");
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(50);
        }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** 立即升级 downloads the newer version; once the system reports the download complete, the next prompt's 立即升级 installs that package, not a new download. */
    @Test
    public void theNextPromptInstallsTheDownloadedPackage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The download and the install need storage access, so both permissions are granted first.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        upgradeFromPrompt(null);
        // The first 立即升级 queues one request with DownloadManager, and its id is read back from a
        // query.
        android.database.Cursor queued = downloads.query(new android.app.DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_ID));
        // Marking that request successful and broadcasting ACTION_DOWNLOAD_COMPLETE with its id
        // reproduces the system finishing the download.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(100);
        // After handling the completion the screen's receiver is unregistered, so none is left for
        // the action.
        assertTrue(shadowOf(app).getReceiversForIntent(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        // Passing the current dialog makes the helper wait for a newer prompt. Its 立即升级 must
        // install the finished package, so the request count stays at 1.
        upgradeFromPrompt(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /** The version checked as the installed 1.0.0 and 立即升级 tapped in the prompt that follows the one given. */
    private static void upgradeFromPrompt(android.app.Dialog before) {
        checkVersion(1, "1.0.0");
        android.app.Dialog prompt = before;
        // Polls in 50 ms steps, up to 5 s, until the latest dialog differs from before; with null,
        // any dialog counts.
        for (int i = 0; i < 100 && prompt == before; i++) {
            idle(50);
            prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        prompt.findViewById(R.id.torvevo_update_id_ok).performClick();
        idle(100);
    }

    /** The installed app at this version; settings opened and its version row tapped. Returns the version shown. */
    private static String checkVersion(int code, String name) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager's own PackageInfo is changed, so the app reads this code and
        // name when it checks.
        android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = code;
        installed.versionName = name;
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Tapping the version row starts the check against the server; the text read right after
        // is the installed version shown.
        settings.findViewById(R.id.rl_version).performClick();
        return ((android.widget.TextView) settings.findViewById(R.id.tv_version)).getText().toString();
    }
}
