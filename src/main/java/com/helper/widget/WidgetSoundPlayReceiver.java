package com.helper.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class WidgetSoundPlayReceiver extends AppWidgetProvider {
    public static void StopWidgetMediaPlayer(Context context) {
    }
}
