package com.helper.nativeads;

import android.app.Activity;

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

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
