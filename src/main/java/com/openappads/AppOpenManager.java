/*
 * Tracks the started activity through lifecycle callbacks on the Application and keeps one AdMob
 * app-open ad ready to show over it. The constructor registers the callbacks and starts the first
 * load; the load callback stores the ad, and showAdIfAvailable shows it over currentActivity when
 * both exist, drops the reference, and requests the next ad.
 */
package com.openappads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Keeps one AdMob app-open ad loaded and shows it over the activity in front. */
public class AppOpenManager {
    Application application;
    AppOpenAd appOpenAd = null;
    Activity currentActivity = null;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The most recently started activity becomes the one an ad shows over.
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any destroy clears it, even of an activity that is no longer the current one, so
                // no ad can show until another activity starts.
                currentActivity = null;
            }
        });
        LoadAd();
    }

    private void LoadAd() {
        AppOpenAd.load(application, "YOUR_ADMOB_APP_OPEN_UNIT_ID", new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    /** Shows the loaded ad, which is used once; either way the next one is loaded. */
    public void showAdIfAvailable() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            });
            // Cleared right after show, so the same ad object is never shown twice.
            appOpenAd = null;
        }
        LoadAd();
    }
}
