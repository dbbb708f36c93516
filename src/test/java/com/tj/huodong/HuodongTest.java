/*
 * Drives the event module through real screens. The first test signs in and reaches the event from
 * home's local column. It signs up, waits for the draw dialog and finds the event under the mine
 * tab. It then hands in a work with a picked picture, checks the server kept those exact bytes,
 * and votes for the work once before being refused a second time. The second test opens the
 * hot-events list and checks that a row leads to the event's web page. Every wait polls
 * Screens.idle in rounds, since each screen fills from server answers.
 */
package com.tj.huodong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.activity.HuodongSignUpActivity;
import com.tj.huodong.activity.HuodongUploadWorkQiNiuActivity;
import com.tj.huodong.activity.HuodongWebLinkActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.huodong.activity.UserHuodongWorkActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;


/**
 * An event opened from its row in home's 本地 column (content type 1): the member signs up (and is offered the sign-up's draw; the event is then among the member's
 * own, reached from the mine tab's 我的活动), hands in a work with a picture picked from its add-picture cell (then among the member's works, the
 * picture kept), finds it in the join list and supports it once (the event gives one vote).
 */
@RunWith(RobolectricTestRunner.class)
public class HuodongTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void signUpHandInAndSupport() throws Exception {
        server.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // event() builds a fresh detail screen each time. It is called again later, so the second
        // screen shows the sign-up count from the server.
        HuodongDetailActivity detail = event(main);
        Screens.waitFor(detail, "江滩冬跑");
        Screens.withText(detail.getWindow().getDecorView(), "我要报名").performClick();
        HuodongSignUpActivity signUp = next(detail, HuodongSignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.et_signup_name)).setText("李明");
        ((EditText) signUp.findViewById(R.id.et_signup_phone)).setText("13800000001");
        signUp.findViewById(R.id.btn_signup_submit).performClick();
        Screens.toast("报名成功");
        // The draw dialog can arrive after the success toast, so up to 50 rounds wait until the
        // latest dialog is an ObtainRaffleDialog.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog); i++) {
            Screens.idle(100);
        }
        assertTrue("the sign-up's draw chance offered", ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);

        // the member's own events: home's 我的 tab, its 我的活动 row
        Screens.openTab(main, "我的");
        // The row may not exist right after switching tabs, so its view is awaited before the
        // click.
        assertTrue(Screens.until(() -> main.findViewById(com.mivenix.kct.R.id.ll_mine_activey) != null));
        main.findViewById(com.mivenix.kct.R.id.ll_mine_activey).performClick();
        UserHuodongListActivity mine = Screens.next(UserHuodongListActivity.class);
        Screens.waitFor(mine, "江滩冬跑");

        detail = event(main);
        Screens.waitFor(detail, "已有1人参加");
        detail.findViewById(R.id.button_signuphuodong).performClick();
        HuodongUploadWorkQiNiuActivity upload = next(detail, HuodongUploadWorkQiNiuActivity.class);
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText("清晨的江滩");
        // the add-picture cell shows its picture at touch size; granted the camera and storage, a tap opens the picker
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Laying out the decor view gives the grid's cells real sizes. Without it, the width and
        // height checks below would have nothing measured to compare.
        Screens.layOut(upload.getWindow().getDecorView());
        RecyclerView grid = upload.findViewById(R.id.rv_upload_file_list);
        ImageView add = grid.getChildAt(0).findViewById(R.id.image);
        // With density 3, this gives 44 * 3 = 132 px. The add cell's image must have a drawable
        // and be at least that wide and tall.
        float dp44 = 44 * add.getResources().getDisplayMetrics().density;
        assertTrue(add.getDrawable() != null && add.getWidth() >= dp44 && add.getHeight() >= dp44);
        // The tap starts the picker for a result, since both permissions were granted above.
        grid.getChildAt(0).performClick();
        File picture = new File(upload.getCacheDir(), "river.png");
        // These bytes go into a cache file and are later compared with what the server serves for
        // the stored picture, so the upload must keep them byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, 'e', 'n', 'd'};
        Files.write(picture.toPath(), bytes);
        // The picker's own intent is answered with RESULT_OK and the file's URI.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // After one pick the grid holds 3 items, with the picture ahead of the add cells.
        assertEquals("the picture added before the add cells", 3, grid.getAdapter().getItemCount());
        upload.findViewById(R.id.btn_upload_submit).performClick();
        Screens.toast("提交成功");
        // The server's list of the member's applications gives the first work's first picture URL,
        // which is opened to read the stored bytes back.
        String url = StandIn.data(server.call("listApplyFormByMemberId?memberId=" + User.getInstance().getUserId(), null))
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals("the work keeps the picture", bytes, in.readAllBytes());
        }
        // The works screen is launched through the user provider wrapper, then built from the
        // intent it started on the application.
        TJUserProviderImplWrap.getInstance().launchUserHuodongWorkActivity(app);
        UserHuodongWorkActivity works = Robolectric.buildActivity(UserHuodongWorkActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.waitFor(works, "清晨的江滩");

        // The first detail screen is reused here to open the join list.
        Screens.withText(detail.getWindow().getDecorView(), "参与名单").performClick();
        HuodongJoinlistActivity joinlist = Robolectric.buildActivity(HuodongJoinlistActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View work = null;
        for (int i = 0; i < 50 && work == null; i++) {
            Screens.idle(100);
            work = Screens.rowWithText(joinlist.getWindow().getDecorView(), "清晨的江滩");
        }
        assertNotNull("the work in the join list", work);
        // Clicking the work's row casts the vote. A 1 must then show in the list.
        work.performClick();
        Screens.toast("投票成功");
        assertNotNull(Screens.waitFor(joinlist, "1"));
        // The row is looked up again after the vote before the second click, which must hit the
        // one-vote limit.
        Screens.rowWithText(joinlist.getWindow().getDecorView(), "清晨的江滩").performClick();
        Screens.toast("您的投票次数已用完");
    }

    @Test
    public void hotListOpensEventPage() {
        server.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(app);
        HotEventsActivity hot = Robolectric.buildActivity(HotEventsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Screens.idle(100);
            row = Screens.rowWithText(hot.getWindow().getDecorView(), "江滩冬跑");
        }
        assertNotNull("the event in the list", row);
        row.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(HuodongWebLinkActivity.class.getName(), page.getComponent().getClassName());
        HuodongWebLinkActivity web = Robolectric.buildActivity(HuodongWebLinkActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // Only activityId=1 is checked in the loaded URL, not the whole address.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("activityId=1"));
    }

    /** Home's 首页 tab, its 本地 column: the event's row tapped opens the event page. */
    private static HuodongDetailActivity event(MainActivity main) {
        // Switches to the home tab first, because the caller may have left the mine tab open.
        Screens.openTab(main, "首页");
        View decor = main.getWindow().getDecorView();
        assertTrue(Screens.until(() -> Screens.homeColumns(main) != null && Screens.withText(decor, "本地") != null));
        // The click goes to the view Screens.tapTaker returns for the label, not to the label's
        // own view.
        Screens.tapTaker(Screens.withText(decor, "本地")).performClick();
        assertTrue(Screens.until(() -> {
            // Laying out on each round lets the column's list create rows, so the item's row can
            // be found.
            Screens.layOut(decor);
            return Screens.rowWithText(Screens.homeColumns(main), "活动：江滩冬跑等你来") != null;
        }));
        Screens.rowWithText(Screens.homeColumns(main), "活动：江滩冬跑等你来").performClick();
        return Screens.next(HuodongDetailActivity.class);
    }

    /**
     * Polls this screen's shadow for up to 50 rounds of idle(100). It then checks the started
     * class before building, so a wrong screen fails with its name.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Screens.idle(100);
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("a screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
