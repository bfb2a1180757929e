// Stand-in for Google Mobile Ads (AdMob): full-screen ad events, all empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdShowedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
}
