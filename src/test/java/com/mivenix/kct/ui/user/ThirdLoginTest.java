package com.mivenix.kct.ui.user;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login over the sign-in stand-in: a new member binds a phone, and on the first login the invite code
 * screen takes another member's code, which the stand-in then holds for him. Binding from the profile a WeChat
 * account another member holds asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    @Rule
    public final StandIn server = new StandIn();

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    @Test
    public void weChatLoginBindsAPhoneThenTakesAnInviteCode() {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        UserLoginActivity login = controller.get();
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_agreement2)).setChecked(true);
        login.findViewById(R.id.weixin_login).performClick();
        idle(1500);
        assertTrue(User.getInstance().isLogined());
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity bind = Robolectric.buildActivity(UserLoginBindPhoneActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.bind_phone)).setText("13700000003");
        bind.findViewById(R.id.tv_getphonecode).performClick();
        idle(800);
        ((EditText) bind.findViewById(R.id.phonecode)).setText("000003");
        bind.findViewById(R.id.btn_bind).performClick();
        idle(1000);
        assertTrue(bind.isFinishing());
        assertEquals("13700000003", User.getInstance().getPhone());

        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        idle(500);
        Activity code = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.messageEdit)).setText("NOSUCH");
        code.findViewById(R.id.iv_submit).performClick();
        idle(800);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.messageEdit)).setText("LI0001");
        code.findViewById(R.id.iv_submit).performClick();
        idle(800);
        assertTrue(code.isFinishing());
        assertTrue(server.call("bindInviterInvitationCode?userId=" + User.getInstance().getUserId() + "&inviterInvitationCode=LI0001",
                null).contains("您已填写过邀请码"));
    }

    /** The invitation code typed beside the phone on the login's bind-phone screen goes with the bind: the stand-in holds it on him. */
    @Test
    public void weChatLoginBindsAPhoneWithTheInviteCodeTyped() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_agreement2)).setChecked(true);
        login.findViewById(R.id.weixin_login).performClick();
        idle(1500);
        Activity bind = Robolectric.buildActivity(UserLoginBindPhoneActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) bind.findViewById(R.id.bind_phone)).setText("13700000003");
        bind.findViewById(R.id.tv_getphonecode).performClick();
        idle(800);
        ((EditText) bind.findViewById(R.id.phonecode)).setText("000003");
        ((EditText) bind.findViewById(R.id.et_inviterInvitationCode)).setText("LI0001");
        bind.findViewById(R.id.btn_bind).performClick();
        idle(1000);
        assertTrue(bind.isFinishing());
        assertTrue(server.call("bindInviterInvitationCode?userId=" + User.getInstance().getUserId() + "&inviterInvitationCode=LI0001",
                null).contains("您已填写过邀请码"));
    }

    /** From the mine tab's 立即登录: the member is named by the platform's nickname (QQ's "nickname", Weibo's "screen_name"). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void qqAndWeiboLoginSignTheMemberIn() {
        for (int button : new int[]{R.id.qq_login, R.id.sina_login}) {
            User.getInstance().clearUserInfo();
            UserLoginActivity login = loginFromTheMineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            android.widget.TextView shown = login.findViewById(button);
            assertTrue(shown.getCompoundDrawables()[1] != null && shown.getHeight() >= 44 * shown.getResources().getDisplayMetrics().density);
            shown.performClick();
            idle(1500);
            assertTrue(User.getInstance().isLogined());
            assertEquals(button == R.id.qq_login ? 2 : 3, User.getInstance().getPlatformFlag());
            assertEquals(button == R.id.qq_login ? "QQ user" : "SINA user", User.getInstance().getUsername());
        }
    }

    /**
     * A WeChat member with no phone binds one from the profile: 我的 → avatar → its phone row (R.id.bindPhone opens
     * UserBindPhoneActivity, which sends memberId; the profile's own bind-phone dialogs behind
     * UserInfoActivity.boundMobilephone are opened by no code). The stand-in then holds the phone on him.
     */
    @Test
    public void weChatMemberBindsAPhoneFromTheProfile() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        UserLoginActivity login = loginFromTheMineTab(main);
        login.findViewById(R.id.weixin_login).performClick();
        idle(1500);
        int member = User.getInstance().getUserId();
        shadowOf(login).getNextStartedActivityForResult(); // the login's own bind-phone screen is left unanswered
        home.pause().resume(); // the mine tab reads the signed-in member again and keeps him
        idle(800);
        main.findViewById(R.id.useravatar).performClick();
        Activity profile = Screens.next(UserInfoActivity.class);
        idle(400);
        profile.findViewById(R.id.bindPhone).performClick();
        Activity bind = Screens.next(UserBindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.bind_phone)).setText("13700000003");
        idle(400);
        bind.findViewById(R.id.tv_getphonecode).performClick();
        idle(800);
        ((EditText) bind.findViewById(R.id.phonecode)).setText("000003");
        idle(400);
        bind.findViewById(R.id.btn_bind).performClick();
        assertTrue(Screens.until(bind::isFinishing));
        server.login("13700000003");
        assertEquals(member, User.getInstance().getUserId());
    }

    /**
     * The profile's 绑定第三方平台: a WeChat account another member signed in with asks before it is bound here; 改绑 binds
     * it, and the profile shows WeChat.
     */
    @Test
    public void bindingAWeChatAccountAnotherMemberHoldsAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        server.call("/amc/v1/loginByThirdType", "{\"openid\":\"weixin_" + (device == null ? "device" : device)
                + "\",\"loginType\":1,\"nickname\":\"WEIXIN user\"}", null);
        server.login("13800000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Screens.openTab(main, "我的");
        for (int i = 0; i < 100 && main.findViewById(R.id.useravatar) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.useravatar).performClick();
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(400); // xUtils drops a click that comes within 300 ms after the last
        profile.findViewById(R.id.bind_third_platform_layout).performClick();
        Activity bindings = Robolectric.buildActivity(ThirdPlatformBindActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        idle(400);
        bindings.findViewById(R.id.btn_bind_weixin).performClick();
        TextView asked = null;
        for (int i = 0; i < 50 && asked == null; i++) {
            idle(100);
            asked = ShadowDialog.getLatestDialog() == null ? null
                    : Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该微信已绑定其他账号");
        }
        assertNotNull("the rebind question", asked);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Screens.toast("绑定成功");
        assertEquals("解除绑定", ((TextView) bindings.findViewById(R.id.btn_bind_weixin)).getText().toString());
        // back on the mine tab (which reads the member again), the profile shows WeChat
        home.pause().resume();
        idle(800);
        main.findViewById(R.id.useravatar).performClick();
        profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(profile.findViewById(R.id.user_icon_weixin).isShown());
    }

    /** Home's 我的 tab → 立即登录: the login screen, both agreements ticked. */
    private static UserLoginActivity loginFromTheMineTab(MainActivity main) {
        Screens.openTab(main, "我的");
        Screens.until(() -> main.findViewById(R.id.loginText) != null);
        main.findViewById(R.id.loginText).performClick();
        UserLoginActivity login = Screens.next(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_agreement2)).setChecked(true);
        idle(400); // xUtils drops a click that comes within 300 ms after the last
        return login;
    }
}
