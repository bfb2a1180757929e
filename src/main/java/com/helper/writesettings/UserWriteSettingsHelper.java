package com.helper.writesettings;

import com.dalridex.classes.GlavnaActivity;

public class UserWriteSettingsHelper {
    GlavnaActivity activity;

    public UserWriteSettingsHelper(GlavnaActivity activity) {
        this.activity = activity;
    }

    public void setWriteSettingsCurrentState() {
    }

    public boolean doesAppHasWritePermissions() {
        return true;
    }

    public void ShowExplenationDialogForRequest(String whatWasClickedLast) {
    }
}
