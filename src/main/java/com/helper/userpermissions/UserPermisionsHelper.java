package com.helper.userpermissions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalridex.classes.GlavnaActivity;

public class UserPermisionsHelper {
    // Request codes 2000, 2001 and 2002 ask for these, in this order.
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    GlavnaActivity activity;
    // The open request (-1: none), the action it repeats, and whether the settings page was offered.
    int requestedCode = -1;
    String whatWasClickedLast;
    boolean settingsPageOffered;

    public UserPermisionsHelper(GlavnaActivity activity) {
        this.activity = activity;
    }

    /**
     * Any check closes the open request. A check of its code (the answer) repeats the action when
     * granted, or once offers the app's settings page when it was refused for good.
     */
    public boolean CheckIfUserPermmisionGranted(int requestCode) {
        // requestCode must be 2000, 2001 or 2002; any other code falls outside PERMISSIONS and
        // throws. For example, 2001 gives READ_CONTACTS.
        String permission = PERMISSIONS[requestCode - 2000];
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        boolean answer = requestCode == requestedCode;
        // This is cleared before the branches, so a repeated or stray check cannot repeat the
        // action twice. Only the settings branch reopens it.
        requestedCode = -1;
        if (answer) {
            if (granted) {
                RepeatClickedAction(activity, whatWasClickedLast);
            } else if (!settingsPageOffered && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                settingsPageOffered = true;
                // Reopened so that the check made when the settings page returns counts as the
                // answer and can still repeat the action.
                requestedCode = requestCode;
                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
            }
        }
        return granted;
    }

    public void RequestUserPermission(int requestCode, String whatWasClickedLast) {
        this.whatWasClickedLast = whatWasClickedLast;
        requestedCode = requestCode;
        // Each new request may offer the settings page once more.
        settingsPageOffered = false;
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[requestCode - 2000]}, requestCode);
    }

    /** Runs again the set action that whatWasClickedLast names (for both access helpers). */
    public static void RepeatClickedAction(GlavnaActivity activity, String whatWasClickedLast) {
        // A null name throws here, since switching on a null String does. Unknown names do
        // nothing.
        switch (whatWasClickedLast) {
            case GlavnaActivity.sRingtoneClikedLast:
                activity.SetAsRingtone();
                break;
            case GlavnaActivity.sContactRingtoneClikedLast:
                activity.SetAsContactRingtone();
                break;
            case GlavnaActivity.sSmsNotificationClikedLast:
                activity.SetAsNotif();
                break;
            case GlavnaActivity.sAlarmToneClikedLast:
                activity.SetAsAlarm();
                break;
        }
    }
}
