/*
 * Shows a fixed medium-rectangle AdMob banner in a ViewGroup supplied by the caller, with no
 * second network. The constructor calls loadBanner, which requests the ad and schedules
 * bannerRunnable. If bannerLoaded is still false 15 seconds later, the banner is destroyed and
 * requested again, and this repeats until a load succeeds. Opening the ad also triggers a fresh
 * load, and onDestroy cancels the pending check and releases the AdView.
 */
package com.helper.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerRectHelper {
    private AdView adMobbannerView;
    private Activity activityInstance = null;
    /**
     * 15000 ms, that is 15 s, between a request and the check that retries it.
     */
    private final int BANNER_REFRESH_TIME = 15000;
    private boolean bannerLoaded = false;
    ViewGroup parrentViewForBanner = null;
    Handler bannerHandler = new Handler();
    /**
     * Posted once per loadBanner call; after a successful load it finds bannerLoaded true and does
     * nothing, so a loaded banner is not refreshed on a timer.
     */
    Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if(!bannerLoaded)
            {
                destroyBanner();
                loadBanner();
            }
        }
    };

    public BannerRectHelper(Activity activity, ViewGroup viewGroup)
    {
        LogToConsole("----> Banner helper initialized");
        activityInstance = activity;
        parrentViewForBanner = viewGroup;
        loadBanner();
    }

    private void loadBanner() {
        bannerLoaded = false;
        adMobbannerView = new AdView(activityInstance);
        // MEDIUM_RECTANGLE is AdMob's fixed 300x250 dp size, unlike the width-based adaptive size
        // in BannerHelper.
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        adMobbannerView.setAdSize(adSize);
        adMobbannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        if(activityInstance == null || parrentViewForBanner == null)
        {
            LogToConsole("Activity or view for banner are null");
            return;
        }
        if(parrentViewForBanner instanceof ViewGroup == false)
        {
            LogToConsole("parrentViewForBanner must be instance of view group");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(false)
                .setIsDesignedForFamilies(false)
                .build();
        adMobbannerView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                LogToConsole("AdmobBannerLoaded");
                // Empties the container before adding the AdView, so only one banner is shown.
                removeBannerViewFromParrent();
                parrentViewForBanner.addView(adMobbannerView);
                bannerLoaded = true;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogToConsole("AdmobBanner failed to load");
                // No retry here; the pending bannerRunnable performs it when the delay elapses.
                bannerLoaded = false;
            }

            @Override
            public void onAdOpened()
            {
                destroyBanner();
                loadBanner();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication()
            {

            }
        });
        adMobbannerView.loadAd(adRequest);
        // Each load posts its own check, and destroyBanner removes any queued one first, so
        // reloads from the runnable or from onAdOpened never leave two checks queued.
        bannerHandler.postDelayed(bannerRunnable,BANNER_REFRESH_TIME);
    }
    private void removeBannerViewFromParrent()
    {
        if(adMobbannerView!=null)
        {
            if (adMobbannerView.getParent()!=null)
            {
                ((ViewGroup)adMobbannerView.getParent()).removeView(adMobbannerView);
            }
            // Clearing all children also removes any other views the caller placed in the
            // container.
            parrentViewForBanner.removeAllViews();
        }
    }
    private void destroyBanner()
    {
        bannerLoaded = false;
        removeBannerViewFromParrent();
        if (adMobbannerView!=null)
        {
            adMobbannerView.destroy();
        }
        bannerHandler.removeCallbacks(bannerRunnable);
    }
    public void onDestroy()
    {
        destroyBanner();
    }
    private void LogToConsole(String s)
    {
    }
}
