/*
 * Holds the app's single shared MediaPlayer and the id of the last played sound, and drives one
 * list row's progress bar from that player on the main thread. Only one updater runs at a time:
 * starting another first stops the previous one, and each updater keeps rescheduling itself until
 * StopUpdatingProgressBar.
 */
package com.dalridex.classes;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

public class MediaPlayerClass {
    public static MediaPlayer globalniPlayer;
    public static int MediaPlayerlastPlayedR_ID = -1;
    static final Handler progressHandler = new Handler(Looper.getMainLooper());
    static Runnable progressUpdater;

    /** Every 100 ms sets the progress bar of the list's row indexInList (when on screen) from the player. */
    public static void StartUpdatingProgressBar(final ListView listView, final int indexInList) {
        StopUpdatingProgressBar();
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // ListView children are only the visible rows, so the list index is shifted by the
                // first visible position; a row scrolled off screen gives null and is skipped,
                // while polling goes on.
                View row = listView.getChildAt(indexInList - listView.getFirstVisiblePosition());
                if (row != null && globalniPlayer != null) {
                    ProgressBar progressBar = (ProgressBar) row.findViewById(R.id.row_progress);
                    progressBar.setMax(globalniPlayer.getDuration());
                    progressBar.setProgress(globalniPlayer.getCurrentPosition());
                }
                progressHandler.postDelayed(this, 100);
            }
        };
        progressHandler.post(progressUpdater);
    }

    public static void StopUpdatingProgressBar() {
        progressHandler.removeCallbacks(progressUpdater);
    }
}
