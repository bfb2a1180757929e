/*
 * Main screen of a sound player. It lists bundled raw sounds, plays one at a time, and opens a
 * per-sound panel that can set the sound as the device ringtone, a contact ringtone, the
 * notification sound or the alarm sound, schedule it through a timer, or offer a widget. onCreate
 * builds the views and ad helpers and shows a loader, then five seconds later onCreate_continue
 * creates the list adapter, the exit dialog and the receiver. Playback state lives in static
 * MediaPlayerClass fields that startMediaPlayer and stopMediaPlayer both change, and the adapter
 * redraws from them. The panel stores the chosen item in ringtoneItemInSingleSoundMode, which
 * every Set* method and SetTimer read afterwards.
 */
package com.dalridex.classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adapters.RandomSounds;
import com.adapters.RingtoneItem;
import com.adapters.RingtonesCustomListAdapter;
import com.custom.dialogs.DialogSetSmsNotifWarning;
import com.custom.dialogs.DialogUseWidget;
import com.custom.view.AboutAppView;
import com.custom.view.HeaderView;
import com.custom.view.LoaderView;
import com.custom.view.TimerWheel;
import com.custom.view.UseSoundButton;
import com.custom.view.VolumeBar;
import com.entrydata.EntryData;
import com.cysarel.ExitDialog;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.helper.banner.BannerHelper;
import com.helper.banner.BannerRectHelper;
import com.helper.interstitial.InterstitialHelper;
import com.helper.interstitial.InterstitialHelperNativeAdOnly;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;
import com.helper.userpermissions.UserPermisionsHelper;
import com.helper.util.Utils;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.helper.writesettings.UserWriteSettingsHelper;
import com.moreapps.helper.MoreAppsHelper;
import com.openappads.InnerRecevier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class GlavnaActivity extends AppCompatActivity {
    /**
     * Request code for the contact picker started in SetAsContactRingtone. onActivityResult
     * matches it in the same switch as the permission codes 2000 and 2001, so it must stay
     * different from them.
     */
    private static final int RINGTONE_CONTACT = 7;
    /**
     * Set at the start of onCreate and cleared in onDestroy. Other code that reads this static
     * gets null before creation and after destruction.
     */
    public static GlavnaActivity mainActivityInstance;

    /**
     * Intent extra key under which SetTimer stores the serialized RingtoneItem for
     * AlarmBroadcastReceiver.
     */
    public static String USE_SOUND_ACTIVITY_BUNDLE_KEY = "USE_SOUND_ACTIVITY_BUNDLE_KEY";
    /**
     * Static. It is replaced on every onCreate, and onDestroy cancels it inside a try that
     * swallows any exception.
     */
    public static MoreAppsHelper mAH;
    /**
     * These five keys are the only values whatWasClickedLast takes. Each Set* method stores its
     * own key and passes it to the permission helpers along with the request.
     */
    public final static String sRingtoneClikedLast = "sRingtoneClikedLast";
    public final static String sContactRingtoneClikedLast = "sContactRingtoneClikedLast";
    public final static String sSmsNotificationClikedLast = "sSmsNotificationClikedLast";
    public final static String sAlarmToneClikedLast = "sAlarmToneClikedLast";
    public final static String sNothingWasClickedLast = "sNothingWasClickedLast";
    /**************
     * UI ELEMENTS
     ***************/
    private ListView mainListView;
    private TextView headerTitle;
    private RelativeLayout useSoundView;
    View shareBtnHeaderAboutSection;
    private View HeaderShareBtn, HeaderBackBtn;
    /**
     * Its seek bar is re-synced to the music stream volume in onKeyDown and onWindowFocusChanged.
     */
    private VolumeBar volumeBar;
    private ExitDialog exitDialog;
    /**
     * While the loader is visible, onBackPressed ignores the back key entirely.
     */
    private LoaderView loaderView;
    /**
     * Default shared preferences. They hold the "timerIntentId" counter used by SetTimer and the
     * "notif_disabled" flag read by SetAsNotif.
     */
    SharedPreferences sp;
    private AdView mAdView;
    /****************
     * HELPER CLASSES
     ****************/
    InterstitialHelper interstitialHelper;
    /**
     * Fallback ad source. After a set action it is tried only when interstitialHelper reports
     * through f_prikazanInterstitial that no interstitial was shown.
     */
    InterstitialHelperNativeAdOnly interstitialHelperNativeAdOnly;
    HouseAdsManager houseAdsManager;
    NativeAdsManager nativeAdsManager;
    BannerHelper bannerHelper;
    BannerRectHelper bannerRectHelper;
    private UserWriteSettingsHelper userWriteSettingsHelper;

    /********************
     * ABOUT APP SECTION
     ********************/
    AboutAppView aboutAppView;
    HeaderView headerAboutSection;
    View backBtnHeaderAboutSection;
    /**
     * Exactly one of these two section wrappers is VISIBLE at a time; ChangeAppContent swaps them.
     */
    View aboutAppSectionWrapper, ringtoneAppSectionWrapper;
    /******************
     * BOTTOM NAV BUTTON
     ********************/
    View ringtonesBottomBarButton, aboutAppBottomBarButton, moreAppsBottomBarButton;
    View aboutAppBottomActiveLine, ringtonesBottomActiveLine;
    public enum AppActiveContent {RingtonesContent, AboutAppContent}
    /**
     * onBackPressed reads this field to decide whether back should return from the about section
     * to the list.
     */
    AppActiveContent activeAppContentMode = AppActiveContent.RingtonesContent;
    /**************************
     * USES SOUND BUTTON CLASS
     **************************/
    UseSoundButton setAsRingtoneRL, setAsContactRL, setAsNotifRL, setAsAlarmRL, setAsTimerRL, setAsWidgetRL;

    /**************
     * OTHER
     ***************/
    public Typeface tf;
    /**
     * Stays null until onCreate_continue runs, five seconds after onCreate. stopMediaPlayer checks
     * it for null. In startMediaPlayer a null adapter throws, and the catch there swallows the
     * exception.
     */
    public RingtonesCustomListAdapter ringtonesCustomListAdapter;
    /**
     * The application's content resolver. SetAsRingtone uses it for its MediaStore lookup.
     */
    ContentResolver resolver;
    /**
     * While the wheel is active, onBackPressed only closes it and does nothing else.
     */
    TimerWheel wheelViewTimer;
    private UserPermisionsHelper userPermisionsHelper;
    Context mContext;
    int lastTouchUpXCoordinate = 0, lastTouchUpYCoordinate = 0;
    /**
     * Compared as an exact string in InitializeSingleViewPage. "4.4.2" matches, but "4.4" or
     * "4.4.4" do not.
     */
    String androidOS = android.os.Build.VERSION.RELEASE;
    /**
     * Null until the first UseSoundButtonClicked. The timer and widget stats, SetTimer and all
     * Set* methods dereference it, so they assume the panel has been opened at least once.
     */
    private RingtoneItem ringtoneItemInSingleSoundMode = null;
    /**
     * Duration in milliseconds of the slide variant in AnimateTransitionUseSoundView.
     * AnimateSingleSoundHeader takes its own parameter of the same name, which shadows this field.
     */
    final int transitionDurration = 250;
    /**
     * Set true when a panel transition starts and false in that animation's onAnimationEnd. While
     * it is true, back presses are ignored so that no second transition overlaps.
     */
    boolean horizontalAnimInProgress = false;
    public boolean singleSoundAnimSequenceInProgress = false;
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper. It
     * carries the delayed onCreate_continue, and onDestroy removes that task.
     */
    private final Handler startUpHandler = new Handler();
    /**
     * Stays null unless onCreate_continue has run; onDestroy unregisters it only when it is set.
     */
    private InnerRecevier innerRecevier;


    // Avoid leaking the Activity

    @Override
    protected void onDestroy() {
        // The ad helpers are torn down first. interstitialHelper is then nulled so that pending
        // toast runnables skip their ad calls.
        interstitialHelper.onDestroy();
        interstitialHelper = null;
        bannerHelper.onDestroy();
        bannerRectHelper.onDestroy();
        nativeAdsManager.onDestroy();
        // Passing null removes every pending callback. If the activity is destroyed within five
        // seconds of creation, onCreate_continue never runs, and innerRecevier therefore stays
        // null for the check below.
        startUpHandler.removeCallbacksAndMessages(null);
        if (innerRecevier != null)
            unregisterReceiver(innerRecevier);
        try {
            mAH.cancel(true);
        } catch (Exception e) {
        }
        // Clear the static reference so that nothing keeps a destroyed activity reachable through
        // it.
        mainActivityInstance = null;
        // Releases the static global player. A sound started here would otherwise keep playing
        // after the activity is gone.
        stopMediaPlayer();
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // Back handling follows a strict order: ad helpers get the first chance to consume the
        // key, then a visible loader or a running panel transition swallows it. After that come
        // the timer wheel, the about section and the use-sound panel. Only when none of these
        // apply does the exit dialog open. Before onCreate_continue has run, exitDialog is null
        // and the last step does nothing.
        if (interstitialHelper.onBackPressed() || interstitialHelperNativeAdOnly.onBackPressed() || loaderView.getVisibility() == View.VISIBLE || horizontalAnimInProgress)
            return;
        // The back press is consumed whether or not the wheel closes. A press during the wheel's
        // own animation is simply dropped.
        if (wheelViewTimer.isActive()) {
            if (!wheelViewTimer.animInProgress())
                wheelViewTimer.ShowWheelTimer(false);
            return;
        }
        if (activeAppContentMode == AppActiveContent.AboutAppContent) {
            ChangeAppContent(AppActiveContent.RingtonesContent);
        } else if (useSoundView.getVisibility() == View.VISIBLE) {
            HideUseSoundView();
        } else if (exitDialog != null)
            exitDialog.showExitDialog();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an intent reaches the already-running instance. setIntent is not called, so
        // getIntent() in onResume still returns the intent that first launched the activity.
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("notifikacija_id")) {
                int notifID = extras.getInt("notifikacija_id");
                // The event name embeds the id. For example, an extra "notifikacija_id" of 3 logs
                // "notif_id_3_opened".
                FlurryAgent.logEvent("notif_id_" + Integer.toString(notifID) + "_opened");
                Log.i("datumlog", "notif_id_" + Integer.toString(notifID) + "_opened");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        // Leaving the screen always stops playback. Any exception from the release is ignored so
        // that super.onStop still runs.
        try {
            stopMediaPlayer();
        } catch (Exception e) {
        }
        super.onStop();
        interstitialHelper.onStop(this);
    }

    @Override
    protected void onPause() {
       loaderView.onPause();
        interstitialHelper.onPause(this);
        nativeAdsManager.onPause();
        // Schedules the weekend notification on every pause. onResume unschedules only the
        // two-week notifications, so the two calls act on different schedules.
        Utils.ScheuduleWeekendNotif(GlavnaActivity.this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        nativeAdsManager.onResume();
        // Stops any sound the widget started, so it does not overlap with playback from this
        // screen.
        WidgetSoundPlayReceiver.StopWidgetMediaPlayer(GlavnaActivity.this);
        // Records the current write-settings state again on each resume. Later
        // doesAppHasWritePermissions checks go through this helper.
        userWriteSettingsHelper.setWriteSettingsCurrentState();
        interstitialHelper.onResume(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("notifikacija_id")) {
                int notifID = extras.getInt("notifikacija_id");
                Log.i("datumlog", "notif_id_" + Integer.toString(notifID) + "_opened");
            }
        }
        // Runs on every resume, so pending two-week notifications are removed each time the screen
        // comes back.
        Utils.UnscheduleTwoWeekNotifications(GlavnaActivity.this);

        // One-shot flag kept on AppClass. The app-open ad is requested once and the flag is
        // cleared, so later resumes skip it until other code sets the flag again.
        if (AppClass.onResumeFlag) {
            AppClass.appOpenManagerResume.showAdIfAvailable();
            AppClass.onResumeFlag = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After this, savedInstanceState is non-null on recreation, so onCreate does not show the
        // loader a second time, for example after a rotation.
        outState.putBoolean("first_time_entry", false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // RandomSounds static state is prepared before anything else. List items and stats calls
        // rely on it.
        RandomSounds.appBundle = AppClass.appContext.getPackageName();
        RandomSounds.init_transSounds();


        // The instance is published before super.onCreate and before any views exist. Code reading
        // mainActivityInstance this early would find fields that are still null.
        mainActivityInstance = this;
        resolver = AppClass.appContext.getContentResolver();
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Created with the application context, so it does not hold on to this activity.
        mAH = new MoreAppsHelper(getApplicationContext());
        mAH.ProveriTerminZaMoreAppsPoPotrebi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glavna);
        mContext = this;
        // The color comes from resources. setStatusBarColor applies it only on Lollipop and later
        // and swallows any failure.
        setStatusBarColor(ContextCompat.getColor(GlavnaActivity.this, R.color.statusBarColor));
        userPermisionsHelper = new UserPermisionsHelper(GlavnaActivity.this);
        userWriteSettingsHelper = new UserWriteSettingsHelper(GlavnaActivity.this);
/****************
 * INITILIZE UI
*****************/
        InitializeVolumeBar();//init volume control bar
        // ChangeAppContent is called inside this step, so the wrapper and bottom-bar views must be
        // looked up in the same method before it runs.
        InitializeManAppSectionWrappers();//init bottom nav for app sections
        InitializeHeaderAndListView();//list of rigtones
        // This call must come after InitializeHeaderAndListView. It ends in HideUseSoundView,
        // which writes headerTitle and HeaderBackBtn and starts the slide-out transition that
        // hides the panel.
        InitializeSingleViewPage();// use sound view
        InitializeAboutAppSection();// about app section

        loaderView = findViewById(R.id.loader_view);
        // The continue button first asks for the entry interstitial. If that interstitial reports
        // it was not shown, the native-only helper is tried instead. The else branch covers a null
        // interstitialHelper, which happens only after onDestroy.
        loaderView.setOnContinueClickListener(new LoaderView.OnContinueClickListener() {
            @Override
            public void ContinueButtonClicked() {
                Log.e("!!!","click");
                if (interstitialHelper != null) {
                    interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_ENTRY);
                    if (!interstitialHelper.f_prikazanInterstitial) {
                        if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                            Log.e("!!!","nema Native");
                    }
                }else{
                    if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                        Log.e("!!!","nema Native");
                }
            }
        });
        // The loader appears only on a fresh start, never on recreation; see onSaveInstanceState.
        if (savedInstanceState == null)
            loaderView.ShowLoader();


        // The global player is static and outlives an activity instance, so a sound left playing
        // by an earlier instance is stopped here. The adapter is still null, and stopMediaPlayer
        // handles that.
        stopMediaPlayer();

        // Loads the font from assets/fonts/ using the file name in EntryData.fontName. A missing
        // asset makes createFromAsset throw.
        tf = Typeface.createFromAsset(getAssets(), "fonts/" + EntryData.fontName);
        // Created after setContentView but before onStart, which calls interstitialHelper.onStart.
        // The loader callback above reads this field only when clicked, so setting it later in
        // onCreate is enough.
        interstitialHelper = new InterstitialHelper(GlavnaActivity.this);
        bannerHelper = new BannerHelper(GlavnaActivity.this,findViewById(R.id.ad_parrent));
        bannerRectHelper = new BannerRectHelper(GlavnaActivity.this,findViewById(R.id.ad_rect_parrent));
        nativeAdsManager = new NativeAdsManager(GlavnaActivity.this, true);

        interstitialHelperNativeAdOnly = new InterstitialHelperNativeAdOnly(GlavnaActivity.this);

        // All three callbacks are empty. The native-only helper reports events, but this screen
        // takes no action on them.
        interstitialHelperNativeAdOnly.setInterstitialHelperInterface(new InterstitialHelperNativeAdOnly.InterstitialHelperInterface() {
            @Override
            public void InterstitialClosed() {
            }

            @Override
            public void ImageUseInterstitialFinished() {

            }

            @Override
            public void OnNativeOpened() {

            }
        });
        // Starts loading every native-only interstitial now, so one can be ready for the loader
        // button or a set action.
        interstitialHelperNativeAdOnly.LoadAllInterstititalsOnStart();
        houseAdsManager = new HouseAdsManager(GlavnaActivity.this);

        // The rest of setup is delayed by 5000 ms. Until it runs, the list has no adapter, back
        // has no exit dialog and the close-dialogs receiver is not registered.
        startUpHandler.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                  onCreate_continue();
                                                 }
                                             },
                5000);

    }

    /**
     * Second half of setup, run from startUpHandler. It connects the ad managers to the list
     * redraw, creates the adapter and its click routing, and then starts native ad loading.
     */
    private void onCreate_continue(){

        // Any change in house-ad loaded state redraws the list, so ad slots update in place.
        houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
            @Override
            public void loadedStateChanged() {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });
        // The native and house ad managers share list positions. A native ad that loads at a
        // position takes that slot from the house ad.
        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdLoaded(int positionInList) {
                // Unmarks the house ad for that position before the redraw, so that the native ad
                // is drawn there instead.
                houseAdsManager.UnMarkAdForPosition(positionInList);
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }

            @Override
            public void nativeAdDestroyed(int positionInList) {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });
        // The adapter reaches both ad managers through the callbacks below, which return the
        // instances created in onCreate.
        ringtonesCustomListAdapter = new RingtonesCustomListAdapter(GlavnaActivity.this);
        ringtonesCustomListAdapter.setRingtoneCustomAdapterInterface(new RingtonesCustomListAdapter.RingtoneCustomAdapterInterface() {
            @Override
            public void ItemHeightWidthCalculated(int customContentLayoutMinimumHeight, int widthContentLayout) {
            }

            @Override
            public NativeAdsManager ReturnNativeAdsManager() {
                return nativeAdsManager;
            }

            @Override
            public HouseAdsManager ReturnHouseAdmanager() {
                return houseAdsManager;
            }

            // Routes a row tap: a MoreApps item opens the store page, the use-sound button opens
            // the panel, and a tap on the row body toggles or switches playback.
            @Override
            public void RingtonesAdapterElementClicked(RingtoneItem clickedRingtoneItem, boolean useSoundButtonClicked, int clickedSoundMediaPlayerState) {
                if (clickedRingtoneItem.getItemType() == RingtoneItem.ItemType.MoreApps) {

                    moreApps(null);
                } else {
                    if (useSoundButtonClicked) {
                        UseSoundButtonClicked(clickedRingtoneItem);
                    } else {
                        // A tap on the row that is currently playing stops it. A tap on any other
                        // row switches playback to that sound. Every tap, also one with nothing
                        // playing, records a "odslusan" stat.
                        if (ringtonesCustomListAdapter.getMediaPlayerState().isPlayerActive() == true) {
                            //handle stop playing sound
                            RandomSounds.OsveziStat_Popularnosti(clickedRingtoneItem.getRingtoneRESOURCEName(), "odslusan");

                            // Rows are matched by raw resource id. The same id means the tapped
                            // row is the one that is sounding.
                            if (ringtonesCustomListAdapter.getMediaPlayerState().getActivesoundFileR_ID() == clickedRingtoneItem.getSoundFileR_ID()) {
                                stopMediaPlayer();
                            } else {
                                startMediaPlayer(clickedRingtoneItem.getSoundFileR_ID());
                            }
                        } else {
                            RandomSounds.OsveziStat_Popularnosti(clickedRingtoneItem.getRingtoneRESOURCEName(), "odslusan");
                            startMediaPlayer(clickedRingtoneItem.getSoundFileR_ID());
                            //handle start playing sound
                        }
                    }
                }
            }
        });
        // The adapter is attached only now, so the list stays empty for the first five seconds.
        mainListView.setAdapter(ringtonesCustomListAdapter);
        // Native ad loading starts after the adapter exists, because the load callbacks call
        // notifyDataSetChanged on it.
        nativeAdsManager.LoadNativeAds();

        // Created here rather than in onCreate, so onBackPressed has no exit dialog during the
        // startup delay.
        exitDialog = new ExitDialog(GlavnaActivity.this);

        // The receiver listens for ACTION_CLOSE_SYSTEM_DIALOGS until onDestroy unregisters it.
        innerRecevier = new InnerRecevier();
        registerReceiver(innerRecevier, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }


    private void InitializeVolumeBar() {
        volumeBar = findViewById(R.id.main_volume_bar);
    }

    /**
     * Looks up the bottom-bar views and section wrappers and attaches their click handlers. It
     * ends by selecting the ringtone section, so the list and its active line are showing when the
     * screen first appears.
     */
    private void InitializeManAppSectionWrappers() {
        aboutAppSectionWrapper = findViewById(R.id.about_app_content);
        ringtoneAppSectionWrapper = findViewById(R.id.ringtone_content);
        ringtonesBottomBarButton = findViewById(R.id.ringtones_mode_btn);
        ringtonesBottomActiveLine = findViewById(R.id.ringtonesActiveLine);
        aboutAppBottomBarButton = findViewById(R.id.about_app_mode_btn);
        aboutAppBottomActiveLine = findViewById(R.id.aboutAppActiveLine);
        moreAppsBottomBarButton = (findViewById(R.id.more_apps_btn));

        ringtonesBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAppContent(AppActiveContent.RingtonesContent);
            }
        });
        aboutAppBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAppContent(AppActiveContent.AboutAppContent);
            }
        });
        moreAppsBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApps(null);
            }
        });

        ChangeAppContent(AppActiveContent.RingtonesContent);
    }

    /**
     * Both buttons are first disabled and both active lines hidden. The chosen branch then enables
     * only the other section's button and shows the chosen line. For example, AboutAppContent
     * leaves the about button disabled, enables the ringtones button and shows the about line, so
     * the current section's own button cannot be pressed again.
     */
    void ChangeAppContent(AppActiveContent appContent) {
        aboutAppBottomBarButton.setEnabled(false);
        ringtonesBottomBarButton.setEnabled(false);
        aboutAppBottomActiveLine.setVisibility(View.INVISIBLE);
        ringtonesBottomActiveLine.setVisibility(View.INVISIBLE);
        if (appContent == AppActiveContent.RingtonesContent) {
            ringtoneAppSectionWrapper.setVisibility(View.VISIBLE);
            aboutAppSectionWrapper.setVisibility(View.INVISIBLE);
            ringtonesBottomBarButton.setEnabled(false);
            aboutAppBottomBarButton.setEnabled(true);
            ringtonesBottomActiveLine.setVisibility(View.VISIBLE);
        } else {
            ringtoneAppSectionWrapper.setVisibility(View.INVISIBLE);
            aboutAppSectionWrapper.setVisibility(View.VISIBLE);
            aboutAppBottomBarButton.setEnabled(false);
            ringtonesBottomBarButton.setEnabled(true);
            aboutAppBottomActiveLine.setVisibility(View.VISIBLE);
        }
        // Recorded last. onBackPressed uses it to return from the about section.
        activeAppContentMode = appContent;
    }

    private void InitializeAboutAppSection() {
        aboutAppView = findViewById(R.id.about_app_view);
        headerAboutSection = findViewById(R.id.headerView_about_app);
        // The about header's back button is made visible and routed to onBackPressed. With
        // AboutAppContent active, that switches back to the list.
        backBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.backBtn);
        backBtnHeaderAboutSection.setVisibility(View.VISIBLE);
        backBtnHeaderAboutSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.shareBtn);
        shareBtnHeaderAboutSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the app name followed by a store page address built from this
                // package name.
                share(getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        headerAboutSection.SetTitle(getString(R.string.about_app_title));
    }



    void InitializeHeaderAndListView() {
        /**************
         * HEADER VIEW
         ***************/
        headerTitle = findViewById(R.id.title);
        // A TextView marquee only scrolls while it is selected. This keeps a long sound name
        // moving if the layout enables marquee.
        headerTitle.setSelected(true);
        HeaderShareBtn = findViewById(R.id.shareBtn);
        HeaderShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        // Hidden while the list is showing. AnimateSingleSoundHeader slides it in when the panel
        // opens, and DeactivateUseSoundViewHeader hides it again.
        HeaderBackBtn = findViewById(R.id.backBtn);
        HeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        HeaderBackBtn.setVisibility(View.INVISIBLE);
        /**************
         * LIST VIEW STUFF
         ***************/
        mainListView = findViewById(R.id.mainListView);
        // The scroll bar and overscroll glow are turned off for the list.
        mainListView.setVerticalScrollBarEnabled(false);
        mainListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }


    /**************************
     * INIT SINGLE VIEW LAYOUT
     ***************************/
    private void InitializeSingleViewPage() {
        // The panel lies over the list. Its empty click listener consumes taps so that rows
        // underneath do not react.
        useSoundView = findViewById(R.id.useSoundView);
        useSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //prevent clicks from passing under layout
            }
        });
        wheelViewTimer = findViewById(R.id.wheelViewTimer);
        // The wheel reports a delay in seconds plus a display text, and both pass straight into
        // SetTimer.
        wheelViewTimer.setClickCallback(new TimerWheel.ClickCallbackTimerWheel() {
            @Override
            public void TimerWheelSetCommandClicked(int secondsFromNow, String whentOff) {
                SetTimer(secondsFromNow, whentOff);
            }
        });
        setAsRingtoneRL = findViewById(R.id.set_as_ringtone_rl);
        setAsContactRL = findViewById(R.id.set_as_contact_rl);
        setAsNotifRL = findViewById(R.id.set_as_notif_rl);
        setAsAlarmRL = findViewById(R.id.set_as_alarm_rl);
        setAsTimerRL = findViewById(R.id.set_as_timer_rl);
        setAsWidgetRL = findViewById(R.id.set_as_widget_rl);
        Log.e("###", androidOS);
        // INVISIBLE rather than GONE keeps the widget button's space in the layout. The check
        // matches only the exact release string "4.4.2".
        if (androidOS.equals("4.4.2")) {
            setAsWidgetRL.setVisibility(View.INVISIBLE);
        }
        setAsRingtoneRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsRingtone();
            }
        });
        setAsContactRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsContactRingtone();
            }
        });
        setAsNotifRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsNotif();
            }
        });
        setAsAlarmRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsAlarm();
            }
        });
        // The "timer" stat is recorded when the wheel opens, not when a timer is actually set.
        setAsTimerRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                ShowTimerSingleSound();
                RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "timer");
            }
        });
        // The widget button runs without its press animation; the other buttons keep theirs.
        setAsWidgetRL.setAnimEnabled(false);
        setAsWidgetRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                UseWidgetSingleSound();
                // The "widget" stat is recorded when the dialog is requested, whether or not a
                // widget is added later.
                RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "widget");
            }
        });


        // The panel starts hidden. Because this goes through the slide-out animation, the panel
        // becomes INVISIBLE only when that animation ends.
        HideUseSoundView();
    }

    public void share(String subject, String body) {
        //shares app to any app selected
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Plain text with a subject and body. The chooser lets the user pick any app that accepts
        // ACTION_SEND.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    public void moreApps(View view) {
        // Playback stops before another screen opens, so no sound keeps running behind it.
        stopMediaPlayer();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
        startActivity(intent);
    }

    public void setujDefaultStanje() {
        // Stops playback and ignores any exception, so callers do not need their own try.
        try {
            stopMediaPlayer();
        } catch (Exception e) {
        }
    }

    //*******************************
    // FUNKCIJE ZA GLOBALNI PLAYER
    //**************************************
    private void resetMediaPlayer() {
        // Releases the static player if there is one, then clears the reference. Clearing the
        // reference lets a later call find null and skip the release. The last-played id is reset
        // to -1, which matches no resource.
        if (MediaPlayerClass.globalniPlayer != null)
            MediaPlayerClass.globalniPlayer.release();
        MediaPlayerClass.globalniPlayer = null;
        MediaPlayerClass.MediaPlayerlastPlayedR_ID = -1;
    }

    /**
     * Starts progress-bar updates for the row's list index, releases any current player, then
     * creates and starts a new one from the raw resource. On completion the player goes through
     * stopMediaPlayer. Any exception is swallowed. If the adapter is still null, nothing changes.
     * If MediaPlayer.create returns null, the last-played id and progress updates are already set
     * but no sound plays.
     */
    public void startMediaPlayer(int r_id) {
        try {
            int indexOfRingtoneInArray = ringtonesCustomListAdapter.returnIndexInList(r_id);
            MediaPlayerClass.StartUpdatingProgressBar(mainListView, indexOfRingtoneInArray);
            // Releasing before creating keeps at most one static player alive at a time.
            resetMediaPlayer();//bitno
            //start playback
            MediaPlayerClass.MediaPlayerlastPlayedR_ID = r_id;
            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), r_id);
            // At the natural end of the sound the player is released and its row marked inactive,
            // just as for a manual stop.
            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMediaPlayer();
                }
            });

            MediaPlayerClass.globalniPlayer.start();
            // The adapter state changes only after start() succeeds, and the redraw then shows
            // this row as playing.
            ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(true);
            ringtonesCustomListAdapter.getMediaPlayerState().setActivesoundFileR_ID(r_id);
            ringtonesCustomListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    /**
     * Release the player, stop progress updates, then mark the adapter inactive and redraw.
     * Callers include onCreate and onDestroy, where the adapter may be null, so that part is
     * guarded.
     */
    public void stopMediaPlayer() {
        resetMediaPlayer();
        MediaPlayerClass.StopUpdatingProgressBar();
        if (ringtonesCustomListAdapter != null) {
            ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(false);
            ringtonesCustomListAdapter.notifyDataSetChanged();
        }
    }
    /**********************************
     * HORIZONTAL SCROLL ANIMATIONS
     **********************************/

    public void UseSoundButtonClicked(RingtoneItem clickedRingtoneItem) {
        // The flag is set here and never cleared.
        singleSoundAnimSequenceInProgress = true;
        // The item must be stored before ShowUseSoundView, because the header takes its title from
        // it.
        ringtoneItemInSingleSoundMode = clickedRingtoneItem;
        ShowUseSoundView();
    }

    /**
     * Slides the header back button in from 200 pixels to the left over the given time with linear
     * speed. The parameter shadows the field of the same name; the only caller passes 300.
     */
    void AnimateSingleSoundHeader(final int transitionDurration) {
        TranslateAnimation animation = new TranslateAnimation(-200,
                0, 0, 0);
        animation.setDuration(transitionDurration);
        animation.setInterpolator(new LinearInterpolator());


        HeaderBackBtn.clearAnimation();
        HeaderBackBtn.setAnimation(animation);
        // VISIBLE is set here, with the animation already attached, so the button appears with the
        // slide rather than before it.
        HeaderBackBtn.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * true opens the panel and false closes it. The slide variant moves the panel from one parent
     * width to the right into place, or back out the same way. EntryData.rotAnim picks the
     * rotation variant instead. Both variants clear horizontalAnimInProgress when they end.
     */
    void AnimateTransitionUseSoundView(final boolean largetSmall) {
        horizontalAnimInProgress = true;
        if (!EntryData.rotAnim) {
            TranslateAnimation animationTransition;
            if (largetSmall)
                animationTransition = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            else
                animationTransition = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1,
                        TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            animationTransition.setDuration(transitionDurration);
            animationTransition.setInterpolator(new LinearInterpolator());
            animationTransition.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The panel must be visible at the start, otherwise an opening slide would run
                    // on an invisible view.
                    useSoundView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // On close, the panel hides only after it has slid out. Hiding at the start
                    // would cut the animation off.
                    if (largetSmall == false)
                        useSoundView.setVisibility(View.INVISIBLE);
                    horizontalAnimInProgress = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // clearAnimation drops any animation still attached, so the new transition replaces it
            // rather than competing with it.
            useSoundView.clearAnimation();
            useSoundView.setAnimation(animationTransition);
            animationTransition.start();
        } else {

            RotateAnimation animation;
            if (largetSmall) {
                // The pivot is the view's own top-left corner, so the view swings about it
                // over 700 ms. The slide variant uses transitionDurration, which is 250 ms.
                animation = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                // Closing reverses the opening angles, 0 to 90 degrees, about the same top-left
                // pivot.
                animation = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            }
            animation.setDuration(700);
            // OvershootInterpolator carries the swing slightly past its end angle before settling.
            // This differs from the linear slide.
            animation.setInterpolator(new OvershootInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    useSoundView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (largetSmall == false)
                        useSoundView.setVisibility(View.INVISIBLE);
                    horizontalAnimInProgress = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            useSoundView.clearAnimation();
            useSoundView.setAnimation(animation);
            animation.start();
        }


    }

    void HideUseSoundView() {
        // The header changes at once, while the panel is still sliding out.
        AnimateTransitionUseSoundView(false);
        DeactivateUseSoundViewHeader();
    }

    public void ShowUseSoundView() {

        // Opening starts the panel animation and then sets the header title and back button.
        AnimateTransitionUseSoundView(true);
        ActivateUseSoundViewHeader();
    }

    private void ActivateUseSoundViewHeader() {
        // Reads the stored item's name. If the panel were opened without an item, this would
        // throw.
        headerTitle.setText(ringtoneItemInSingleSoundMode.getRingtoneName());
        AnimateSingleSoundHeader(300);
    }

    private void DeactivateUseSoundViewHeader() {
        // Restores the app name and hides the back button at once, without an animation.
        headerTitle.setText(getString(R.string.app_name));
        HeaderBackBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the widget dialog as a fragment. runOnUiThread runs the block at once when already on
     * the UI thread and posts it otherwise. The catch only logs.
     */
    void UseWidgetSingleSound() {
        Log.e("###", "catch 0");
        try {
            Log.e("###", "catch 1");
            GlavnaActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    FragmentManager fm = getSupportFragmentManager();
                    String fragmentTag = "fragment_alert";
                    DialogUseWidget alertDialog = DialogUseWidget.newInstance("Some title");
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.add(alertDialog, fragmentTag);
                    // commitAllowingStateLoss does not throw when the state is already saved, at
                    // the cost of the dialog possibly being lost on recreation.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            Log.e("###", "catch 2");
        }
    }

    void ShowTimerSingleSound() {
        // Opens the wheel. The chosen delay returns through the callback set in
        // InitializeSingleViewPage.
        wheelViewTimer.ShowWheelTimer(true);
    }

    /**
     * Each timer gets its own request code from a persisted counter, so FLAG_CANCEL_CURRENT does
     * not replace earlier timers. The counter wraps. Starting from 0, the codes used are 1 to
     * 100000, then a stored 100000 becomes 100001, which resets to 0, and the sequence repeats
     * from there.
     */
    void SetTimer(int secondsFromNow, String offWhen) {

        int alarmIndentID = sp.getInt("timerIntentId", 0);
        alarmIndentID++;
        if (alarmIndentID > 100000)
            alarmIndentID = 0;

        sp.edit().putInt("timerIntentId", alarmIndentID).apply();
        Intent intent = new Intent(GlavnaActivity.this, AlarmBroadcastReceiver.class);
        //put additional data here
        byte[] showSoundData = Utils.toByteArray(ringtoneItemInSingleSoundMode);
        intent.putExtra(USE_SOUND_ACTIVITY_BUNDLE_KEY, showSoundData);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), alarmIndentID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // secondsFromNow * 1000 is computed in int before it is added to the long time, so it is
        // exact only up to 2147483 seconds. For example, 90 becomes now plus 90000 ms.
        // AlarmManager.set with RTC_WAKEUP wakes the device, but on API 19 and later delivery may
        // be inexact.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + secondsFromNow * 1000, pendingIntent);

        // The toast joins the sound name, the set_to_play string and the wheel's display text with
        // spaces.
        final Toast toast = Toast.makeText(GlavnaActivity.this, ringtoneItemInSingleSoundMode.getRingtoneName() + " " + getApplicationContext().getResources().getString(R.string.set_to_play) + " " + offWhen, Toast.LENGTH_LONG);
        toast.show();
        // One second later the toast is cancelled and the set interstitial requested. If none was
        // shown, the native-only helper is tried.
        new android.os.Handler().postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {

                                                     toast.cancel();
                                                     if (interstitialHelper != null) {
                                                         interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                         if (!interstitialHelper.f_prikazanInterstitial) {
                                                             if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                 Log.e("!!!","nema Native");
                                                         }
                                                     }

                                                 }
                                             },
                1000);
    }


    /**
     * The order is fixed: write-settings access, then runtime permission 2000, then the stat, the
     * copy and the MediaStore entry. Each failed check starts its own request and returns, so the
     * user has to press the button again after granting.
     */
    public void SetAsRingtone() {
        // Stored before the checks and handed to both helpers, so each request carries which
        // action started it.
        whatWasClickedLast = sRingtoneClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }
        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)) {
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }
        RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "ringtone");
        // The target folder is <external storage>/<package name>/Ringtone. The mkdirs result is
        // ignored, and a failure shows up later when the file is opened.
        File sdCard = Environment.getExternalStorageDirectory();
        String dirRingtonePath = "/Ringtone";
        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + dirRingtonePath);
        dir.mkdirs();
        // On API 24 and later the hidden StrictMode method is looked up and called by reflection.
        // If it is missing, the stack trace is printed and the method carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri uri = null;

        Log.e("!!!!!!", "0");
        try {
            Log.e("!!!!!!", "0a");
            // The file name comes from the sound's display name, so setting the same sound again
            // finds the same file.
            File outFile = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            Log.e("!!!!!!", "0b");
            int id = -1;

            // If the file already exists, its MediaStore row is looked up by path. A match gives
            // an id, and the URI is built from it, which skips both the copy and the insert.
            if (outFile.exists()) {
                Log.e("!!!!!!", "0cex");

                Uri fileUri = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());

                Cursor cursor = resolver.query(
                        fileUri,
                        new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.MediaColumns.DATA + " LIKE ?",
                        new String[]{outFile.getAbsolutePath()},
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    Log.e("!!!!!!", "0cex1");
                    id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    // The URI is always built under EXTERNAL_CONTENT_URI, whichever table
                    // getContentUriForPath returned for the query.
                    uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id);

                    Log.e("!!!!!!", "putanja uri: " + Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id));

                }
                if (cursor != null)
                    cursor.close();

            }
            Log.e("!!!!!!", "0c");
            // An id of -1 means the file was missing or had no MediaStore row. In that case the
            // raw resource is copied and a new row is inserted.
            if (id == -1) {
                Log.e("!!!!!!", "0d");
                // try-with-resources closes both streams even when the copy throws. The exception
                // then reaches the outer catch.
                try (OutputStream myOutput = new FileOutputStream(outFile);
                     // MAGIC HAPPENS HERE
                     InputStream myInput = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID())) {
                    Utils.copyFile(myInput, myOutput);
                    myOutput.flush();
                }

                ContentValues content = new ContentValues();
                content.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
                content.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                content.put(MediaStore.Audio.Media.ARTIST, "");
                // The row is flagged as a ringtone only, so it is listed in ringtone pickers
                // rather than among notifications, alarms or music.
                content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                content.put(MediaStore.Audio.Media.IS_ALARM, false);
                content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                Uri soundTableURI = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
                if (outFile.exists()) {
                    Log.e("!!!!!!", "postoji 1");
                }

                if (outFile.exists()) {
                    Log.e("!!!!!!", "postoji 2");
                }

                uri = mContext.getContentResolver().insert(soundTableURI, content);

            }
            Log.e("!!!!!!", "putanja uri c: " + uri);

            // Writing the default ringtone is a system-settings write, which is why write-settings
            // access is checked first.
            RingtoneManager.setActualDefaultRingtoneUri(
                    AppClass.appContext, RingtoneManager.TYPE_RINGTONE,
                    uri
            );
            final android.widget.Toast toast = Toast.makeText(AppClass.appContext, ringtoneItemInSingleSoundMode.getRingtoneName() + " " + AppClass.appContext.getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);
            toast.show();

            new android.os.Handler().postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {

                                                         toast.cancel();
                                                         if (interstitialHelper != null) {
                                                             interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                             if (!interstitialHelper.f_prikazanInterstitial) {
                                                                 if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                     Log.e("!!!","nema Native");
                                                             }
                                                         }

                                                     }
                                                 },
                    1000);

            // The Flurry event name is the sound's display name.
            FlurryAgent.logEvent(ringtoneItemInSingleSoundMode.getRingtoneName());
        } catch (Exception e) {
            // Any failure in the copy, the insert or the settings write ends here with the
            // set_failed toast. The "ringtone" stat was already recorded above.
            Toast.makeText(getApplicationContext(), R.string.set_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Four checks run in order: write settings, then permissions 2000, 2001 and 2002. Each missing
     * grant starts its request and returns. Only when all pass does the contact picker open, and
     * its result arrives in onActivityResult as RINGTONE_CONTACT. Exceptions are swallowed without
     * any toast.
     */
    public void SetAsContactRingtone() {
        try {
            whatWasClickedLast = sContactRingtoneClikedLast;
            if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
                userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
                return;
            }
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)) {
                userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
                return;
            }
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2001)) {
                userPermisionsHelper.RequestUserPermission(2001, whatWasClickedLast);
                return;
            }
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2002)) {
                userPermisionsHelper.RequestUserPermission(2002, whatWasClickedLast);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, RINGTONE_CONTACT);
        } catch (Exception e) {
        }
    }

    public void SetAsNotif() {
        // The default SMS package is read before the checks. It is used later to decide whether to
        // show the warning dialog.
        final String defaultSmsAppName = Utils.GetDefaultSmsPackage(GlavnaActivity.this);
        whatWasClickedLast = sSmsNotificationClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }
        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)) {
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }
        // The "sms" stat is recorded after both checks pass, before the copy, so it counts even if
        // the copy fails.
        RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "sms");
        File sdCard = Environment.getExternalStorageDirectory();
        String dirSMSpath = "/SMSNOTIF";
        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + dirSMSpath);
        dir.mkdirs();
        try {

            File outFile = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            // Unlike SetAsRingtone, this always copies the raw resource, so an existing file of
            // the same name is overwritten.
            try (OutputStream myOutput = new FileOutputStream(outFile);
                 // MAGIC HAPPENS HERE
                 InputStream myInput = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID())) {
                Utils.copyFile(myInput, myOutput);
                myOutput.flush();
            }


            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            content.put(MediaStore.Audio.Media.ARTIST, "");
            content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            content.put(MediaStore.Audio.Media.IS_ALARM, false);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);


            Uri soundTableURI = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
            //delete file if exists:
            getContentResolver().delete(soundTableURI, MediaStore.MediaColumns.DATA + "=?", new String[]{outFile.getAbsolutePath()});
            Uri uri = getContentResolver().insert(soundTableURI, content);
            RingtoneManager.setActualDefaultRingtoneUri(
                    GlavnaActivity.this, RingtoneManager.TYPE_NOTIFICATION,
                    uri
            );

            // From KitKat on, the confirmation depends on two things. If "notif_disabled" is set,
            // or there is no default SMS package, a toast and then an ad follow. Otherwise the SMS
            // warning dialog is shown, and the toast waits until it is dismissed. Older releases
            // always take the toast path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.i("test", "KitKat i na gore");
                // Read from the same default preferences as sp, with false when the key is absent.
                boolean isDismised = GlavnaActivity.this.sp.getBoolean("notif_disabled", false);

                if (isDismised) {

                    final Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName() + " " + getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
                    toast.show();
                    new android.os.Handler().postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {

                                                                 toast.cancel();
                                                                 if (interstitialHelper != null) {
                                                                     interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                                     if (!interstitialHelper.f_prikazanInterstitial) {
                                                                         if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                             Log.e("!!!","nema Native");
                                                                     }
                                                                 }

                                                             }
                                                         },
                            1000);
                } else {

                    // A null package means no default SMS app is known, so there is no app to name
                    // in a warning.
                    if (defaultSmsAppName == null) {
                        final Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName() + " " + getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
                        toast.show();
                        new android.os.Handler().postDelayed(new Runnable() {
                                                                 @Override
                                                                 public void run() {

                                                                     toast.cancel();
                                                                     if (interstitialHelper != null) {
                                                                         interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                                         if (!interstitialHelper.f_prikazanInterstitial) {
                                                                             if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                                 Log.e("!!!","nema Native");
                                                                         }
                                                                     }

                                                                 }
                                                             },
                                1000);
                    } else {
                        // This branch shows no toast or ad here. Both come from the dialog's
                        // dismiss callback.
                        ShowDefaultSMSAppDialog(defaultSmsAppName);
                    }
                }
                Log.i("zasmssound", soundTableURI.toString());
            } else {
                Log.i("test", "Manji sistem od Kitkat");
                final Toast toast = Toast.makeText(getApplicationContext(),

                        ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                                getApplicationContext().getResources().getString(R.string.set_as_notification),
                        Toast.LENGTH_LONG);
                toast.show();
                new android.os.Handler().postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {

                                                                 toast.cancel();
                                                                 if (interstitialHelper != null) {
                                                                     interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                                     if (!interstitialHelper.f_prikazanInterstitial) {
                                                                         if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                             Log.e("!!!","nema Native");
                                                                     }
                                                                 }

                                                             }
                                                         },
                        1000);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.set_failed, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Looks up the SMS app's ApplicationInfo for the dialog. If the package is not installed, the
     * lookup throws and the empty catch ends the method, so neither a dialog nor a toast appears,
     * even though the notification sound is already set.
     */
    private void ShowDefaultSMSAppDialog(final String defaultSmsAppId) {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(defaultSmsAppId, 0);

            final FragmentManager fm = getSupportFragmentManager();

            DialogSetSmsNotifWarning alertDialog = DialogSetSmsNotifWarning.newInstance(applicationInfo);
            // The confirmation toast and the delayed ad are tied to dismissal, so they follow
            // whatever the user does in the dialog.
            alertDialog.SetCallback(new DialogSetSmsNotifWarning.DialogCallback() {
                @Override
                public void DialogDissmised() {
                    final android.widget.Toast toast = Toast.makeText(AppClass.appContext, ringtoneItemInSingleSoundMode.getRingtoneName() + " " + AppClass.appContext.getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
                    toast.show();
                    new android.os.Handler().postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {

                                                                 toast.cancel();
                                                                 if (interstitialHelper != null) {
                                                                     interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                                     if (!interstitialHelper.f_prikazanInterstitial) {
                                                                         if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                             Log.e("!!!","nema Native");
                                                                     }
                                                                 }

                                                             }
                                                         },
                            1000);
                }
            });
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(alertDialog, "fragment_alert");
            // This uses the same fragment tag as the widget dialog and the same
            // state-loss-tolerant commit.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }


    /**
     * Follows the same path as SetAsNotif but writes to the Alarm folder, flags the row IS_ALARM
     * only, and sets TYPE_ALARM. It always confirms with a short toast and never shows an SMS
     * dialog.
     */
    public void SetAsAlarm() {
        whatWasClickedLast = sAlarmToneClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }
        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)) {
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }
        // The "alarm" stat is recorded before the copy, so it counts even when setting the sound
        // fails.
        RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "alarm");
        File sdCard = Environment.getExternalStorageDirectory();
        String dirAlarmPath = "/Alarm";

        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + dirAlarmPath);
        dir.mkdirs();
        try {

            File outFile = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            try (OutputStream myOutput = new FileOutputStream(outFile);
                 // MAGIC HAPPENS HERE
                 InputStream myInput = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID())) {
                Utils.copyFile(myInput, myOutput);
                myOutput.flush();
            }

            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            content.put(MediaStore.Audio.Media.ARTIST, "");
            content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            content.put(MediaStore.Audio.Media.IS_ALARM, true);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

            Uri soundTableURI = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
            //delete file if exists:
            getContentResolver().delete(soundTableURI, MediaStore.MediaColumns.DATA + "=?", new String[]{outFile.getAbsolutePath()});
            Uri uri = getContentResolver().insert(soundTableURI, content);

            RingtoneManager.setActualDefaultRingtoneUri(
                    GlavnaActivity.this, RingtoneManager.TYPE_ALARM,
                    uri
            );
            final android.widget.Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName() + " " + getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);
            toast.show();
            new android.os.Handler().postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {

                                                         toast.cancel();
                                                         if (interstitialHelper != null) {
                                                             interstitialHelper.CallInterstitial(GlavnaActivity.this, InterstitialHelper.INTERSTITIAL_ON_SET);
                                                             if (!interstitialHelper.f_prikazanInterstitial) {
                                                                 if (!interstitialHelperNativeAdOnly.CallInterstitial(GlavnaActivity.this, "not used"))
                                                                     Log.e("!!!","nema Native");
                                                             }
                                                         }

                                                     }
                                                 },
                    1000);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.set_failed, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RINGTONE_CONTACT with RESULT_OK does any work. Codes 2000 and 2001 are only
        // re-checked through the helper, and every other code falls through with no action.
        switch (requestCode) {
            case RINGTONE_CONTACT:
                if (resultCode == RESULT_OK) {
                    // The last path segment of the picked contact's URI is taken as its id and
                    // stored below under RAW_CONTACT_ID.
                    Uri contactData = intent.getData();
                    String contactid = contactData.getLastPathSegment();
                    File sdCard = Environment.getExternalStorageDirectory();
                    // Contact ringtones get their own folder, <external storage>/<package
                    // name>/RingtoneContact.
                    File dirCONTACTS = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/RingtoneContact");
                    dirCONTACTS.mkdirs();

                    try {

                        RandomSounds.OsveziStat_Popularnosti(ringtoneItemInSingleSoundMode.getRingtoneRESOURCEName(), "contact");
                        // This is the same reflective StrictMode call as in SetAsRingtone. A
                        // failure is only printed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("!!!!!!", "10");
                        File outFile = new File(dirCONTACTS, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");

                        ContentValues content = new ContentValues();
                        content.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
                        content.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        content.put(MediaStore.MediaColumns.SIZE, outFile.length());
                        content.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        content.put(MediaStore.Audio.Media.IS_ALARM, false);
                        content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                        Uri soundTableURI = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());

                        // The old row for this path is deleted and a new one inserted. The insert
                        // happens before the copy below writes the file's bytes.
                        getContentResolver().delete(soundTableURI, MediaStore.MediaColumns.DATA + "=?", new String[]{outFile.getAbsolutePath()});
                        Uri newUri = getContentResolver().insert(soundTableURI, content);

                        try (OutputStream myOutput = new FileOutputStream(outFile);
                             // MAGIC HAPPENS HERE
                             InputStream myInput = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID())) {
                            Utils.copyFile(myInput, myOutput);
                            myOutput.flush();
                        }

                        // managedQuery ties the cursor to the activity's lifecycle, which is why
                        // it is never closed here. It returns the picked contact's _ID and display
                        // name.
                        Cursor c = managedQuery(contactData, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER}, null, null, null);
                        if (c.moveToFirst()) {
                            String contactname = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                            String cId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            // The update targets the contact's row, built from the contacts
                            // content URI plus the _ID read from the cursor.
                            Uri uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cId);


                            ContentValues contentToInsert = new ContentValues();
                            contentToInsert.put(ContactsContract.Data.RAW_CONTACT_ID, contactid);
                            // CUSTOM_RINGTONE holds the new MediaStore URI as a string, and the
                            // contact plays that entry when it calls.
                            contentToInsert.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, newUri.toString());
                            getContentResolver().update(uri2, contentToInsert, null, null);
                            // Shown only after the update. The text ends with the contact's
                            // display name. If the cursor has no row, nothing is updated and no
                            // toast appears.
                            Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName() + " " + getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " + getApplicationContext().getResources().getString(R.string.for_contact) + " " + contactname, Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // Any failure in the copy, insert, query or update reaches this toast. The
                        // "contact" stat was already recorded.
                        Toast.makeText(getApplicationContext(), R.string.set_failed, Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            case 2000:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
            case 2001:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
        }

    }


    /**
     * Starts as sNothingWasClickedLast. Each Set* method overwrites it before its permission
     * checks.
     */
    public String whatWasClickedLast = sNothingWasClickedLast;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runtime permission results for codes 2000 and 2001 go back to the helper for a re-check.
        // Other codes are ignored.
        switch (requestCode) {
            case 2000:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
            case 2001:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
        }
    }


    private void setStatusBarColor(int color) {
        try {
            Window window = this.getWindow();
            // The translucent-status flag is cleared and the system-bar-background flag added, so
            // that the status bar color applies. The color itself is set only on Lollipop and
            // later, and any exception is swallowed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(color);
        } catch (Exception ex) {

        }
    }

    /***************************
     * OVERRIDE FOR VOLUME BUTTON
     **************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only a volume key, copies the music stream's current volume into the
        // seek bar before the key goes on to super.
        int volume = volumeBar.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.getVolumeSeekBar().setProgress(volume);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A window focus change, such as returning from a dialog or another screen, also copies
        // the music volume into the seek bar. This keeps the bar in step with changes made
        // elsewhere.
        int volume = volumeBar.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.getVolumeSeekBar().setProgress(volume);
        super.onWindowFocusChanged(hasFocus);
    }
}
