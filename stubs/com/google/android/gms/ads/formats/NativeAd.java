// Stand-in for Google Mobile Ads (AdMob): native ad base, holding the Image asset type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
