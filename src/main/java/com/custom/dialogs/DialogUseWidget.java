/*
 * Shows an alert dialog with a caller-given title, the widget instructions and one OK button that
 * only closes it. The title travels in the arguments through newInstance, so a re-created dialog
 * keeps it; the plain constructor leaves getArguments null, and onCreateDialog then fails.
 */
package com.custom.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalridex.classes.R;

/** Tells how to put the app's widget on the home screen. */
public class DialogUseWidget extends DialogFragment {
    public static DialogUseWidget newInstance(String title) {
        DialogUseWidget dialog = new DialogUseWidget();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(R.string.widget_how_to)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
