/*
 * Robolectric tests of the ad logic around GlavnaActivity: the banner's retry and IronSource
 * fallback, the home-key flag used for app-open ads, and the interstitial rules of
 * InterstitialHelper. Loads are counted as log lines under the tag ironSourceTest123, and SDK
 * callbacks are reached by reflection to act out shown and closed ads.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.helper.interstitial.InterstitialHelper;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The start's AdMob failure and IronSource fallback have run in launch(); its retry comes 15 s after them. */
    @Test
    public void bannerRetriesAdMobAfter15sAndFallsBackToIronSource() {
        GlavnaActivity activity = AppStart.launch().get();
        final List<View> added = new ArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.ad_parrent)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The two idles bracket the retry: nothing arrives in the first 9 s, then exactly one
        // view, an IronSource banner, by 11 s.
        AppStart.idle(9000);
        assertTrue(added.isEmpty());
        AppStart.idle(2000);
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof IronSourceBannerLayout);
    }

    @Test
    public void homeKeySetsTheAppOpenFlagAndResumeClearsIt() {
        AppClass.onResumeFlag = false;
        ActivityController<GlavnaActivity> controller = AppStart.launch();
        // A close-system-dialogs broadcast with another reason leaves the flag alone; only homekey
        // sets it, and the stop, restart and resume cycle must clear it.
        closeSystemDialogs("recentapps");
        assertFalse(AppClass.onResumeFlag);
        closeSystemDialogs("homekey");
        assertTrue(AppClass.onResumeFlag);
        controller.pause().stop().restart().start().resume();
        assertFalse(AppClass.onResumeFlag);
    }

    private static void closeSystemDialogs(String reason) {
        // Sent through the Application so the registered receiver gets it; the 10 ms idle lets it
        // be delivered before the flag is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        AppStart.idle(10);
    }

    /** With stand-ins nothing shows; the IronSource loads that a call asks for are what its rules decide. */
    @Test
    public void interstitialEntryAndSpacingRulesDecideTheLoads() {
        // The static flag is reset before launch so a value from an earlier test in the same run
        // does not carry in.
        AppClass.onCreatedShowed = false;
        GlavnaActivity activity = AppStart.launch().get();
        InterstitialHelper helper = activity.interstitialHelper;
        // Each assertion compares the count with a running total: ++loads where the call must
        // request one IronSource load, the same value where it must be held back.
        int loads = ironSourceLoads();
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_RESUME);
        assertEquals("resume waits for the entry", loads, ironSourceLoads());
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_SET);
        assertEquals("the backdated time lets the first set through", ++loads, ironSourceLoads());
        // The loader's continue button is the entry point; it requests a load and leaves
        // f_prikazanInterstitial false since no ad was shown.
        activity.findViewById(R.id.loader_continue_btn).performClick();
        assertEquals(++loads, ironSourceLoads());
        assertFalse(InterstitialHelper.f_prikazanInterstitial);
        assertFalse("the native full-screen one is tried", ShadowLog.getLogsForTag("nativeInterstitial123").isEmpty());
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_RESUME);
        assertEquals(++loads, ironSourceLoads());
        // an ad closed just now holds set and resume back, not entry
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD", System.currentTimeMillis()).apply();
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_SET);
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_RESUME);
        assertEquals(loads, ironSourceLoads());
        helper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_ENTRY);
        assertEquals(++loads, ironSourceLoads());
    }

    /** An IronSource ad (its SDK's callbacks called here; the stand-in never fills), after an entry with nothing shown. */
    @Test
    public void ironSourceAdHoldsAdsBackWhileShownAndForTheSpacingAfterItCloses() throws Exception {
        AppClass.onCreatedShowed = false;
        GlavnaActivity activity = AppStart.launchAndContinue();
        // The listener IronSource keeps in a static field is read by reflection so the test can
        // fire its opened and closed callbacks directly.
        Field field = IronSource.class.getDeclaredField("interstitialListener");
        field.setAccessible(true);
        InterstitialListener ironSource = (InterstitialListener) field.get(null);
        ironSource.onInterstitialAdOpened();
        int loads = ironSourceLoads();
        activity.interstitialHelper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_SET);
        assertEquals("held back while shown", loads, ironSourceLoads());
        ironSource.onInterstitialAdClosed();
        // Re-read after the close so any load the close itself requests is not counted against the
        // set call that follows.
        loads = ironSourceLoads();
        activity.interstitialHelper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_SET);
        assertEquals("held back after it closed", loads, ironSourceLoads());
    }

    private static int ironSourceLoads() {
        // Idles 10 ms first so loads posted to the main looper are logged before they are counted.
        AppStart.idle(10);
        return ShadowLog.getLogsForTag("ironSourceTest123").size();
    }
}
