/*
 * Full-screen overlay that loads one AdMob unified native ad into its own inflated layout and
 * shows it on demand in place of a standard interstitial. LoadNativeAd starts the request.
 * NativeAdLoadedListener then fills the asset views, sets adLoaded and starts a 59-minute timer
 * that clears adLoaded, so a stale ad reports as not loaded. ShowInterstitial and
 * CloseInterstititial toggle visibility, stop that timer and report to the
 * AdMobNativeFullScreenInterface. That listener must be set before loading, because every callback
 * calls it without a null check, and onDestroy cancels the timer and destroys the ad.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dalridex.classes.R;

public class AdMobNativeFullScreenInterstitial extends RelativeLayout
{
    public static long interstitialBlockTime = 2000;
    Context context = null;
    Handler handlerForAdmobInvalidation = new Handler();
    /**
     * The runnable only clears adLoaded; the views keep showing the old ad's content.
     */
    Runnable runnableForAdmobInvalidation = new InvalidationTimeout();
    /**
     * After this delay isNativeAdLoaded returns false, so the caller knows to request a new ad.
     */
    long timeForAdmobInvalidation  = 3540000;//59 min
    private String nativeAdID;
    private UnifiedNativeAd nativeUnifiedAd;
    private Activity activity;
    private UnifiedNativeAdView native_unified_ad_wrap;
    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    ImageView ad_icon;
    View ad_content_wrap;
    View dialog_x;
    MediaView mediaView;
    private View main_view_wrapper;
    AdLoader adLoader;
    AdLoader.Builder builder;
    boolean adLoaded = false;
    AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;

    /**
     * Every constructor runs init, so the overlay starts inflated and hidden however it is
     * created.
     */
    public AdMobNativeFullScreenInterstitial(Context cotext) {
        super(cotext);
        this.context = cotext;
        init();
    }

    private void StartInvalidationHandler()
    {
        // Cancels any earlier timer first, so only one invalidation is pending at a time.
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation,timeForAdmobInvalidation);
    }

    public interface AdMobNativeFullScreenInterface
    {
        void onInterstitalShown();
        void onInterstitialLoaded();
        void onInterstitialClosed();
        void onInterstitialFailedToLoad();
        void OnNativeOpened();
    }
    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobInterstitialInterface)
    {
        this.adMobNativeFullScreenInterface = adMobInterstitialInterface;
    }
    public void LoadNativeAd(final Activity activity,String admobNativeAdID)
    {
        // Releases the previous ad and clears adLoaded before anything else; with a null activity
        // the old ad is still released but nothing new is requested.
        destroyAds();
        if(activity!=null)
        {
            this.activity = activity;
            this.nativeAdID = admobNativeAdID;
            builder = new AdLoader.Builder(activity, nativeAdID);
            builder.forUnifiedNativeAd(new NativeAdLoadedListener());
            // Video creatives start muted.
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                    .build());
            adLoader = builder.withAdListener(new AdLoadListener()).build();
            adLoader.loadAd(new AdRequest.Builder()
                    .tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());
            // Cancels the previous ad's timer; the new one starts in populateNativeUnifiedAdView
            // once content arrives.
            StopInvalidationHandler();
        }
    }
    class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            nativeUnifiedAd = unifiedNativeAd;
            populateNativeUnifiedAdView();
        }
    }
    class AdLoadListener extends AdListener
    {
        @Override
        public void onAdFailedToLoad(int i) {
            Log.e("nativeAdTest123", "onAdFailedToLoad: "+i );
            // The load failure is passed straight on; no retry is made here.
            adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
        }

        @Override
        public void onAdClosed()
        {
            super.onAdClosed();
            // Closing the native ad's own screen also hides this overlay and notifies the
            // listener.
            CloseInterstititial();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            adMobNativeFullScreenInterface.OnNativeOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    private void init()
    {
        // Passing this as the root attaches the layout to this view and returns this, so
        // view.findViewById and findViewById search the same tree.
        View view = View.inflate(context, R.layout.native_fullscreen_interstitial, this);
        main_view_wrapper = view.findViewById(R.id.main_view_wrapper);
        // Consumes every touch on the wrapper, so taps do not reach views behind the overlay while
        // it is shown.
        main_view_wrapper.setOnTouchListener(new TouchBlocker());
        native_unified_ad_wrap = view.findViewById(R.id.native_unified_ad_wrap);

        ad_headline = view.findViewById(R.id.ad_headline);
        // The selected state is what lets a TextView scroll as a marquee, if the layout sets that
        // ellipsizing.
        ad_headline.setSelected(true);
        ad_body = view.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);
        ad_icon = view.findViewById(R.id.ad_icon);
        mediaView = view.findViewById(R.id.media_view);
        ad_content_wrap = findViewById(R.id.ad_content_wrap);
        dialog_x = findViewById(R.id.tap_to_continue_label);
        dialog_x.setOnClickListener(new DismissClickListener());
        // Stays hidden until ShowInterstitial.
        setVisibility(GONE);
    }
    public void onDestroy()
    {
        StopInvalidationHandler();
        destroyAds();
    }
    private void StopInvalidationHandler()
    {
        handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
    }
    private void destroyAds()
    {
        if (nativeUnifiedAd != null)
        {
            nativeUnifiedAd.destroy();
            nativeUnifiedAd = null;
        }
        adLoaded = false;
    }
    private void populateNativeUnifiedAdView()
    {
        // Relies on nativeUnifiedAd having just been set by NativeAdLoadedListener, which is its
        // only caller.
        nativeUnifiedAd.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener());
        // Asset views are registered with the ad view before setNativeAd, so the SDK links those
        // views to the ad.
        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);
        ad_headline.setText(nativeUnifiedAd.getHeadline());
        ad_body.setText(nativeUnifiedAd.getBody());
        ad_call_to_action.setText(nativeUnifiedAd.getCallToAction());
        NativeAd.Image icon = nativeUnifiedAd.getIcon();
        if (icon != null) {
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(VISIBLE);
        } else {
            // An ad without an icon hides the icon slot rather than showing an earlier ad's image.
            ad_icon.setVisibility(GONE);
        }
        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);
        // adLoaded is set and the listener told only after all views are filled, so a caller
        // reacting to onInterstitialLoaded can show the overlay at once.
        adLoaded = true;
        adMobNativeFullScreenInterface.onInterstitialLoaded();
        // From here isNativeAdLoaded stays true for 59 minutes. Showing or closing the overlay
        // cancels the timer, which leaves the flag true until the next load or onDestroy.
        StartInvalidationHandler();
    }
    public boolean isNativeAdLoaded()
    {
        return adLoaded;
    }
    public  void CloseInterstititial()
    {
        StopInvalidationHandler();
        // Order matters here: hide the dismiss control, notify the listener, then hide the
        // overlay.
        dialog_x.setVisibility(GONE);
        adMobNativeFullScreenInterface.onInterstitialClosed();
        setVisibility(GONE);
    }
    public void ShowInterstitial()
    {
        StopInvalidationHandler();
        // The dismiss control is visible only while the overlay is shown.
        dialog_x.setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
        setVisibility(VISIBLE);
    }
    class DismissClickListener implements OnClickListener
    {
        @Override
        public void onClick(View view) {
            CloseInterstititial();
        }
    }
    public boolean isVisible()
    {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return getVisibility()==VISIBLE;
    }
    class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks
    {
        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
        }
    }
    class InvalidationTimeout implements Runnable
    {
        @Override
        public void run() {
            adLoaded = false;
        }
    }
    class TouchBlocker implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true marks the event handled, so it is not passed on.
            return true;
        }
    }
}
