/*
 * Shows an AdMob anchored adaptive banner inside a ViewGroup supplied by the caller, and falls
 * back to an ironSource banner when AdMob fails. The constructor initializes ironSource and calls
 * loadBanner. AdMob's listener then either attaches the loaded AdView or calls
 * initIronSourceBanner. That fallback also schedules bannerRunnable, which after 15 seconds
 * retries AdMob only if neither network has set bannerLoaded. Both networks share the handler, the
 * flag and the container, and onDestroy must be called when the Activity ends to cancel the retry
 * and release the AdView.
 */
package com.helper.banner;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerHelper
{

    private AdView adMobbannerView;
    private Activity activityInstance = null;
    /**
     * Delay in milliseconds (15000 ms = 15 s) before bannerRunnable checks whether the fallback
     * load produced a banner.
     */
    private final int BANNER_REFRESH_TIME = 15000;
    /**
     * Set true by either network's load callback and cleared by loadBanner and destroyBanner;
     * bannerRunnable reads it to decide whether to retry.
     */
    private boolean bannerLoaded = false;
    ViewGroup parrentViewForBanner = null;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so construct it
     * on the UI thread for the retry to run there.
     */
    Handler bannerHandler = new Handler();
    Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Retries only while nothing has loaded; a loaded ironSource banner keeps the flag
            // true, so it stays in place until onDestroy.
            if(!bannerLoaded)
            {
                destroyBanner();
                loadBanner();
            }
        }
    };

    public BannerHelper(Activity activity,ViewGroup viewGroup)
    {
        // ironSource is initialized here for the banner unit only; initIronSourceBanner relies on
        // this having run before it creates a banner.
        IronSource.init(activity,"YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        LogToConsole("----> Banner helper initialized");
        activityInstance = activity;
        parrentViewForBanner = viewGroup;
        loadBanner();
    }
    /**
     * Converts the screen width from pixels to density-independent pixels and asks AdMob for an
     * anchored adaptive size of that width in the current orientation; for example, 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
    private void loadBanner()
    {
        // Each call builds a fresh AdView; the shown callers other than the constructor release
        // the previous one first through destroyBanner.
        bannerLoaded = false;
        adMobbannerView = new AdView(activityInstance);
        AdSize adSize = getAdSize(activityInstance);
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
                // Clears the container before adding, so a leftover ironSource layout or an
                // earlier AdView is not shown beside the new one.
                removeBannerViewFromParrent();
                parrentViewForBanner.addView(adMobbannerView);
                bannerLoaded = true;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogToConsole("AdmobBanner failed to load");
                bannerLoaded = false;
                // On AdMob failure the ironSource banner is tried instead; the next AdMob attempt
                // comes later through bannerRunnable.
                initIronSourceBanner();
            }

            @Override
            public void onAdOpened()
            {
                // Opening the ad replaces it with a newly requested banner.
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
    }
    /**
     * Detaches the current AdView from whatever parent holds it, then empties the container, which
     * also removes any ironSource layout; when no AdView exists yet, nothing is removed.
     */
    private void removeBannerViewFromParrent()
    {
        if(adMobbannerView!=null)
        {
            if (adMobbannerView.getParent()!=null)
            {
                ((ViewGroup)adMobbannerView.getParent()).removeView(adMobbannerView);
            }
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
        // Cancels a pending retry so it cannot reload after destroy or queue a second run.
        bannerHandler.removeCallbacks(bannerRunnable);
    }
    public void onDestroy()
    {
        destroyBanner();
    }
    private void LogToConsole(String s)
    {
        Log.w(getClass().getSimpleName(),s);
    }
        IronSourceBannerLayout irBanner;
    private void initIronSourceBanner() {
        Log.e("irbanner123", "initIronSourceBanner: " );
            // SMART lets ironSource pick the banner size; the layout is added to the container
            // before loading so it appears once filled.
            irBanner = IronSource.createBanner(activityInstance, ISBannerSize.SMART);
            parrentViewForBanner.addView(irBanner);
            irBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    bannerLoaded = true;
                    Log.e("irbanner123", "onBannerAdLoaded:" );
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    Log.e("irbanner123", "onBannerAdLoadFailed: "+ironSourceError);
                    bannerLoaded = false;
                    // The view change is posted to the UI thread, since the callback's thread is
                    // not assumed to be the UI thread.
                    activityInstance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parrentViewForBanner.removeAllViews();
                        }
                    });

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            IronSource.loadBanner(irBanner);
        // Schedules a one-shot check: if this ironSource load has not succeeded within 15 s,
        // bannerRunnable destroys everything and starts over with AdMob.
        bannerHandler.postDelayed(bannerRunnable,BANNER_REFRESH_TIME);
    }
}
