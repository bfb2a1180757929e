/*
 * Home-screen widget whose button plays a random bundled sound. onUpdate binds the button to a
 * broadcast with ACTION_PLAY_SOUND aimed at this receiver; onReceive answers that action by
 * building the RandomSounds table if needed and playing one entry through a single static
 * MediaPlayer, which StopWidgetMediaPlayer releases before each new sound.
 */
package com.helper.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.RemoteViews;

import com.adapters.RandomSounds;
import com.dalridex.classes.R;

import java.util.Random;

/** The home-screen widget: a tap on its button plays a random sound of the app's list. */
public class WidgetSoundPlayReceiver extends AppWidgetProvider {
    static final String ACTION_PLAY_SOUND = "com.helper.widget.PLAY_SOUND";
    static MediaPlayer widgetMediaPlayer;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_sound_play);
        Intent intent = new Intent(context, WidgetSoundPlayReceiver.class).setAction(ACTION_PLAY_SOUND);
        views.setOnClickPendingIntent(R.id.widget_play_btn,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call keeps the standard widget dispatch (such as updates reaching
        // onUpdate); every other action stops right after it.
        super.onReceive(context, intent);
        if (!ACTION_PLAY_SOUND.equals(intent.getAction()))
            return;
        // The widget may run without the activity, so the sound table may not be built yet.
        if (RandomSounds.transSounds.isEmpty()) {
            RandomSounds.appBundle = context.getPackageName();
            RandomSounds.init_transSounds();
        }
        // Releasing the previous player first means a quick second tap cuts off the old sound
        // instead of stacking players.
        StopWidgetMediaPlayer(context);
        int rawId = RandomSounds.transSounds.get(new Random().nextInt(RandomSounds.transSounds.size())).getSoundFileR_ID();
        widgetMediaPlayer = MediaPlayer.create(context, rawId);
        widgetMediaPlayer.start();
    }

    public static void StopWidgetMediaPlayer(Context context) {
        if (widgetMediaPlayer != null) {
            widgetMediaPlayer.stop();
            widgetMediaPlayer.release();
            widgetMediaPlayer = null;
        }
    }
}
