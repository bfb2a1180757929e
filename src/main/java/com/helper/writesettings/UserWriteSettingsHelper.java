/*
 * Handles the system write-settings access that the set-as actions need.
 * ShowExplenationDialogForRequest explains it and, on OK, records the pending action and opens the
 * app's write-settings page; setWriteSettingsCurrentState, meant for when the user returns,
 * repeats that action through UserPermisionsHelper.RepeatClickedAction if access is now held.
 */
package com.helper.writesettings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;
import com.helper.userpermissions.UserPermisionsHelper;

public class UserWriteSettingsHelper {
    GlavnaActivity activity;
    // The action to repeat when the user comes back from the write-settings page; null if none.
    String whatWasClickedLast;

    public UserWriteSettingsHelper(GlavnaActivity activity) {
        this.activity = activity;
    }

    public void setWriteSettingsCurrentState() {
        // The pending action is cleared before the check, so it is repeated at most once; if
        // access is still missing it is dropped, not tried again on a later call.
        String clickedLast = whatWasClickedLast;
        whatWasClickedLast = null;
        if (clickedLast != null && doesAppHasWritePermissions())
            UserPermisionsHelper.RepeatClickedAction(activity, clickedLast);
    }

    public boolean doesAppHasWritePermissions() {
        // Below Android 6.0 this access is granted at install, so it always counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
    }

    public void ShowExplenationDialogForRequest(final String whatWasClickedLast) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.write_settings_title)
                .setMessage(R.string.write_settings_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserWriteSettingsHelper.this.whatWasClickedLast = whatWasClickedLast;
                        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .show();
    }
}
