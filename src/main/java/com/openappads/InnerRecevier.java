package com.openappads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InnerRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
