package com.dalridex.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import com.hoststubs.ContactsProvider;
import com.hoststubs.MediaStoreProvider;
import com.hoststubs.MoreAppsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The host's part of a start: the phone's media, media store and contacts, the more-apps server, then the launch. */
public final class AppStart {
    private AppStart() {
    }

    /**
     * Call this before building any activity: it sets the media info, registers both providers
     * under their authorities and starts the more-apps server.
     */
    public static void registerHost() {
        // Every data source reports a 1500 ms length and no preparation delay, so tests can time
        // playback and completion on the paused clock.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        MoreAppsServer.start();
    }

    /** Launches the launcher activity as Android does and lets the five-second start-up run. */
    public static ActivityController<GlavnaActivity> launch() {
        registerHost();
        Application app = RuntimeEnvironment.getApplication();
        // This is the intent a home-screen tap sends. It is null if the manifest declares no
        // launcher activity.
        Intent launchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GlavnaActivity> controller = Robolectric.buildActivity(GlavnaActivity.class, launchIntent).setup();
        // Advances the paused main-looper clock past the five-second start-up; nothing waits in
        // real time.
        idle(5000);
        return controller;
    }

    /** Launches, then taps the loader's Continue. */
    public static GlavnaActivity launchAndContinue() {
        GlavnaActivity activity = launch().get();
        activity.findViewById(R.id.loader_continue_btn).performClick();
        idle(1000);
        return activity;
    }

    /** Taps the use button of the list's row at that index; the use-sound screen slides in. */
    public static void openUseSoundScreen(GlavnaActivity activity, int rowIndex) {
        ListView list = activity.findViewById(R.id.mainListView);
        idle(50);
        // getChildAt counts only on-screen children, so the adapter index is shifted by the first
        // visible position.
        list.getChildAt(rowIndex - list.getFirstVisiblePosition()).findViewById(R.id.row_use_btn).performClick();
        idle(1000);
    }

    /**
     * Runs every main-looper task falling due within this span, in order, and leaves the clock
     * that much later.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
