package com.openappads;

import android.app.Application;

public class AppOpenManager {
    Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    public void showAdIfAvailable() {
    }
}
