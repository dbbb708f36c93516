/*
 * Drives the login screens in Robolectric against the StandIn server rule and checks the outcome
 * through User.getInstance(), the toasts and the intents the screens start. Each test builds its
 * screen directly or reaches it from MainActivity's 我的 tab, fills the fields, clicks or touches,
 * then lets queued work run with idle before asserting. Every test starts signed out. The sign-in
 * tests read isLogined. The older-screen test reads both preference stores, and the policy tests
 * read the intent the 《隐私政策》 link starts. One-key login is prepared by setting phone state, the
 * SIM, its number and a mobile network on the shadows before the screen is built.
 */
package com.mivenix.kct.ui.user;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login against the stand-in server: phone and SMS code (the code sent is accepted, a wrong one is refused), and one-key login with the SIM's number. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /**
     * JUnit rule shared by every test here; server.login puts a member on record ahead of a
     * sign-in.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void startSignedOut() throws Exception {
        // User.getInstance() keeps one login state across tests, so it is cleared before each one.
        // Otherwise a member signed in by an earlier test would make the isLogined checks pass or
        // open the screens signed in.
        User.getInstance().clearUserInfo();
    }

    @Test
    public void phoneAndSmsCodeLogsIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13912345678");
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        // A code has to be requested for the typed number before 登录; the idle lets that request
        // come back.
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("000000");
        // 000000 is not the code issued for 13912345678, so the screen toasts 验证码错误 and the member
        // stays signed out.
        login.findViewById(R.id.btn_login).performClick();
        idle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!User.getInstance().isLogined());

        // A fresh code is asked for before the second try. 345678, the number's last six digits,
        // is accepted, and a successful login closes the screen.
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("345678");
        login.findViewById(R.id.btn_login).performClick();
        idle(1500);
        assertTrue(User.getInstance().isLogined());
        assertTrue(login.isFinishing());
    }

    /** A member kept on the device signs in again from an older screen: both generations' stores keep him (neither wipes the other). */
    @Test
    public void theOlderScreensSignInKeepsTheMember() {
        // The member is put on record first, so the older LoginActivity signs in someone the
        // server already holds.
        server.login("13912345679");
        com.mivenix.kct.ui.activity.LoginActivity login = Robolectric.buildActivity(com.mivenix.kct.ui.activity.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13912345679");
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("345679");
        login.findViewById(R.id.btn_login).performClick();
        idle(1500);
        // Both stores are read after the same sign-in: PreferencesUtils for the older screens and
        // SharedUser from tjbase. Each must still hold 13912345679, which shows a write by one did
        // not clear the other.
        assertEquals("13912345679", com.mivenix.kct.utils.PreferencesUtils.readUserInfo().getPhone_num());
        assertEquals("13912345679", new com.tj.tjbase.bean.SharedUser(login).readUserInfo().getPhone());
    }

    /** From the mine tab: the screen asks for the phone state first; once it is granted the screen sets up its 《隐私政策》 link. */
    @Test
    public void phoneStateGrantedSetsUpThePolicyLinks() throws Exception {
        com.mivenix.kct.ui.basic.MainActivity main = Robolectric.buildActivity(com.mivenix.kct.ui.basic.MainActivity.class).setup().get();
        com.mivenix.kct.Screens.openTab(main, "我的");
        com.mivenix.kct.Screens.waitFor(main, "立即登录").performClick();
        UserLoginActivity login = com.mivenix.kct.Screens.next(UserLoginActivity.class);
        Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
        // Several dialogs may be shown; only the phone-state dialog's tv_ok is clicked, and that
        // makes the screen request the permission.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.mivenix.kct.ui.dialog.PhoneStatePermissionDialog) {
                shown.findViewById(R.id.tv_ok).performClick();
            }
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Granting on the shadow application makes later permission checks pass.
        // onRequestPermissionsResult is then called by hand, because Robolectric records the
        // request without answering it.
        shadowOf(login.getApplication()).grantPermissions(asked.requestedPermissions);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle(300);
        // With the permission granted the link is set up, so its click starts UserAboutUsActivity
        // with type 3.
        login.findViewById(R.id.jt_privacy).performClick();
        android.content.Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAboutUsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(3, policy.getIntExtra("type", 0));
    }

    /** Home's 我的 tab → 立即登录 at 360x640dp, the phone-state dialog closed by its ×: 返回 has touch width and a touch on it closes the screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backFromTheMineTabTakesATouch() throws Exception {
        com.mivenix.kct.ui.basic.MainActivity main = Robolectric.buildActivity(com.mivenix.kct.ui.basic.MainActivity.class).setup().get();
        // touchTab and touch send touch events instead of performClick, so a view that is too
        // small or covered would miss them.
        com.mivenix.kct.Screens.touchTab(main, "我的");
        idle(600);
        com.mivenix.kct.Screens.touch(main, com.mivenix.kct.Screens.waitFor(main, "立即登录"));
        UserLoginActivity login = com.mivenix.kct.Screens.next(UserLoginActivity.class);
        Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Closing by × declines the permission; the dialog has to be gone before the back touch.
        com.mivenix.kct.Screens.touch(asked, asked.findViewById(R.id.iv_close));
        assertTrue(!asked.isShowing());
        // The × touch counts as the last click, so another wait comes before 返回.
        Thread.sleep(350);
        android.view.View back = login.findViewById(R.id.back);
        // At xxhdpi one dp is 3 px, so 132 px is 44 dp, the touch width checked; the failure
        // message shows the width found.
        assertTrue(back.getWidth() + "px", back.getWidth() >= 132);
        com.mivenix.kct.Screens.touch(login, back);
        assertTrue(login.isFinishing());
    }

    /** Home's 我的 tab → 立即登录, the phone-state dialog closed by its × (no permission): a touch on 《隐私政策》 opens the policy. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void phoneStateDeclinedStillOpensThePolicy() throws Exception {
        com.mivenix.kct.ui.basic.MainActivity main = Robolectric.buildActivity(com.mivenix.kct.ui.basic.MainActivity.class).setup().get();
        com.mivenix.kct.Screens.touchTab(main, "我的");
        com.mivenix.kct.Screens.touch(main, com.mivenix.kct.Screens.waitFor(main, "立即登录"));
        UserLoginActivity login = com.mivenix.kct.Screens.next(UserLoginActivity.class);
        Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.mivenix.kct.Screens.touch(asked, asked.findViewById(R.id.iv_close));
        // The link is found by its text inside ll_phone_login and touched with no phone-state
        // permission given, and it must still start the policy screen.
        com.mivenix.kct.Screens.touch(login, com.mivenix.kct.Screens.withText(login.findViewById(R.id.ll_phone_login), "《隐私政策》"));
        android.content.Intent policy = shadowOf(login).getNextStartedActivity();
        assertNotNull("the policy opens", policy);
        assertEquals(UserAboutUsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(3, policy.getIntExtra("type", 0));
    }

    @Test
    public void oneKeyLoginWithTheSimsNumber() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // One-key login reads phone state, a ready SIM with a number and a connected mobile
        // network, so each is set on the shadows before the screen is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        android.telephony.TelephonyManager tm = app.getSystemService(android.telephony.TelephonyManager.class);
        shadowOf(tm).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number("13800000002");
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement2)).setChecked(true);
        // Only the second agreement is ticked here; 2500 ms of idle covers the one-key request and
        // the sign-in after it.
        login.findViewById(R.id.btn_one_key_login).performClick();
        idle(2500);
        assertTrue(User.getInstance().isLogined());
        // The signed-in name comes from the server's record, not from the SIM number.
        assertEquals("东湖边的猫", User.getInstance().getUsername());
    }
}
