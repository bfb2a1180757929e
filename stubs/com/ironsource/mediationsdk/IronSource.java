// Stand-in for IronSource mediation: SDK entry points whose loads always fail (no fill).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static InterstitialListener interstitialListener;

    private IronSource() {}

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Unlike the real SDK, loads here never fetch an ad: banner and interstitial loads both post a
     * failure with code 509 to the main looper.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.listener != null) banner.listener.onBannerAdLoadFailed(noFill());
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }

    public static void loadInterstitial() {
        post(() -> {
            InterstitialListener l = interstitialListener;
            if (l != null) l.onInterstitialAdLoadFailed(noFill());
        });
    }

    public static boolean isInterstitialReady() { return false; }
    public static void showInterstitial() {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private static IronSourceError noFill() { return new IronSourceError(509, "No ads to show"); }
}
