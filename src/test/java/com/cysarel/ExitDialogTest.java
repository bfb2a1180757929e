package com.cysarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dalridex.classes.AppStart;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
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
        activity.onBackPressed();
        assertFalse(prompt.isShowing());

        backOpensPrompt(activity).findViewById(R.id.button3).performClick();
        AppStart.idle(100);
        assertFalse(prompt.isShowing());

        backOpensPrompt(activity).findViewById(R.id.button2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());

        AppStart.idle(100);
        backOpensPrompt(activity).findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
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
                exitDialog.firstAd = first == 1 ? 4 : first - 1;
                exitDialog.showExitDialog();
                assertEquals(first, exitDialog.firstAd);
                assertSame(loaded == 3 ? exitDialog.fbBanerDialog : exitDialog.admobBanerDialog, ShadowDialog.getLatestDialog());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertTrue(loaded == 3 || exitDialog.notShowed == 0);
                exitDialog.showExitDialog();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }
}
