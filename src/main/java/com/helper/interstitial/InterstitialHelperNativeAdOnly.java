/*
 * Drives a full-screen native ad view that lives in the activity's layout, and relays its open and
 * close events to the registered InterstitialHelperInterface. LoadAllInterstititalsOnStart starts
 * the first load. CallInterstitial shows the ad only if it is already loaded; otherwise it starts
 * a load and returns false. onBackPressed closes a visible ad and consumes the key.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.util.Log;

import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;

public class InterstitialHelperNativeAdOnly {

    public Activity activityInstance = null;
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;
    /**
     * Must be set before the ad opens or closes, since both callbacks call it without a null
     * check.
     */
    InterstitialHelperInterface interstitialHelperInterface;


    public interface InterstitialHelperInterface{
        public void InterstitialClosed();
        public void ImageUseInterstitialFinished();
        public void OnNativeOpened();
    }

    public InterstitialHelperNativeAdOnly(Activity activityInstance) {
        this.activityInstance = activityInstance;
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface){
        this.interstitialHelperInterface=interstitialHelperInterface;
    }

    public void LoadAllInterstititalsOnStart(){
        loadNativeFullScreenInterstitial();
    }

    /**
     * Returns true only when the ad was shown. When the AppClass flag is set, this call is skipped
     * and the flag is cleared, so the next call can show.
     */
    public boolean CallInterstitial(Activity activity, String location) {
        if (AppClass.onCreatedShowed){
            AppClass.onCreatedShowed = false;
            return false;
        }

        Log.e("nativeInterstitial123","CallInterstitial: ");

        if (CustomNativeInterstitialReadyAnPlayed()){
            return true;
        }
        return false;
    }

    private void loadNativeFullScreenInterstitial() {

        if (activityInstance!=null){
            if (adMobNativeFullScreenInterstitial==null){
                // The activity's layout must contain this view, or the listener call below fails
                // on null.
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);

                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitalShown() {

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {

                    }

                    @Override
                    public void onInterstitialLoaded() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        // The view has closed itself. Dropping the reference forces the next load
                        // to look the view up again and reattach this listener.
                        adMobNativeFullScreenInterstitial=null;
                        interstitialHelperInterface.InterstitialClosed();
                    }

                    @Override
                    public void OnNativeOpened() {
                        interstitialHelperInterface.OnNativeOpened();
                    }
                });
            }
            // Each call requests a new native ad, whether or not the view was just looked up.
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance,"YOUR_ADMOB_NATIVE_UNIT_ID");
        }

    }

    /**
     * A miss starts a load so that a later call can succeed.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial!= null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()){
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }
        loadNativeFullScreenInterstitial();
        return false;
    }

    /**
     * Returns true when it closed the ad, telling the caller the back press is already handled.
     */
    public boolean onBackPressed(){
        if (adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isVisible()){
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }return false;
    }

}
