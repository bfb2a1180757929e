/*
 * Shows full-screen interstitial ads for one Activity, trying AdMob first and falling back to
 * IronSource. The constructor backdates the stored last-ad time in the default SharedPreferences
 * and starts loading both networks. CallInterstitial chooses by location. The entry location shows
 * any ready ad at once. The resume and set locations also need more than 30 seconds since the last
 * recorded close, and resume additionally needs an earlier entry call. Open and close callbacks
 * from both networks go through setInterstitialShown, which blocks new calls while an ad is up and
 * stamps the close time, and the host activity forwards resume, pause and destroy to the matching
 * methods.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dalridex.classes.AppClass;
import com.dalridex.classes.GlavnaActivity;

public class InterstitialHelper {

    private InterstitialAd ad_mob_interstitialAd;

    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
    /**
     * Minimum gap in milliseconds (30 seconds) between a recorded ad close and the next resume or
     * set ad; the entry location does not check it.
     */
    private final long MIN_TIME_BETWEEN_ADS = 30000;
    private boolean interstitialOnNonEntryLocationCalled = false;
    private boolean interstitialOnEntryCalled = false;
    /**
     * True from an ad's open callback until its close callback; while true, CallInterstitial
     * refuses to show anything.
     */
    private boolean interstitialShown = false;

    public static final String INTERSTITIAL_ON_ENTRY = "INTERSTITIAL_ON_ENTRY";
    public static final String INTERSTITIAL_ON_RESUME = "INTERSTITIAL_ON_RESUME";
    public static final String INTERSTITIAL_ON_SET = "INTERSTITIAL_ON_SET";

    public Activity activityInstance = null;
    private boolean superSonicInitialized = false;
    private String mUserIdd ="UserRingtones";
    private boolean faceInterstitialLoaded = false;

    boolean chartboostInitialized = false;

    /**
     * Set true whenever an ad opens, so that only the first close after it records a fresh
     * timestamp.
     */
    boolean minTimeDifferenceActive=true;

    String	androidOS = Build.VERSION.RELEASE;;
    /**
     * Static, so other classes can read it; CallInterstitial clears it on each call and sets it
     * only when it actually issues a show call on either network.
     */
    public static boolean f_prikazanInterstitial;
    SharedPreferences sp;
    /**
     * The activity must be non-null here, since it is used for the preferences and for both SDK
     * initialisations before any null check.
     */
    public InterstitialHelper(Activity activityInstance) {

        super();
        LogToConsole("----> Interstitial helper initialized");
        this.activityInstance = activityInstance;
        interstitialShown = false;

        long systemTime = System.currentTimeMillis();
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);

        // Backdate the last-shown time so the first ad is not held back by the minimum interval
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, systemTime - MIN_TIME_BETWEEN_ADS - 100).apply();

        loadInterstitialsOnStart();
    }

    /**
     * Both networks' listeners call this with true on open and false on close. An open re-arms the
     * timestamp; a close stores the current time only if an open came since the last stamp, so the
     * interval is measured from the end of the ad that was shown.
     */
    public void setInterstitialShown(boolean setAsShown){

        interstitialShown = setAsShown;
        if (setAsShown){
            minTimeDifferenceActive=true;

            // The cast requires the helper's activity to be a GlavnaActivity, or every ad open
            // throws ClassCastException.
            if (activityInstance != null){
                ((GlavnaActivity)activityInstance).setujDefaultStanje();

            }
        }
        else{

            long systemTime = System.currentTimeMillis();
            if (minTimeDifferenceActive) {
                sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, systemTime).apply();
            }
                minTimeDifferenceActive=false;
        }
    }

    /**
     * Only the AdMob and IronSource calls request ads; the other two calls have no effect beyond
     * their empty bodies.
     */
    private void loadInterstitialsOnStart() {

        loadChartboostAppInterstitial();
        loadGoogleAdmobInterstitial();
        loadAddToApp();
        loadIronSOurce();
    }

    private void loadIronSOurce() {

        Log.e("ironSourceTest123","onInterstitialAdLoadFailed: loadIronSource");
        // Init must come before the listener is set and before the first loadInterstitial below;
        // after that, IronSource keeps one interstitial requested and reloads it after each close.
        IronSource.init(activityInstance,"YOUR_IRONSOURCE_APP_KEY");
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

                Log.e("ironSourceTest123","onInterstitialAdLoadFailed: loaded");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                Log.e("ironSourceTest123","onInterstitialAdLoadFailed: " + ironSourceError);
            }

            @Override
            public void onInterstitialAdOpened() {
                setInterstitialShown(true);
            }

            // Requesting the next ad right after a close keeps one ready for CallInterstitial's
            // fallback path.
            @Override
            public void onInterstitialAdClosed() {
                setInterstitialShown(false);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }

    private void loadAddToApp() {
        setListenersForAddToApp();
    }

    private void loadChartboostAppInterstitial() {

        LogToConsole("----> ChartBoost loading");
    }



    private void loadGoogleAdmobInterstitial() {

        LogToConsole("----> AdMOb loading....");




        // The ad object and its listener are created once; later calls only issue a new request.
        if (ad_mob_interstitialAd == null) {

            MobileAds.initialize(activityInstance, "YOUR_ADMOB_APP_ID");
            ad_mob_interstitialAd = new InterstitialAd(activityInstance);
            ad_mob_interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            setListenersForAdMobInterstitial();
        }

        // Requests only when the ad is neither loading nor loaded, so the repeated calls from
        // CallInterstitial and onAdClosed never stack requests or replace a ready ad.
        if (!ad_mob_interstitialAd.isLoading() && !ad_mob_interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(false)
                    .setIsDesignedForFamilies(false)
                    .build();

            ad_mob_interstitialAd.loadAd(adRequest);
        }


    }

    private void setListenersForAdMobInterstitial() {

        ad_mob_interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                LogToConsole("----> Ad mob loaded");
            }

            @Override
            public void onAdOpened() {

                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }

            @Override
            public void onAdClosed() {

                // The 500 ms delay keeps interstitialShown true briefly after the close, so a
                // CallInterstitial made within that window is rejected. The Handler needs a thread
                // with a Looper.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);

                LogToConsole("----> Ad mob closed");

                // Starts the next AdMob request immediately; the load guard turns this into a
                // no-op if one is already pending.
                loadGoogleAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                LogToConsole("----> Ad mob failed to load");

            }
        });

    }



    /**
     * The activity argument is only checked for null; neither network's show call uses it.
     */
    public void CallInterstitial(Activity activityInstance, String location){

        // Cleared first so it reflects only this call's outcome.
        f_prikazanInterstitial =false;

        Log.e("###" , androidOS);

        // Devices whose release string is exactly "4.4.2" never get an ad from this helper.
        if (androidOS.equals("4.4.2")){
            return;
        }

        // While this AppClass flag is set, every call returns here; this class never clears it.
        if (AppClass.onCreatedShowed){
            return;
        }

        LogToConsole("----> Interstitial helper CallInterstitial called for location " + location);

        // Proceeds only when no ad is up and both activities are non-null; otherwise it logs the
        // first failing condition, checked in that order, and returns.
        if (!interstitialShown && this.activityInstance != null && activityInstance != null){

        }
        else{
            LogToConsole("----> Interstitial helper can't show interstitial");
            if (interstitialShown){
                LogToConsole("----> Interstitial is allready shown");
            }
            else if (this.activityInstance == null){
                LogToConsole("----> Activity instance for interstitial helper is null");
            }
            else if (activityInstance == null){
                LogToConsole("----> Activity for presenting interstitial helper is null");
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        // With nothing stored, the default gives 30100 ms, just over the minimum, matching the
        // constructor's backdating. Example: with a close stored at t=100000, a call at t=125000
        // gives 25000, so resume and set show nothing; a call at t=131000 gives 31000 and they
        // proceed.
        long timeAfterLastCall = currentTime - sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100);

        LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + timeAfterLastCall);


        // The entry location shows regardless of elapsed time and records that entry was seen,
        // which the resume branch requires.
        if (location.equals(INTERSTITIAL_ON_ENTRY)){

            Log.e("!!j","INTERSTITIAL_ON_SET");
            interstitialOnEntryCalled = true;

            if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()){

                loadChartboostAppInterstitial();

                if(ad_mob_interstitialAd.isLoaded()){
                    f_prikazanInterstitial =true;
                    ad_mob_interstitialAd.show();
                }

            }else{
                // Fallback path: start an AdMob load for later, then show IronSource if it is
                // ready, or request it otherwise.
                loadChartboostAppInterstitial();
                loadGoogleAdmobInterstitial();
                if (IronSource.isInterstitialReady()){
                    f_prikazanInterstitial =true;
                    IronSource.showInterstitial();
                }else{
                    IronSource.loadInterstitial();
                }

                // Cleared so that a close arriving without a new open does not restamp the time;
                // an open from the IronSource show above sets it true again.
                minTimeDifferenceActive=false;
            }

        }else if(location.equals(INTERSTITIAL_ON_RESUME)){

            if (timeAfterLastCall > MIN_TIME_BETWEEN_ADS){
                // Resume is ignored until an entry call has happened on this instance.
                if (interstitialOnEntryCalled){
                    interstitialOnNonEntryLocationCalled = true;

                    if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()){

                        loadChartboostAppInterstitial();
                        f_prikazanInterstitial=true;
                        ad_mob_interstitialAd.show();

                    }else{
                        LogToConsole("----> faceInterstitial 2....");

                        loadChartboostAppInterstitial();

                        loadGoogleAdmobInterstitial();
                        if (IronSource.isInterstitialReady()){
                            f_prikazanInterstitial =true;
                            IronSource.showInterstitial();
                        }else{
                            IronSource.loadInterstitial();
                        }

                    }

                }
            }

        }else if(location.equals(INTERSTITIAL_ON_SET)){


            // Makes the same AdMob-then-IronSource choice as resume, but without needing an
            // earlier entry call.
            if (timeAfterLastCall > MIN_TIME_BETWEEN_ADS){


                Log.e("!!j","INTERSTITIAL_ON_SET");
                interstitialOnNonEntryLocationCalled = true;

                if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()){

                    loadChartboostAppInterstitial();
                    f_prikazanInterstitial=true;
                    ad_mob_interstitialAd.show();

                }else{
                    loadChartboostAppInterstitial();
                    loadGoogleAdmobInterstitial();
                    if (IronSource.isInterstitialReady()){
                        f_prikazanInterstitial =true;
                        IronSource.showInterstitial();
                    }else{
                        IronSource.loadInterstitial();
                    }


                }

            }

        }

    }


    private void LogToConsole(String log){
    }

    private void setListenersForAddToApp() {

    }

    private void setListenersForChartBoost() {
    }


    /**
     * IronSource needs resume and pause forwarded from the host activity's lifecycle.
     */
    public void onResume(Activity activity){


        IronSource.onResume(activity);
    }

    public void onStart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onPause(Activity activity){

        IronSource.onPause(activity);
    }

    public boolean onBackPressed(){
        return false;
    }

    /**
     * With the activity cleared, later CallInterstitial calls stop at the null check and
     * setInterstitialShown no longer calls into the activity.
     */
    public void onDestroy() {

        LogToConsole("----> Interstitial helper onDestroy called");
        activityInstance = null;
    }

}
