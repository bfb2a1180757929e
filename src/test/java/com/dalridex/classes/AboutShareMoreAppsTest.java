/*
 * Robolectric tests of the about screen, the two share buttons and the more-apps button of
 * GlavnaActivity. They click views found by id and check either the visible content or the intent
 * the activity started, read from its Robolectric shadow.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutShareMoreAppsTest {
    /**
     * Returns whether about shows and asserts the ringtone content shows exactly when about does
     * not, so the two screens never overlap.
     */
    private static boolean aboutShown(GlavnaActivity activity) {
        boolean about = AppStart.shown(activity.findViewById(R.id.about_app_content));
        assertEquals(!about, AppStart.shown(activity.findViewById(R.id.ringtone_content)));
        return about;
    }

    @Test
    public void aboutOpensFromBottomBarAndBackOrArrowReturns() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        View aboutButton = activity.findViewById(R.id.about_app_mode_btn);
        aboutButton.performClick();
        assertTrue(aboutShown(activity));
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.about_app_version)).getText().toString());
        activity.onBackPressed();
        assertFalse(aboutShown(activity));
        // Back from about only swaps the content: no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        aboutButton.performClick();
        activity.findViewById(R.id.headerView_about_app).findViewById(R.id.backBtn).performClick();
        assertFalse(aboutShown(activity));
    }

    @Test
    public void bothShareButtonsSendTheStoreLink() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        // Both share buttons are clicked before any intent is read, so the loop takes the two
        // started choosers in order, the main header's first.
        activity.findViewById(R.id.headerView).findViewById(R.id.shareBtn).performClick();
        activity.findViewById(R.id.about_app_mode_btn).performClick();
        activity.findViewById(R.id.headerView_about_app).findViewById(R.id.shareBtn).performClick();
        for (int i = 0; i < 2; i++) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.dalridex.classes", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreAppsOpensTheStore() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        // More apps must start a view intent to the developer's page in the store.
        activity.findViewById(R.id.more_apps_btn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
    }
}
