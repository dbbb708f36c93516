package com.mivenix.kct.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.mivenix.kct.R;

/**
 * The reminder of a reserved live room: at its start time it posts a notification with the
 * room's title; a tap opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.zc.hubei_news_am.action.NOTIFICATION";
    private static final String CHANNEL = "live_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle bd = intent.getBundleExtra(ACTION);
        String title = bd == null ? null : bd.getString("title");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.live_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent tap = open == null ? null
                : PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.live_reminder_title))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(tap);
        nm.notify(title == null ? 0 : title.hashCode(), builder.build());
    }
}
