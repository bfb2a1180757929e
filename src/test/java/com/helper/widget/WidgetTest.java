/*
 * Robolectric tests of the sound widget and its WidgetSoundPlayReceiver, which share the static
 * widgetMediaPlayer. The first test goes past the loader and opens the sound screen for item 0.
 * Tapping set-as-widget there must show the "fragment_alert" dialog with the widget_how_to text. A
 * widget created through ShadowAppWidgetManager must then play a raw resource, and a pause and
 * resume of the activity must bring that player to END. The second test never launches the
 * activity. It sends ACTION_PLAY_SOUND straight to the receiver, then expects
 * StopWidgetMediaPlayer to clear the static player.
 */
package com.helper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.adapters.RandomSounds;
import com.dalridex.classes.AppStart;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Test
    public void widgetButtonTellsHowAndTheWidgetPlaysUntilTheAppComesToTheFront() {
        ActivityController<GlavnaActivity> controller = AppStart.launch();
        GlavnaActivity activity = controller.get();
        activity.findViewById(R.id.loader_continue_btn).performClick();
        AppStart.openUseSoundScreen(activity, 0);
        activity.findViewById(R.id.set_as_widget_rl).performClick();
        AppStart.idle(100);
        // If no fragment has this tag, dialog is null and the next line throws a
        // NullPointerException instead of failing an assertion.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.widget_how_to),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(WidgetSoundPlayReceiver.class, R.layout.widget_sound_play);
        widgets.getViewFor(widgetId).findViewById(R.id.widget_play_btn).performClick();
        AppStart.idle(100);
        // The player is read from the receiver's static field, because the test holds no reference
        // to the one the click created.
        MediaPlayer player = WidgetSoundPlayReceiver.widgetMediaPlayer;
        assertTrue(player.isPlaying());
        // Only the resource type is checked, so any sound from res/raw passes.
        assertEquals("raw", activity.getResources().getResourceTypeName(shadowOf(player).getSourceResId()));

        // END is the state a released MediaPlayer reaches, so bringing the app back to the front
        // must release the widget's player, not just pause it.
        controller.pause().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void widgetPlaysWithoutTheAppHavingRun() {
        AppStart.registerHost();
        // With this list emptied, the receiver has to find a sound on its own, as it would when
        // the app has not run.
        RandomSounds.transSounds.clear();
        new WidgetSoundPlayReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new android.content.Intent(WidgetSoundPlayReceiver.ACTION_PLAY_SOUND));
        assertTrue(WidgetSoundPlayReceiver.widgetMediaPlayer.isPlaying());
        WidgetSoundPlayReceiver.StopWidgetMediaPlayer(RuntimeEnvironment.getApplication());
        // Stopping must also reset the static field to null, so the next play starts a new player.
        assertEquals(null, WidgetSoundPlayReceiver.widgetMediaPlayer);
    }
}
