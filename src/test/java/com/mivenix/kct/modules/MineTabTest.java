package com.mivenix.kct.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** MainActivity's 我的 tab: the signed-in member's name (after logging in at the stand-in), or the login prompt. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StandInServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
        User.getInstance().clearUserInfo();
    }

    @After
    public void stopServer() {
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
        User.getInstance().clearUserInfo();
    }

    @Test
    public void showsTheSignedInMembersName() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("000001");
        login.findViewById(R.id.btn_login).performClick();
        idle(1500);
        assertTrue(User.getInstance().isLogined());
        assertEquals("江城小李", mineTabLoginText());
    }

    @Test
    public void showsTheLoginPromptWhenSignedOut() {
        assertEquals("立即登录", mineTabLoginText());
    }

    private static String mineTabLoginText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.main_view_pager);
        for (int i = 0; i < 100 && tabs.getAdapter() == null; i++) {
            idle(50);
        }
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if ("我的".contentEquals(tabs.getAdapter().getPageTitle(i))) {
                tabs.setCurrentItem(i);
            }
        }
        TextView name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            idle(50);
            name = main.findViewById(R.id.loginText);
        }
        return name.getText().toString();
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
