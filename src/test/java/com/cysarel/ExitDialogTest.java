/*
 * Robolectric tests of the exit prompt that back opens on the main screen: its three buttons, the
 * AdMob and Facebook native prompts, and the fallback order across ad sources. Each test starts
 * through AppStart.launchAndContinue and reads dialogs through ShadowDialog; ExitDialog fields
 * such as loadedAds, firstAd and the banner dialogs are set or read directly to force a case.
 */
package com.cysarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalridex.classes.AppStart;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * Asserts that one back press shows a dialog and returns it, so the caller can work its
     * buttons.
     */
    private static Dialog backOpensPrompt(GlavnaActivity activity) {
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void backOpensPromptWhoseButtonsWork() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        Dialog prompt = backOpensPrompt(activity);
        // A second back while the prompt shows closes it instead of leaving the app.
        activity.onBackPressed();
        assertFalse(prompt.isShowing());

        backOpensPrompt(activity).findViewById(R.id.button3).performClick();
        // button3 closes the prompt once 100 ms have been idled.
        AppStart.idle(100);
        assertFalse(prompt.isShowing());

        // button2 opens the developer's store page and closes the prompt, but the activity keeps
        // running.
        backOpensPrompt(activity).findViewById(R.id.button2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());

        AppStart.idle(100);
        prompt = backOpensPrompt(activity);
        // After More, a fresh prompt must still hold ExitDialog.Adview2 as the first child of
        // top_lin; button1 then finishes the activity.
        assertSame("More left the banner out", ExitDialog.Adview2, ((ViewGroup) prompt.findViewById(R.id.top_lin)).getChildAt(0));
        prompt.findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The AdMob native prompt (a fill faked on its overlay; the stand-in never fills): once closed, one back opens a prompt. */
    @Test
    public void closedAdMobNativePromptLetsTheNextBackOpenAPrompt() throws Exception {
        GlavnaActivity activity = AppStart.launchAndContinue();
        View overlay = activity.findViewById(R.id.native_fullscreen_interstitial);
        // The overlay's private adLoaded field is set by reflection, so back treats the native ad
        // as filled.
        Field loaded = overlay.getClass().getDeclaredField("adLoaded");
        loaded.setAccessible(true);
        loaded.set(overlay, true);
        activity.onBackPressed();
        assertTrue(AppStart.shown(overlay));
        // Tapping the continue label hides the overlay; the next back must then open a prompt
        // again.
        overlay.findViewById(R.id.tap_to_continue_label).performClick();
        assertFalse(AppStart.shown(overlay));
        backOpensPrompt(activity);
    }

    /** The Facebook native prompt (a fill faked here): Cancel asks for a new ad, so the next exit falls back to a prompt. */
    @Test
    public void cancelledFacebookNativePromptLetsTheNextExitFallBack() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        ExitDialog exitDialog = new ExitDialog(activity);
        AppStart.idle(100);
        ExitDialog.FB_nativeAd = new NativeAd(activity, "filled") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }
        };
        // Slot 2 is marked loaded and made first, with a NativeAd subclass whose isAdLoaded always
        // returns true, so showExitDialog picks the Facebook native container.
        exitDialog.loadedAds[2] = true;
        exitDialog.firstAd = 2;
        exitDialog.showExitDialog();
        ViewGroup container = activity.findViewById(R.id.fb_native_ad_container);
        assertTrue(AppStart.shown(container));
        container.findViewById(R.id.cancel_btn).performClick();
        AppStart.idle(100);
        // After Cancel, this call must fall back to the AdMob banner dialog.
        exitDialog.showExitDialog();
        assertTrue(exitDialog.admobBanerDialog.isShowing());
    }

    /** Each starting source falls back until a prompt shows: nothing loaded (0), AdMob or FB banner. */
    @Test
    public void everySourceEndsOnAPrompt() {
        GlavnaActivity activity = AppStart.launchAndContinue();
        for (int loaded : new int[]{0, 1, 3}) {
            for (int first = 1; first <= 4; first++) {
                ExitDialog exitDialog = new ExitDialog(activity);
                AppStart.idle(100);
                exitDialog.loadedAds[loaded] = true;
                // firstAd is set one before the wanted start, with 4 wrapping to stand before 1,
                // and the assertion below expects showExitDialog to advance it; e.g. first = 1
                // sets 4.
                exitDialog.firstAd = first == 1 ? 4 : first - 1;
                exitDialog.showExitDialog();
                assertEquals(first, exitDialog.firstAd);
                // With slot 3 loaded the FB banner dialog shows; with slot 0 or 1 it ends on the
                // AdMob banner dialog, and notShowed must stay 0.
                assertSame(loaded == 3 ? exitDialog.fbBanerDialog : exitDialog.admobBanerDialog, ShadowDialog.getLatestDialog());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertTrue(loaded == 3 || exitDialog.notShowed == 0);
                // A second call while the prompt shows closes it.
                exitDialog.showExitDialog();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }
}
