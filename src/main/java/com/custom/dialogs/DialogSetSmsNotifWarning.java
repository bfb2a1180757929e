package com.custom.dialogs;

import android.content.pm.ApplicationInfo;

import androidx.fragment.app.DialogFragment;

public class DialogSetSmsNotifWarning extends DialogFragment {
    public interface DialogCallback {
        void DialogDissmised();
    }

    DialogCallback dialogCallback;

    public static DialogSetSmsNotifWarning newInstance(ApplicationInfo applicationInfo) {
        return new DialogSetSmsNotifWarning();
    }

    public void SetCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }
}
