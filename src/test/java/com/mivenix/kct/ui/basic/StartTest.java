/*
 * Drives the app's start through Robolectric, building each first screen the way the system would
 * reach it: the launcher entry resolved from the manifest, a view link, a tapped push
 * notification, or a browsable share link. launch, skipSplash and assertShowsVideo are chained.
 * Each builds an activity with setup(), clicks a control, reads the Intent it started back from
 * the shadow, and builds the next screen from that Intent. Waiting is done by loops around
 * Screens.idle with a fixed cap, so a screen that never arrives fails an assertion instead of
 * hanging.
 */
package com.mivenix.kct.ui.basic;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.ui.dialog.LocationPermissionDialog;
import com.mivenix.kct.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.tj.huodong.activity.HuodongDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The start, as a user meets it: the manifest's launcher entry opens, asks for consent on the first
 * run, and goes on to the home screen with the server's tabs and the first column's items.
 * <p>
 * {@link #walkIntoHome()} prints what each screen shows; the README runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit applies this rule around each test; the tests reach it through signIn and through the
     * data the screens load.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void firstRunAsksConsentAndRefusingCloses() {
        Activity launcher = launch().get();
        // The consent dialog is taken as the most recent dialog, so it must be what the launcher
        // puts up right after setup().
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows first", consent);
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_refuse).performClick();
        // Gives the refusal's handling time to run before isFinishing is read.
        idle(200);
        assertTrue("refusing closes the app", launcher.isFinishing());
    }

    @Test
    public void firstRunGoesOnToHomeByItselfAfterConsent() {
        Activity launcher = launch().get();
        // Only the confirm button is pressed and nothing is touched afterwards, which is what
        // going on by itself means here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = null;
        // Polls at most 60 times with idle(50) between reads; getNextStartedActivity gives null
        // until the splash starts something, so the loop ends on the first started Intent.
        for (int i = 0; i < 60 && next == null; i++) {
            idle(50);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the splash goes on without a touch", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The qualifiers give a 360 by 640 dp screen at xxhdpi, so the density read below is 3 and the
     * screen is 1080 by 1920 pixels.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void walkIntoHome() {
        Activity launcher = launch().get();
        System.out.println("== " + launcher.getClass().getName() + " (the manifest's launcher)");
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("   dialog: " + texts(consent.getWindow().getDecorView()));
        // Turns the 44 dp touch minimum into pixels: at density 3 a control must be at least 132
        // px.
        float dp = launcher.getResources().getDisplayMetrics().density;
        View agree = consent.findViewById(R.id.btn_confirm);
        assertTrue("同意 at touch height", agree.isShown() && agree.getHeight() >= 44 * dp);
        agree.performClick();
        System.out.println("   consent given");

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            // On the eleventh pass (i == 10) the splash's text is printed and its skip control
            // touched once; the earlier passes give the splash time to show it.
            if (i == 10) {
                System.out.println("   splash shows: " + texts(launcher.getWindow().getDecorView()) + "; skip");
                View skip = launcher.findViewById(R.id.daojishi_ll);
                // The skip control must reach 44 dp in both height and width, not only in height
                // as the consent button must.
                assertTrue("跳过 at touch size", skip.isShown() && skip.getHeight() >= 44 * dp && skip.getWidth() >= 44 * dp);
                Screens.touch(launcher, skip);
            }
            idle(50);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the splash goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the very Intent the splash started, so it gets whatever extras the
        // splash passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // Up to 200 passes of idle(50) wait for the pager's adapter, then idle(500) lets the pages
        // settle before their titles are read.
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            idle(50);
        }
        idle(500);
        System.out.println("== " + main.getClass().getName());
        List<String> tabs = new ArrayList<>();
        // The null check in the loop condition leaves tabs empty if no adapter came, so the
        // assertion below fails after printing what home shows.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        System.out.println("   tabs: " + tabs);
        System.out.println("   shows: " + texts(main.getWindow().getDecorView()));
        assertTrue("the server's tabs", tabs.size() > 1);

        // on a first run home asks, once, for the location its local column takes its city from
        Dialog location = ShadowDialog.getLatestDialog();
        // Checked by type as well as by showing, so some other dialog on top would fail the test.
        assertTrue("the location notice over home", location instanceof LocationPermissionDialog && location.isShowing());
        System.out.println("   location notice: " + texts(location.getWindow().getDecorView()));
        TextView message = location.findViewById(R.id.dialog_message);
        assertTrue("the notice says what the location is for", message.isShown() && message.getText().toString().contains("城市"));
    }

    @Test
    public void sharedLinkAndPushOpenTheirContent() {
        // Marks the app as already opened before any screen is built here, unlike the first-run
        // starts the tests above make.
        AppConfigKeep.setFirstOpen(false);
        Context app = RuntimeEnvironment.getApplication();
        // a shared link opens the app on the splash, which opens the content instead of home
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.invalid/share?contentId=1014&contentType=9"))
                .setClass(app, SplashActivity.class);
        // The link carries contentId 1014 and contentType 9; once the splash is skipped it must
        // start the video page directly, whose title is then polled for.
        assertShowsVideo(skipSplash(link), "一分钟看懂新版医保");

        // a tapped push notification opens the launcher, which hands the message on to home
        JPushInterface.openNotification(app, "7", "{\"n_extras\":{\"contentId\":1014,\"contentType\":9}}");
        // The notification's start is read from the application's shadow; that Intent goes through
        // the splash and must reach MainActivity, which starts the video page itself during setup.
        Intent home = skipSplash(shadowOf((android.app.Application) app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertShowsVideo(shadowOf(main).getNextStartedActivity(), "一分钟看懂新版医保");

        // a link of the app's own share form (an event's) reaches the splash through the manifest, which opens the event
        server.signIn(1);
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/app/#/index_share?contentType=1&activityId=1&cId=0"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The browsable VIEW intent is resolved through the package manager and the class it
        // resolves to is set as the component, so the manifest's intent filter picks the screen
        // that receives the link.
        Intent event = skipSplash(shared.setClassName(app, app.getPackageManager().resolveActivity(shared, 0).activityInfo.name));
        Screens.waitFor(Robolectric.buildActivity(HuodongDetailActivity.class, event).setup().get(), "江滩冬跑");
    }

    /**
     * Builds the splash for the given Intent, clicks its skip control once, and returns the Intent
     * the splash then started, or null if it started none.
     */
    private static Intent skipSplash(Intent intent) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        splash.findViewById(R.id.daojishi_ll).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Checks that the Intent targets the video page, builds that page, and polls its title up to
     * 100 passes of idle(50); the final assertion uses the shown text as its message, so a failure
     * reports what the title was.
     */
    private static void assertShowsVideo(Intent opened, String title) {
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class, opened).setup().get();
        TextView shown = detail.findViewById(R.id.tvTitle);
        for (int i = 0; i < 100 && !shown.getText().toString().contains(title); i++) {
            idle(50);
        }
        assertTrue(shown.getText().toString(), shown.getText().toString().contains(title));
    }

    /** Starts what the manifest names as MAIN/LAUNCHER. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so no other app's launcher entry can be
        // picked.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("a launcher entry in the manifest", launcher);
        try {
            // The class is loaded by the name the manifest resolved; the cast to Class<Activity>
            // is unchecked, hence the suppression.
            Class<Activity> type = (Class<Activity>) Class.forName(launcher.activityInfo.name);
            // setClassName makes the Intent explicit, and setup() takes the activity through
            // create, start and resume, so the returned controller's activity is already on
            // screen.
            return Robolectric.buildActivity(type, intent.setClassName(context, launcher.activityInfo.name)).setup();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails without each caller
            // declaring ClassNotFoundException.
            throw new AssertionError(e);
        }
    }
}
