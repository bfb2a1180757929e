// Stand-in for Facebook Audience Network: a banner view that never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdView(Context context, String placementId, AdSize adSize) { super(context); }

    public AdViewLoadConfig buildLoadAdConfig() { return new AdViewLoadConfig(); }

    /**
     * Never requests an ad, unlike the real SDK: a set listener gets onError, code 1001, on the
     * main looper.
     */
    public void loadAd(AdViewLoadConfig config) {
        final AdListener l = config.listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, new AdError(1001, "No fill")));
        }
    }

    /** buildLoadAdConfig() gives this; build() returns it as the config. */
    public static final class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) { this.listener = listener; return this; }
        public AdViewLoadConfig build() { return this; }
    }
}
