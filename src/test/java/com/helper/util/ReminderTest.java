/*
 * Robolectric tests of the reminders that GlavnaActivity schedules when it pauses, and of the
 * notifications those reminders post. The first test expects pausing to set two RTC alarms: one on
 * a Saturday within the next seven days and one fourteen days ahead. Resuming must cancel the
 * fourteen-day alarm and leave the Saturday one. The second test fires every scheduled alarm and
 * resumes. It then checks that each notification id from WEEKEND_NOTIF_ID through
 * TWO_WEEK_NOTIF_ID has a notification whose tap reopens GlavnaActivity and logs that id as
 * opened.
 */
package com.helper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalridex.classes.AppStart;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void pauseSchedulesBothRemindersResumeCancelsTheTwoWeekOne() {
        ActivityController<GlavnaActivity> controller = AppStart.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
        // Taken before pause, so every trigger time is measured from a moment no later than
        // scheduling; the 1000 ms delta at the two-week check absorbs the gap.
        long now = System.currentTimeMillis();
        controller.pause();
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        Calendar weekend = Calendar.getInstance();
        // The test treats index 0 as the Saturday alarm and index 1 as the fourteen-day one.
        weekend.setTimeInMillis(scheduled.get(0).triggerAtTime);
        assertEquals(Calendar.SATURDAY, weekend.get(Calendar.DAY_OF_WEEK));
        // The Saturday must lie strictly after now and at most 7 × INTERVAL_DAY ahead, so a
        // Saturday earlier than now fails.
        assertTrue(weekend.getTimeInMillis() > now && weekend.getTimeInMillis() <= now + 7 * AlarmManager.INTERVAL_DAY);
        assertEquals(now + 14 * AlarmManager.INTERVAL_DAY, scheduled.get(1).triggerAtTime, 1000);
        for (ScheduledAlarm alarm : scheduled)
            assertEquals(AlarmManager.RTC, alarm.type);
        controller.resume();
        // Only one alarm may remain after resume, and it must carry the exact Saturday trigger
        // time read before resuming.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(weekend.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void firedReminderPostsNotificationThatOpensTheAppWithItsId() {
        ActivityController<GlavnaActivity> controller = AppStart.launch();
        GlavnaActivity activity = controller.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        controller.pause();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarms.fireAlarm(alarm);
        AppStart.idle(100);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        controller.resume();
        // Loops over every id in this range, so each one must have a posted notification, or
        // getNotification gives null and the next line throws.
        for (int id = ReminderReceiver.WEEKEND_NOTIF_ID; id <= ReminderReceiver.TWO_WEEK_NOTIF_ID; id++) {
            Notification notification = shadowOf(notifications).getNotification(id);
            assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(GlavnaActivity.class.getName(), open.getComponent().getClassName());
            // The id travels in the extra "notifikacija_id"; with the default 0, a missing extra
            // fails the check for any nonzero id.
            assertEquals(id, open.getIntExtra("notifikacija_id", 0));
            controller.newIntent(open);
            // Logs pile up across iterations, so anyMatch looks for this id's
            // "notif_id_<id>_opened" entry under tag "datumlog" among all of them.
            assertTrue(ShadowLog.getLogsForTag("datumlog").stream().anyMatch(log -> log.msg.equals("notif_id_" + open.getIntExtra("notifikacija_id", 0) + "_opened")));
        }
    }
}
