// Stand-in for Facebook Audience Network: a native ad that never fills, so it has no assets.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}

    public NativeAdLoadConfig buildLoadAdConfig() { return new NativeAdLoadConfig(); }

    /**
     * Never requests an ad, unlike the real SDK: a set listener gets onError, code 1001, on the
     * main looper; isAdLoaded stays false.
     */
    public void loadAd(NativeAdLoadConfig config) {
        final NativeAdListener l = config.listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, new AdError(1001, "No fill")));
        }
    }

    public boolean isAdLoaded() { return false; }
    public void unregisterView() {}
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {}

    /** buildLoadAdConfig() gives this; build() returns it as the config. */
    public static final class NativeAdLoadConfig {
        private NativeAdListener listener;

        public NativeAdLoadConfig withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public NativeAdLoadConfig build() { return this; }
    }
}
