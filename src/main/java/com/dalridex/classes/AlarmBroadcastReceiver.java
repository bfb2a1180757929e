/*
 * Rebuilds the RingtoneItem from the intent's byte array stored under GlavnaActivity's key and
 * plays its raw sound through the shared MediaPlayerClass player. Any player already there is
 * released first, so a firing timer cuts off a sound in progress.
 */
package com.dalridex.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.adapters.RingtoneItem;
import com.helper.util.Utils;

/** Plays the sound of a timer set on the use-sound screen (GlavnaActivity.SetTimer). */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        RingtoneItem item = (RingtoneItem) Utils.toObject(intent.getByteArrayExtra(GlavnaActivity.USE_SOUND_ACTIVITY_BUNDLE_KEY));
        // Only one shared player exists, so a sound the list was playing stops here.
        if (MediaPlayerClass.globalniPlayer != null)
            MediaPlayerClass.globalniPlayer.release();
        MediaPlayerClass.globalniPlayer = MediaPlayer.create(context, item.getSoundFileR_ID());
        MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        MediaPlayerClass.globalniPlayer.start();
    }
}
