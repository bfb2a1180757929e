package com.helper.userpermissions;

import com.dalridex.classes.GlavnaActivity;

public class UserPermisionsHelper {
    GlavnaActivity activity;

    public UserPermisionsHelper(GlavnaActivity activity) {
        this.activity = activity;
    }

    public boolean CheckIfUserPermmisionGranted(int requestCode) {
        return true;
    }

    public void RequestUserPermission(int requestCode, String whatWasClickedLast) {
    }
}
