/*
 * Loads one AdMob native ad for each entry of RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST and
 * keeps it under that list position; getNativeAdView wraps a loaded ad in a view for the adapter.
 * loadingPositions keeps a slot from being requested twice at once, and loads and destroys are
 * reported by position through NativeAdsManagerInterface. A failure schedules one shared retry
 * after 15 s, which onPause cancels and onResume replaces with an immediate reload of the missing
 * slots. With adsEnabled false nothing is requested and every slot gets null.
 */
package com.helper.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapters.RingtonesCustomListAdapter;
import com.dalridex.classes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** AdMob native ads for the list's ad slots; a slot whose load failed is tried again while in front. */
public class NativeAdsManager {
    public interface NativeAdsManagerInterface {
        void nativeAdLoaded(int positionInList);

        void nativeAdDestroyed(int positionInList);
    }

    /**
     * Delay in ms between a failed load and the next attempt.
     */
    private final int NATIVE_AD_RETRY_TIME = 15000;
    Activity activity;
    NativeAdsManagerInterface nativeAdsManagerInterface;
    boolean adsEnabled;
    /**
     * Set by the first LoadNativeAds with ads on, so onResume starts no loading before the host
     * has asked for it.
     */
    boolean loadRequested = false;
    /**
     * Keeps retries from being scheduled while the activity is in the background.
     */
    boolean paused = false;
    /**
     * Ads stay here until onDestroy; a slot that has an ad is not requested again.
     */
    HashMap<Integer, UnifiedNativeAd> loadedAds = new HashMap<>();
    HashSet<Integer> loadingPositions = new HashSet<>();
    /**
     * Handler() binds to the looper of the thread that creates the manager.
     */
    Handler retryHandler = new Handler();
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            LoadNativeAds();
        }
    };

    public NativeAdsManager(Activity activity, boolean adsEnabled) {
        this.activity = activity;
        this.adsEnabled = adsEnabled;
    }

    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    /** Requests an ad for every slot that has none and is not loading one. */
    public void LoadNativeAds() {
        if (!adsEnabled)
            return;
        loadRequested = true;
        for (int position : RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST)
            if (!loadedAds.containsKey(position) && loadingPositions.add(position))
                LoadNativeAd(position);
    }

    private void LoadNativeAd(final int positionInList) {
        // Each slot gets its own AdLoader, and its listeners capture that slot's position.
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_UNIT_ID");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                loadingPositions.remove(positionInList);
                // LoadNativeAds never requests a slot that already holds an ad, so this put does
                // not replace one.
                loadedAds.put(positionInList, unifiedNativeAd);
                if (nativeAdsManagerInterface != null)
                    nativeAdsManagerInterface.nativeAdLoaded(positionInList);
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clears the mark so that the retry, which calls LoadNativeAds, requests this slot
                // again.
                loadingPositions.remove(positionInList);
                // While paused no retry is posted; onResume reloads instead.
                if (!paused) {
                    // One pending retry serves every failed slot.
                    retryHandler.removeCallbacks(retryRunnable);
                    retryHandler.postDelayed(retryRunnable, NATIVE_AD_RETRY_TIME);
                }
            }
        });
        builder.build().loadAd(new AdRequest.Builder()
                .tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());
    }

    /** The loaded native ad's view for that ad slot of the list, or null when none is loaded. */
    public View getNativeAdView(int positionInList) {
        UnifiedNativeAd ad = loadedAds.get(positionInList);
        if (ad == null)
            return null;
        // A fresh view is built on each call, so the same ad can be bound to several views as the
        // list rebuilds its slots.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        // The layout is inflated into the UnifiedNativeAdView so that the asset views registered
        // below are its descendants.
        View.inflate(activity, R.layout.list_ad_item, adView);
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        TextView callToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        // The icon asset is optional; without it the layout's image stays.
        if (ad.getIcon() != null)
            icon.setImageDrawable(ad.getIcon().getDrawable());
        // As in AdMobNativeFullScreenInterstitial, the ad is set after its asset views.
        adView.setNativeAd(ad);
        return adView;
    }

    public void onPause() {
        paused = true;
        // Cancels the pending retry; a load already in flight still completes and can fill its
        // slot.
        retryHandler.removeCallbacks(retryRunnable);
    }

    /** Back in front, the slots still without an ad are tried again. */
    public void onResume() {
        paused = false;
        // Reloads only if loading was asked for before; slots that failed while paused are
        // requested here.
        if (loadRequested)
            LoadNativeAds();
    }

    /** Runs after onPause, so no retry is pending any more. */
    public void onDestroy() {
        // Iterates over a copy of the keys because the loop removes entries from loadedAds; each
        // ad is destroyed and its position is reported to the host.
        for (int position : new ArrayList<>(loadedAds.keySet())) {
            loadedAds.remove(position).destroy();
            if (nativeAdsManagerInterface != null)
                nativeAdsManagerInterface.nativeAdDestroyed(position);
        }
    }
}
