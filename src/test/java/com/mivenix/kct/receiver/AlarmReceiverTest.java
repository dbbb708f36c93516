/*
 * Checks that AlarmReceiver posts exactly one notification when it receives its own action with a
 * title bundle, and nothing for an intent with another action. The notification's text must be the
 * bundle's title.
 */
package com.mivenix.kct.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theReservedRoomsAlarmPostsAReminderWithItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AlarmReceiver.class).setAction(AlarmReceiver.ACTION);
        Bundle bd = new Bundle();
        bd.putString("title", "Evening news live");
        // The title travels inside a Bundle stored under the extra key equal to ACTION, not as a
        // plain string extra.
        intent.putExtra(AlarmReceiver.ACTION, bd);

        new AlarmReceiver().onReceive(app, intent);
        // A second receiver gets an unrelated action before the count, so a size of 1 also shows
        // that this intent was ignored.
        new AlarmReceiver().onReceive(app, new Intent("other.action"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = Shadows.shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Evening news live", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
