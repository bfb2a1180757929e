/*
 * Covers the start-up sequence. The list's adapter appears only after five seconds of looper time,
 * and the loader with its Continue button covers the list until Continue is tapped. Leaving and
 * returning during start-up delays Continue, and a screen recreated from saved state skips the
 * loader.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void listFillsAfterStartUpAndContinueHidesLoader() {
        GlavnaActivity activity = AppStart.launch().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.mainListView);
        // The count may exceed the number of sound names, because ad slots are added between the
        // sounds.
        assertTrue(list.getAdapter().getCount() >= activity.getResources().getStringArray(R.array.sound_names).length);
        assertTrue(AppStart.shown(activity.findViewById(R.id.loader_view)));
        activity.findViewById(R.id.loader_continue_btn).performClick();
        assertFalse(AppStart.shown(activity.findViewById(R.id.loader_view)));
    }

    @Test
    public void listFillsOnlyAfterFiveSecondsAndLeavingPutsOffContinue() {
        AppStart.registerHost();
        // Built without the launch intent and without the five-second idle of AppStart.launch, so
        // each step of the timing can be checked here.
        ActivityController<GlavnaActivity> controller = Robolectric.buildActivity(GlavnaActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.mainListView);
        AppStart.idle(3000);
        assertNull(list.getAdapter());
        // The pause and resume happen at 3 s; by 6 s the list is filled but Continue is still
        // hidden, and it shows by 8 s.
        controller.pause().resume();
        AppStart.idle(3000);
        assertTrue(list.getAdapter().getCount() > 0);
        View continueBtn = controller.get().findViewById(R.id.loader_continue_btn);
        assertFalse(AppStart.shown(continueBtn));
        AppStart.idle(2000);
        assertTrue(AppStart.shown(continueBtn));
    }

    /** A recreated screen shows no loader; back before its list fills does nothing, after it opens the prompt. */
    @Test
    public void backBeforeTheListFillsOnARecreatedScreen() {
        AppStart.registerHost();
        // Passing a Bundle to setup makes the activity start with saved state, as it does after
        // being recreated.
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup(new Bundle()).get();
        assertFalse(AppStart.shown(activity.findViewById(R.id.loader_view)));
        activity.onBackPressed();
        // Back before the list fills opens no dialog; after 5 s of idle, back opens a prompt.
        assertNull(ShadowDialog.getLatestDialog());
        AppStart.idle(5000);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
