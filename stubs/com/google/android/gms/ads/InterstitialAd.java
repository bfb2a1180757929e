// Stand-in for Google Mobile Ads (AdMob): an interstitial that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Requests nothing, unlike the real SDK; every load fails, code 3.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }

    public boolean isLoaded() { return false; }
    public boolean isLoading() { return false; }
    public void show() {}
}
