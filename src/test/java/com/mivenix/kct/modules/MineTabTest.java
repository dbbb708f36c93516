package com.mivenix.kct.modules;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.history.HistoryActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.ui.user.InviteFriendsNewActivity;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * MainActivity's 我的 tab: the signed-in member's name (after logging in at the stand-in, and after a restart), or the login prompt;
 * on a 360x640dp phone its content scrolls, each row shows its label at touch height, the server's service is in its strip,
 * each row with a case in the tab's onClick opens its screen, 签到 signs the member in, and the grid opens the history.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void startSignedOut() throws Exception {
        User.getInstance().clearUserInfo();
    }

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    @Test
    public void showsTheSignedInMembersName() throws Exception {
        UserLoginActivity login = phoneLogin();
        idle(1500);
        assertTrue(User.getInstance().isLogined());
        assertEquals("江城小李", mineTabLoginText());

        // the tab keeps him on the device (its sign label read from the server): after a restart he is still signed in
        com.tj.tjbase.bean.SharedUser kept = new com.tj.tjbase.bean.SharedUser(login);
        for (int i = 0; i < 40 && kept.readUserInfo() == null; i++) {
            idle(100);
        }
        java.lang.reflect.Field instance = User.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(User.getInstance().isLogined());
        assertEquals("江城小李", mineTabLoginText());
    }

    /** A member with a password, kept on the device (by class): the kept copy holds no password, and reads back signed in with none. */
    @Test
    public void aKeptMemberCarriesNoPassword() {
        User member = new User();
        member.setUserId(7);
        member.setUsername("江城小李");
        member.setIsLogined(true);
        member.setPassword("mima2026");
        com.tj.tjbase.bean.SharedUser kept = new com.tj.tjbase.bean.SharedUser(RuntimeEnvironment.getApplication());
        kept.writeUserInfo(member);
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("shared_user", android.content.Context.MODE_PRIVATE).getString("user", "");
        assertTrue(stored, stored.contains("江城小李") && !stored.contains("mima2026"));
        assertTrue(kept.readUserInfo().isLogined());
        assertEquals("", kept.readUserInfo().getPassword());
    }

    @Test
    public void aMemberLoggingInAfterTheSignedOutTabSeesHisGenderIcon() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "我的");
        assertTrue(Screens.until(() -> main.findViewById(R.id.loginText) != null
                && "立即登录".contentEquals(((TextView) main.findViewById(R.id.loginText)).getText())));
        phoneLogin();
        assertTrue(Screens.until(() -> "江城小李".contentEquals(((TextView) main.findViewById(R.id.loginText)).getText())));
        assertEquals(View.VISIBLE, main.findViewById(R.id.usersex_male).getVisibility());
    }

    /** The phone login screen, by class: the member 13800000001 asks for a code and logs in with it. */
    private static UserLoginActivity phoneLogin() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("000001");
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void showsTheLoginPromptWhenSignedOut() {
        assertEquals("立即登录", mineTabLoginText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void rowsBelowTheGridHaveHeightAndHistoryListsWhatWasRead() {
        server.login("13800000001");
        server.call("/amc/client/addHistoryRecord?data=%7B%22contentID%22%3A1001%7D", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "我的");
        RecyclerView hot = null;
        for (int i = 0; i < 100 && (hot == null || hot.getChildCount() == 0); i++) {
            idle(50);
            layOut(main.getWindow().getDecorView());
            hot = main.findViewById(R.id.mine_huodong_rv);
        }
        // on a phone screen the grid's eight entries and the 热门活动 rows under it are laid out with height
        RecyclerView grid = main.findViewById(R.id.mine_icon_rv);
        assertEquals(8, grid.getChildCount());
        assertTrue(grid.getChildAt(7).getHeight() > 0);
        assertTrue(hot.getChildAt(0).getHeight() > 0);

        // the content scrolls; each row a member sees holds its label at touch height; the strip holds the service
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.scroll_services)).getChildAt(0);
        assertTrue(Screens.until(() -> strip.getChildCount() == 1));
        layOut(main.getWindow().getDecorView());
        assertTrue(strip.getChildAt(0).getHeight() > 0);
        ScrollView content = main.findViewById(R.id.sv_myinfo);
        assertTrue(content.getChildAt(0).getHeight() > content.getHeight());
        for (String label : new String[] {"签到", "我的消息", "我的收藏", "我的评论", "我的活动", "我的预约", "我的订单", "我的积分",
                "邀请好友", "填邀请码", "扫码", "24小时热点", "融媒体海报", "我是主播", "拍客中心", "意见反馈", "关于我们", "设置", "热门活动"}) {
            assertTrue(label, row(content, label).getHeight() >= 44 * main.getResources().getDisplayMetrics().density);
        }
        String[][] opens = {{"我的活动", UserHuodongListActivity.class.getName()}, {"邀请好友", InviteFriendsNewActivity.class.getName()},
                {"关于我们", UserAboutUsActivity.class.getName()}, {"24小时热点", HotActivity.class.getName()},
                {"我的消息", "com.mivenix.kct.ui.message.UserMessageActivity"}, {"我的预约", "com.mivenix.kct.ui.user.UserAppointActivity"},
                {"我的积分", "com.tj.tjjifeng.activity.UserIntegralActivity2"}, {"填邀请码", "com.mivenix.kct.ui.user.InputCodeActivity"},
                {"融媒体海报", "com.mivenix.kct.ui.user.LookCoverActivity"}, {"拍客中心", "com.mivenix.kct.ui.web.CommonWebViewActivity"},
                {"意见反馈", "com.mivenix.kct.ui.user.UserFeedbackActivity"}, {"热门活动", "com.tj.huodong.activity.HotEventsActivity"}};
        for (String[] tap : opens) {
            idle(400); // xUtils drops a click within 300 ms of the last
            row(content, tap[0]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started = started != null ? started : shadowOf(main).getNextStartedActivity();
            assertEquals(tap[0], tap[1], started.getComponent().getClassName());
        }
        row(content, "签到").performClick();
        assertTrue(Screens.until(() -> "已签到".contentEquals(((TextView) main.findViewById(R.id.tv_sign)).getText())));
        idle(400);

        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), opened.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened).setup().get();
        SmartRefreshView list = history.findViewById(R.id.srv_refresh_history);
        for (int i = 0; i < 100 && list.getRecyclerView().getChildCount() == 0; i++) {
            idle(50);
            layOut(history.getWindow().getDecorView());
        }
        assertEquals(1, list.getRecyclerView().getChildCount());
        assertTrue(list.getRecyclerView().getChildAt(0).getHeight() > 0);
    }

    /** The older mine page MineFragment (by class; no tab hosts it): member 1, with an unread message at the stand-in, sees the new-message dot. */
    @Test
    public void theOlderMinePageShowsTheNewMessageDot() {
        server.signIn(1, "member1");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View dot = mine.getView().findViewById(R.id.ic_new_message);
        assertTrue(Screens.until(() -> dot.getVisibility() == View.VISIBLE));
    }

    /** The row (the view taking the tap) that shows this label. */
    private static View row(View content, String label) {
        View row = Screens.withText(content, label);
        assertTrue(label, row != null);
        return Screens.tapTaker(row);
    }

    private static String mineTabLoginText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "我的");
        TextView name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            idle(50);
            name = main.findViewById(R.id.loginText);
        }
        return name.getText().toString();
    }
}
