/*
 * Checks under Robolectric that a user written through SharedUser reads back as logged in with its
 * id. It then checks that User.logout clears both the singleton's login flag and the stored
 * record, so a later read returns null.
 */
package com.tj.tjbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tj.tjbase.TJBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A login is kept on the device until logout, which clears both the current and the stored user. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void loginIsStoredAndLogoutClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // TJBase is initialized with the test application before the User singleton or SharedUser
        // is touched.
        TJBase.getInstance().init(app);
        User user = User.getInstance();
        user.setUserId(7);
        user.setPhone("13800000007");
        user.setIsLogined(true);
        new SharedUser(app).writeUserInfo(user);

        // A fresh SharedUser reads the record, so the values come from what writeUserInfo stored,
        // not from the instance that wrote them.
        User stored = new SharedUser(app).readUserInfo();
        assertTrue(stored.isLogined());
        assertEquals(7, stored.getUserId());
        assertTrue(User.isAlreadyLogined());

        // Both checks below must flip together after logout: the static login flag and the stored
        // record that readUserInfo returns.
        User.logout(app);
        assertFalse(User.isAlreadyLogined());
        assertNull(new SharedUser(app).readUserInfo());
    }
}
