// Stand-in for Google Mobile Ads (AdMob): SDK start-up, which does nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, String appId) {}
}
