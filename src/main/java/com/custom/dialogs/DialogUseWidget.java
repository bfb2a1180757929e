package com.custom.dialogs;

import androidx.fragment.app.DialogFragment;

public class DialogUseWidget extends DialogFragment {
    public static DialogUseWidget newInstance(String title) {
        return new DialogUseWidget();
    }
}
