// Stand-in for MobPush (not served): a plain push stand-in. It delivers nothing by itself; a run hands it a
// message through notify/openNotification, which reach the registered receivers as the SDK's would.
package com.mob.pushsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        RECEIVERS.add(receiver);
    }

    /** A notification arrives. */
    public static void notify(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : new ArrayList<>(RECEIVERS)) {
            receiver.onNotifyMessageReceive(context, message);
        }
    }

    /** The user taps a notification. */
    public static void openNotification(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : new ArrayList<>(RECEIVERS)) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
    }
}
