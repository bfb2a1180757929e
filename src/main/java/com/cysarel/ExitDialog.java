/*
 * Wraps the activity's exit prompt in ads, using four variants: a native ad shown through
 * AdMobNativeExitDialogHelper, an AdMob banner in a dialog, a Facebook native ad inflated into a
 * container in the activity's own layout, and a Facebook banner in a dialog. The constructor
 * starts every load, and the load listeners record readiness in loadedAds. showExitDialog works as
 * a toggle: one call picks the next variant in a rotation, and the next call closes them all. When
 * the chosen variant is not ready, each show method counts a hop in notShowed and passes to the
 * next variant in the cycle native, AdMob banner, Facebook native, Facebook banner, until the
 * AdMob banner step ends the chain. showedExit is shared state that the dismiss and close paths
 * clear, which keeps the toggle in step.
 */
package com.cysarel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dalridex.classes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExitDialog {
    /**
     * Static, so every instance shares it, and each loadFbNative call replaces it with a new ad
     * object.
     */
    public static NativeAd FB_nativeAd;

    private com.facebook.ads.AdView fbAdView;
    /**
     * Static and shared across instances; each constructor call replaces it, and it is placed into
     * the AdMob banner dialog's container.
     */
    public static AdView Adview2;

    Activity mActivity;
    /**
     * Both dialogs are built on their first show and then reused, so their listeners and banner
     * views are set up once.
     */
    Dialog fbBanerDialog, admobBanerDialog;

    /**
     * Set from the activity's layout in inflateAd, so it stays null until the Facebook native
     * variant has been shown once; closeFBNative checks for that.
     */
    private com.facebook.ads.NativeAdLayout nativeAdLayout;

    private androidx.constraintlayout.widget.ConstraintLayout FBN_adView;

    AdMobNativeExitDialogHelper adMobNativeExitDialogHelper;

    /**
     * Readiness flags by index: 1 for the AdMob banner, 2 for the Facebook native ad and 3 for the
     * Facebook banner. The show methods read them to decide whether to display or to fall back.
     */
    boolean[] loadedAds;

    /**
     * True while an exit prompt counts as open; showExitDialog flips it, and the dismiss, cancel
     * and closed callbacks clear it so the next call opens a prompt instead of closing one.
     */
    private boolean showedExit = false;

    /**
     * Last variant picked by the rotation, from 1 to 4; it stays -1 until the first showExitDialog
     * call, which seeds it randomly.
     */
    int firstAd = -1;
    /**
     * Counts fallback hops within one show request. Each request starts it at 0; showAdmobExitBanner
     * also resets it and stops the chain once it passes 5.
     */
    int notShowed = 0;






    /**
     * Starts all four loads at once so the flags have time to be set before the user first asks to
     * exit. It also creates the native helper, which showNativeExitDialog and closeAdmobNative use
     * without a null check.
     */
    public ExitDialog(Activity activity){
        mActivity = activity;
        loadedAds = new boolean[4];
        for (int i = 0; i < loadedAds.length; i++) {
            loadedAds[i] = false;
        }
        // Registers a device hash with the Facebook SDK so that device receives test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        loadFbAd();
        loadNativeAdmob();
        loadAdmobBanner();

    }


    /**
     * Requests a new Facebook native ad and clears its flag first, so the ad cannot be shown again
     * until the new one is ready.
     */
    private void loadFbNative(){

        loadedAds[2] = false;
        FB_nativeAd = new NativeAd(mActivity, "xxxxx");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FbExitTest123","Native ad finished downloading all assets.");
                // The flag is set only here, after the media assets download, and not in
                // onAdLoaded, so showFbNativeExitDialog waits for the full media.
                loadedAds[2] = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbExitTest123","Native ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FbExitTest123","Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FbExitTest123","Native ad clicked!");


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FbExitTest123","Native ad impression logged!");

            }
        };
        // Loading is asynchronous; the result arrives later through the listener above.
        FB_nativeAd.loadAd(
                FB_nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }





    /**
     * Shows the Facebook native variant by filling the container in the activity layout and making
     * it visible. When the media flag is not set, it counts a hop and falls back to the Facebook
     * banner dialog.
     */
    public void showFbNativeExitDialog(){
        if (loadedAds[2]) {
            if (FB_nativeAd.isAdLoaded()) {
                // inflateAd touches views, so the work is posted to the UI thread in case the
                // caller runs on another thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inflateAd(FB_nativeAd);
                        nativeAdLayout.setVisibility(View.VISIBLE);
                    }
                });

            }
        } else {
            notShowed++;
            custom_fb_exit();
        }


    }

    /**
     * Inflates a fresh exit layout into the activity's native container, binds the ad's text to
     * it, registers it for clicks and wires the cancel, exit and more buttons. The activity layout
     * must contain both the native container and the ad choices container, because both are looked
     * up there.
     */
    private void inflateAd(NativeAd nativeAd) {
        Log.e("!!!", "inflateAd");

        // Releases the previous view registration before this ad is registered against the new
        // view below.
        nativeAd.unregisterView();


        nativeAdLayout = mActivity.findViewById(R.id.fb_native_ad_container);
        androidx.constraintlayout.widget.ConstraintLayout adView = (androidx.constraintlayout.widget.ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.fb_exit_dialog_layout, nativeAdLayout, false);
        FBN_adView=adView;
        // Each call adds a fresh inflated view in place of the earlier one, so views do not stack
        // on repeat shows.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);



        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


        // Only the title and the call-to-action are clickable; the body text is not in the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        LinearLayout adChoicesContainer = mActivity.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view is added, so repeat shows do not add
        // more copies.
        AdOptionsView adOptionsView = new AdOptionsView(mActivity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Registers the newly inflated root with the media and icon views, so impressions and
        // clicks are tracked on the current view.
        nativeAd.registerViewForInteraction(FBN_adView, nativeAdMedia, nativeAdIcon, clickableViews);

        Button cancel_btn=adView.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Cancel removes the views and requests a new native ad, which clears flag 2
                    // until the media downloads. An exit request before then falls back to the
                    // Facebook banner.
                    nativeAdLayout.removeAllViews();
                    loadFbNative();
                    showedExit = false;

            }
        });
        Button exit_btn=adView.findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Exit ends the hosting activity.
                 mActivity.finish();

            }
        });
        Button more_btn=adView.findViewById(R.id.more_btn);
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from starting the view intent, such as when no app can handle it, are
                // swallowed so the prompt still closes.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/dev?id=1234567890123456789")));
                    mActivity.startActivity(intent);
                } catch (Exception e) {

                }
                // More hides the container but neither removes its views nor loads a new ad, so
                // the same ad stays registered for the next show.
                closeFBNative();
                showedExit = false;
            }
        });

        // The colours are set in code after inflation, so they override whatever the layout
        // defines.
        adView.findViewById(R.id.native_exit_background).setBackgroundColor(Color.parseColor("#000000"));
        ((androidx.cardview.widget.CardView)adView.findViewById(R.id.native_exit_card_background)).setCardBackgroundColor(Color.parseColor("#ffffff"));
        ((TextView)adView.findViewById(R.id.exit_title)).setTextColor(Color.parseColor("#2e2c2c"));
        cancel_btn.setBackgroundColor(Color.parseColor("#bfbaba"));
        cancel_btn.setTextColor(Color.parseColor("#5c5858"));
        exit_btn.setBackgroundColor(Color.parseColor("#bfbaba"));
        exit_btn.setTextColor(Color.parseColor("#5c5858"));
        more_btn.setBackgroundColor(Color.parseColor("#bfbaba"));
        more_btn.setTextColor(Color.parseColor("#5c5858"));
    }



    /**
     * Shows the Facebook banner in a reusable dialog when flag 3 is set; otherwise it counts a hop
     * and falls back to the native helper variant.
     */
    public void custom_fb_exit() {
        if (loadedAds[3]) {

            // The dialog and its banner are set up only on the first show with a loaded banner;
            // later shows reuse both.
            if(fbBanerDialog==null) {
                fbBanerDialog = new Dialog(mActivity);

                fbBanerDialog.setContentView(R.layout.custom_exit_dialog);
                fbBanerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fbBanerDialog.setCancelable(true);
                // Back can close the dialog, but a touch outside it cannot.
                fbBanerDialog.setCanceledOnTouchOutside(false);

                LinearLayout linear=fbBanerDialog.findViewById(R.id.top_lin);

                // button1 dismisses the dialog, empties the banner container and finishes the
                // activity.
                fbBanerDialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    fbBanerDialog.dismiss();
                        linear.removeAllViews();
                        mActivity.finish();
                    }
                });
                // button2 opens the link and dismisses the dialog; the banner stays in the
                // container for later shows.
                fbBanerDialog.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/dev?id=1234567890123456789")));
                            mActivity.startActivity(intent);
                        } catch (Exception e) {

                        }
                        fbBanerDialog.dismiss();
                    }
                });
                // button3 only dismisses the dialog, so the user stays in the activity.
                fbBanerDialog.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fbBanerDialog.dismiss();


                    }
                });
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adParams.setMargins(0, 0, 0, 20);
                try {
                    // addView throws if the banner already has a parent, so that error is caught
                    // and printed and the dialog setup still finishes.
                    linear.addView(fbAdView,adParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any dismissal, whether from a button, from Back or from closeFBBaner, clears
                // showedExit.
                fbBanerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showedExit = false;

                    }
                });
            }
            fbBanerDialog.show();
        }else{
            notShowed++;
            showNativeExitDialog();
        }
    }



    /**
     * Loads a Facebook banner of height 250. Flag 3 is set only on success; on an error the flag
     * stays false and custom_fb_exit keeps falling back.
     */
    private void loadFbBanner(){

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FbExitTest123","Native ad is loaded and ready to be displayed! banner");
                loadedAds[3] = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbAdView = new com.facebook.ads.AdView(mActivity, "xxxxx", AdSize.RECTANGLE_HEIGHT_250);
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());

    }
    /**
     * Starts both Facebook loads; the constructor calls it.
     */
    private void loadFbAd(){

        loadFbBanner();
        loadFbNative();

    }










    /**
     * Shows the native variant through the helper. A false return means the helper did not show
     * it, so a hop is counted and the chain moves to the AdMob banner.
     */
    public  void showNativeExitDialog(){
        if(!adMobNativeExitDialogHelper.CallInterstitial(mActivity,"not used")){
            notShowed++;
            showAdmobExitBanner();
        }
    }




    /**
     * Creates the helper, connects its closed callback to showedExit and starts its loads.
     */
    private void loadNativeAdmob(){
        adMobNativeExitDialogHelper=new AdMobNativeExitDialogHelper(mActivity);
        adMobNativeExitDialogHelper.setInterstitialHelperInterface(new AdMobNativeExitDialogHelper.InterstitialHelperInterface() {
            @Override
            public void OnNativeOpened() {

            }

            @Override
            public void ImageUseInterstitialFinished() {

            }

            // Closing the helper's ad clears the toggle, so the next exit request opens a prompt
            // again.
            @Override
            public void InterstitialClosed() {
                showedExit = false;
            }
        });
        adMobNativeExitDialogHelper.LoadAllInterstititalsOnStart();


    }



    /**
     * Builds and loads the AdMob medium rectangle banner; success sets flag 1, and a failure
     * leaves it false.
     */
    private void loadAdmobBanner(){
        Adview2 = new AdView(mActivity);
        Adview2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        Adview2.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        Adview2.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

                Log.e("bannerLoaded123","onAdLoaded: ");

                loadedAds[1] = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        Adview2.loadAd(adRequest);



    }

    /**
     * Shows the AdMob banner dialog, or falls back to the Facebook native variant while the banner
     * is not loaded. This step ends the fallback cycle: once notShowed is above 5, the dialog
     * opens even if the banner never loaded. For example, if showExitDialog picks 3 and nothing is
     * ready, Facebook native makes notShowed 1, Facebook banner 2, the native helper 3, this
     * method 4, Facebook native 5, Facebook banner 6 and the native helper 7; back here, 7 is
     * above 5, so the dialog opens.
     */
    public void showAdmobExitBanner(){
        if(!loadedAds[1]  && notShowed <=5){
            notShowed++;
            showFbNativeExitDialog();
        }else {
            // Resets the hop count so a later fallback chain starts from zero.
            notShowed = 0;
            // The dialog is set up once, and the listeners below capture this dialog's container.
            if (admobBanerDialog == null) {
                admobBanerDialog = new Dialog(mActivity);

                admobBanerDialog.setContentView(R.layout.custom_exit_dialog);
                admobBanerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                admobBanerDialog.setCancelable(true);
                admobBanerDialog.setCanceledOnTouchOutside(false);


                LinearLayout linear=admobBanerDialog.findViewById(R.id.top_lin);

        // button1 dismisses the dialog, removes the banner and finishes the activity.
        admobBanerDialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobBanerDialog.dismiss();
                linear.removeAllViews();
                mActivity.finish();

            }
        });
        // button2 opens the link, dismisses the dialog and removes the banner from the container;
        // the check before show adds the banner back.
        admobBanerDialog.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/dev?id=1234567890123456789")));
                    mActivity.startActivity(intent);
                } catch (Exception e) {

                }
                admobBanerDialog.dismiss();
                linear.removeAllViews();
            }
        });
        admobBanerDialog.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobBanerDialog.dismiss();


            }
        });
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adParams.setMargins(0, 0, 0, 20);
        try {

            // Clearing the container first leaves the banner as its only child.
            linear.removeAllViews();
                linear.addView(Adview2,adParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any dismissal clears showedExit, including the one from closeAdmobBaner.
        admobBanerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dismissTest123","onDismiss: ");
                showedExit=false;
            }
        });

            }
            // More takes the banner out of the reused dialog, so it is put back for this show.
            if (Adview2.getParent() == null)
                ((LinearLayout) admobBanerDialog.findViewById(R.id.top_lin)).addView(Adview2);
            admobBanerDialog.show();
        }

    }

    /**
     * Entry point for the exit toggle: when showedExit is already true it closes every variant;
     * otherwise it marks the prompt open, resets the hop count and shows the next variant in the
     * rotation.
     */
    public void showExitDialog(){

        Log.e("CloseTest1234", "closeExitDialog: 2"+showedExit);

        if(showedExit){
            closeExitDialog();
            showedExit=false;
        }else {

            showedExit = true;
            // Each show request starts its fallback chain at zero hops.
            notShowed = 0;

        // Start at a random ad type, then rotate through the four on each call
        if(firstAd==-1) {
            Random rnd = new Random();
            int rand = rnd.nextInt(1000);
            // nextInt(1000) gives 0 to 999, and the remainder by 4 is 0 to 3, so firstAd becomes 1
            // to 4. For example, 537 gives a remainder of 1, so firstAd is 2, the AdMob banner.
            int res = rand % 4;
            firstAd = res + 1;
            Log.e("testfrst123", "  res: " + res);
        }else{
            // Later calls step through 1, 2, 3 and 4 and wrap back to 1, so a start at 2 gives the
            // order 2, 3, 4, 1, 2.
            ++firstAd;
            if(firstAd>4){
                firstAd = 1;
            }
        }
        Log.e("testfrst123", "showExitDialog: "+firstAd+"  res: ");

            // The case number picks the first variant tried; the fallbacks inside each method may
            // end on a different one.
            switch(firstAd) {
                case 1:
                    showNativeExitDialog();
                    break;
                case 2:
                    showAdmobExitBanner();
                    break;
                case 3:
                    showFbNativeExitDialog();
                    break;
                case 4:
                    custom_fb_exit();
                    break;
                default:
                    showAdmobExitBanner();
            }
        }



    }

    /**
     * Hides the Facebook native layout but keeps its views. The cancel button removes them, and
     * the next show replaces them.
     */
    public void closeFBNative(){
        if(nativeAdLayout!=null){
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the Facebook banner dialog if it was ever built; its dismiss listener clears
     * showedExit.
     */
    public void closeFBBaner(){
        if(fbBanerDialog!=null){
            fbBanerDialog.dismiss();
        }
    }
    /**
     * Delegates to the helper that the constructor creates.
     */
    public void closeAdmobNative(){
        adMobNativeExitDialogHelper.closeAdmobNative();
    }
    public void closeAdmobBaner(){
        if (admobBanerDialog!=null){
            admobBanerDialog.dismiss();
        }
    }
    /**
     * Closes all four variants without tracking which one is open, since a fallback may have shown
     * a different variant than the rotation picked. The null checks let it run even for variants
     * that were never built.
     */
    public void closeExitDialog(){
        Log.e("CloseTest123", "closeExitDialog: ");
        closeAdmobBaner();
        closeAdmobNative();
        closeFBBaner();
        closeFBNative();
    }
}
