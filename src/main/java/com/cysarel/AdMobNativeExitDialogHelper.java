package com.cysarel;

import android.app.Activity;

import com.helper.interstitial.InterstitialHelperNativeAdOnly;

/**
 * The exit prompt's AdMob native source: the same full-screen native helper that the entry uses,
 * under the name ExitDialog knows it by.
 */
public class AdMobNativeExitDialogHelper extends InterstitialHelperNativeAdOnly {

    public AdMobNativeExitDialogHelper(Activity activityInstance) {
        super(activityInstance);
    }

    /** Closes the native prompt if it is showing. */
    public void closeAdmobNative() {
        // The helper's own back-press handling does the closing.
        onBackPressed();
    }
}
