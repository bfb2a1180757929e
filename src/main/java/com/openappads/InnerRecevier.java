package com.openappads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalridex.classes.AppClass;

/**
 * Other reasons, such as recentapps, leave AppClass.onResumeFlag as it was.
 */
public class InnerRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The home key closes the system dialogs with reason "homekey"; the app-open ad then shows
        // when the app comes back.
        if ("homekey".equals(intent.getStringExtra("reason")))
            AppClass.onResumeFlag = true;
    }
}
