package com.dalridex.classes;

import android.media.MediaPlayer;
import android.widget.ListView;

public class MediaPlayerClass {
    public static MediaPlayer globalniPlayer;
    public static int MediaPlayerlastPlayedR_ID = -1;

    public static void StartUpdatingProgressBar(ListView listView, int indexInList) {
    }

    public static void StopUpdatingProgressBar() {
    }
}
