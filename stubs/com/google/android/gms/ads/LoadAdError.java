// Stand-in for Google Mobile Ads (AdMob): the error a failed load reports (3 = no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }
}
