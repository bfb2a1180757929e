/*
 * Tests the timer wheel on the use-sound screen. Picking a delay and tapping Set shows a toast,
 * closes the wheel and schedules an alarm; when fired, the alarm plays the chosen sound through
 * MediaPlayerClass.globalniPlayer. Back closes the wheel only once it has finished sliding in, and
 * each picker value maps to a delay in seconds and a text. openWheel fills the activity and wheel
 * fields that the first two tests use.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.widget.NumberPicker;

import com.adapters.RandomSounds;
import com.adapters.RingtoneItem;
import com.custom.view.TimerWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private GlavnaActivity activity;
    private TimerWheel wheel;

    /** Starts the app, opens a sound's use-sound screen from its row, taps Timer. */
    private RingtoneItem openWheel() {
        activity = AppStart.launchAndContinue();
        // Row 1 holds transSounds.get(1), since the first ad slot sits at index 2.
        RingtoneItem item = RandomSounds.transSounds.get(1);
        AppStart.openUseSoundScreen(activity, 1);
        activity.findViewById(R.id.set_as_timer_rl).performClick();
        AppStart.idle(300);
        wheel = activity.findViewById(R.id.wheelViewTimer);
        return item;
    }

    @Test
    public void timerPlaysTheSoundWhenItsAlarmFires() {
        RingtoneItem item = openWheel();
        assertTrue(wheel.isActive());
        ((NumberPicker) activity.findViewById(R.id.timer_wheel_picker)).setValue(3);
        long now = System.currentTimeMillis();
        activity.findViewById(R.id.timer_wheel_set).performClick();
        assertEquals(item.getRingtoneName() + " set to play in 5 minutes", ShadowToast.getTextOfLatestToast());
        AppStart.idle(500);
        assertFalse(wheel.isActive());

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time minus the time taken before the tap, plus 500 ms to round to the
        // nearest second, must come to 300 s.
        assertEquals(300, (alarm.getTriggerAtMs() - now + 500) / 1000);
        alarms.fireAlarm(alarm);
        AppStart.idle(100);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        // The player must have been loaded from the sound's own resource id.
        assertEquals(item.getSoundFileR_ID(), shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId());
    }

    @Test
    public void backClosesTheOpenWheelOnlyOnceItHasSlidIn() {
        openWheel();
        wheel.ShowWheelTimer(true); // back while it slides in is ignored
        activity.onBackPressed();
        AppStart.idle(500);
        assertTrue(wheel.isActive());
        // After 500 ms the slide has finished, so this back closes the wheel and leaves the
        // use-sound screen showing.
        activity.onBackPressed();
        AppStart.idle(500);
        assertFalse(wheel.isActive());
        assertTrue(AppStart.shown(activity.findViewById(R.id.useSoundView)));
    }

    @Test
    public void wheelDelaysGiveTheirSecondsAndText() {
        // A bare wheel built on the application context, with no activity, is enough to test how
        // its values map to delays through the callback.
        TimerWheel wheel = new TimerWheel(RuntimeEnvironment.getApplication());
        final List<String> got = new ArrayList<>();
        wheel.setClickCallback(new TimerWheel.ClickCallbackTimerWheel() {
            @Override
            public void TimerWheelSetCommandClicked(int seconds, String when) {
                got.add(seconds + " " + when);
            }
        });
        NumberPicker picker = wheel.findViewById(R.id.timer_wheel_picker);
        // Every picker value from min to max is selected in turn and Set is clicked, collecting
        // seconds and text in that order.
        for (int i = picker.getMinValue(); i <= picker.getMaxValue(); i++) {
            picker.setValue(i);
            wheel.findViewById(R.id.timer_wheel_set).performClick();
        }
        assertEquals(Arrays.asList("10 in 10 seconds", "30 in 30 seconds", "60 in 1 minute", "300 in 5 minutes",
                "600 in 10 minutes", "1800 in 30 minutes", "3600 in 1 hour"), got);
    }
}
