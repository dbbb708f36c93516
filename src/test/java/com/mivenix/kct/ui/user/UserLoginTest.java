package com.mivenix.kct.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Phone and SMS code login against the stand-in server: the code sent is accepted, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    private StandInServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
    }

    @After
    public void stopServer() {
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
    }

    @Test
    public void phoneAndSmsCodeLogsIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13912345678");
        ((CheckBox) login.findViewById(R.id.cb_agreement1)).setChecked(true);
        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        idle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!User.getInstance().isLogined());

        login.findViewById(R.id.tv_get_code).performClick();
        idle(800);
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("345678");
        login.findViewById(R.id.btn_login).performClick();
        idle(1500);
        assertTrue(User.getInstance().isLogined());
        assertTrue(login.isFinishing());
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
