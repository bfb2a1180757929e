/*
 * Turns each reminder alarm into a notification. Utils schedules alarms through
 * ReminderPendingIntent, whose broadcast carries the reminder id; onReceive reads that id, picks
 * the weekend or two-week text, and posts the notification under that same id, so a second alarm
 * of one kind replaces the earlier notification instead of adding another.
 */
package com.helper.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;

/** Posts a reminder's notification; tapping it opens GlavnaActivity with the reminder's id. */
public class ReminderReceiver extends BroadcastReceiver {
    /**
     * Extra key used both by the alarm intent and by the intent that opens the activity, so
     * GlavnaActivity receives the same id the alarm carried.
     */
    public static final String NOTIF_ID = "notifikacija_id";
    public static final int WEEKEND_NOTIF_ID = 1, TWO_WEEK_NOTIF_ID = 2;
    static final String CHANNEL_ID = "reminders";

    /** The reminder's alarm broadcast; its id is the request code, so the same call finds it to cancel. */
    static PendingIntent ReminderPendingIntent(Context context, int notifID) {
        Intent intent = new Intent(context, ReminderReceiver.class).putExtra(NOTIF_ID, notifID);
        return PendingIntent.getBroadcast(context, notifID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as the weekend reminder; any id other than
        // WEEKEND_NOTIF_ID gets the two-week text below.
        int notifID = intent.getIntExtra(NOTIF_ID, WEEKEND_NOTIF_ID);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one whose id already exists just updates its
        // name, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= 26)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        Intent openApp = new Intent(context, GlavnaActivity.class).putExtra(NOTIF_ID, notifID);
        // The tap intent also uses notifID as its request code, so the weekend and two-week
        // notifications keep separate PendingIntents, each with its own id extra.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notif_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(notifID == WEEKEND_NOTIF_ID ? R.string.reminder_weekend : R.string.reminder_two_week))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, notifID, openApp, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(notifID, builder.build());
    }
}
