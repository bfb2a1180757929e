package com.dalridex.classes;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.openappads.AppOpenManager;

public class AppClass extends Application {
    public static Context appContext;
    /**
     * Set by InnerRecevier when the home key takes the app away; GlavnaActivity.onResume then
     * shows the app-open ad once and clears it.
     */
    public static boolean onResumeFlag = false;
    /**
     * Set when the app-open ad was shown at a cold start; the interstitial helpers read it so no
     * second ad follows at once.
     */
    public static boolean onCreatedShowed = false;
    public static AppOpenManager appOpenManagerResume;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything reads it, RandomSounds.init_transSounds among them.
        appContext = getApplicationContext();
        // Flurry is built here, once per process, before RandomSounds logs any event.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(this, "YOUR_FLURRY_API_KEY");
        appOpenManagerResume = new AppOpenManager(this);
    }
}
