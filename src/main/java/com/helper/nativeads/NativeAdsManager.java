package com.helper.nativeads;

import android.app.Activity;
import android.view.View;

public class NativeAdsManager {
    public interface NativeAdsManagerInterface {
        void nativeAdLoaded(int positionInList);

        void nativeAdDestroyed(int positionInList);
    }

    Activity activity;
    NativeAdsManagerInterface nativeAdsManagerInterface;

    public NativeAdsManager(Activity activity, boolean enabled) {
        this.activity = activity;
    }

    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    public void LoadNativeAds() {
    }

    /** The loaded native ad's view for that ad slot of the list, or null when none is loaded. */
    public View getNativeAdView(int positionInList) {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
