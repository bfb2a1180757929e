// Stand-in for Google Mobile Ads (AdMob): ad events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdClicked() {}
    public void onAdLeftApplication() {}
    public void onAdFailedToLoad(int errorCode) {}
    /** The stand-ins call this form; by default it hands the code to the int form. */
    public void onAdFailedToLoad(LoadAdError error) { onAdFailedToLoad(error.getCode()); }
}
