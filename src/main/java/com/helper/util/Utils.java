/*
 * Static helpers for scheduling and cancelling the two reminder alarms that ReminderReceiver turns
 * into notifications, copying a stream, Java serialization to and from bytes, and finding the
 * default SMS app. The alarm methods depend on ReminderReceiver.ReminderPendingIntent returning an
 * equal PendingIntent for the same id, so setting again replaces the old alarm and cancel finds
 * it.
 */
package com.helper.util;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.provider.Telephony;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class Utils {

    /**
     * Sets the coming Saturday's reminder and the one that comes 14 days after the app was last
     * left; setting either again moves it.
     */
    public static void ScheuduleWeekendNotif(Context context) {
        Calendar saturday = Calendar.getInstance();
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        saturday.set(Calendar.HOUR_OF_DAY, 10);
        saturday.set(Calendar.MINUTE, 0);
        saturday.set(Calendar.SECOND, 0);
        saturday.set(Calendar.MILLISECOND, 0);
        // Setting DAY_OF_WEEK moves within the current week, which can land on a Saturday already
        // past (for example on Saturday after 10:00); then a week is added to reach the next
        // Saturday.
        if (saturday.getTimeInMillis() <= System.currentTimeMillis())
            saturday.add(Calendar.DAY_OF_YEAR, 7);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, saturday.getTimeInMillis(), ReminderReceiver.ReminderPendingIntent(context, ReminderReceiver.WEEKEND_NOTIF_ID));
        // RTC alarms do not wake the device; the two-week alarm is timed from this call, so a call
        // on day D fires on day D+14 and each later call pushes it back.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 14 * AlarmManager.INTERVAL_DAY, ReminderReceiver.ReminderPendingIntent(context, ReminderReceiver.TWO_WEEK_NOTIF_ID));
    }

    public static void UnscheduleTwoWeekNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(ReminderReceiver.ReminderPendingIntent(context, ReminderReceiver.TWO_WEEK_NOTIF_ID));
    }

    /**
     * Copies in 8 KB chunks until read returns -1; neither stream is flushed or closed here, the
     * caller owns both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }

    /** Serializes an object, e.g. a RingtoneItem for an alarm's intent; null if it fails. */
    public static byte[] toByteArray(Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream's buffered bytes into bos before they are taken.
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The reverse of toByteArray; null if the bytes do not hold an object. */
    public static Object toObject(byte[] bytes) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Before KitKat there is no default-SMS-app API, so null is returned.
     */
    public static String GetDefaultSmsPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return Telephony.Sms.getDefaultSmsPackage(context);
        return null;
    }
}
