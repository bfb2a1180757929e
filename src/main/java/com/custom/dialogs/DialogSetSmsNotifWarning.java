/*
 * Built through newInstance, which stores the ApplicationInfo in the arguments so it survives
 * re-creation; onCreateView reads it back to show the app's icon and to put its label into the
 * warning text. The checkbox writes the "notif_disabled" preference on every change, OK dismisses,
 * and each dismissal calls the optional callback.
 */
package com.custom.dialogs;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalridex.classes.R;

/** Warns that the default SMS app (from the arguments) may keep its own notification sound. */
public class DialogSetSmsNotifWarning extends DialogFragment {
    public interface DialogCallback {
        void DialogDissmised();
    }

    DialogCallback dialogCallback;

    /**
     * Use this instead of the constructor: a restored fragment is rebuilt with its arguments, so
     * onCreateView still finds the ApplicationInfo.
     */
    public static DialogSetSmsNotifWarning newInstance(ApplicationInfo applicationInfo) {
        DialogSetSmsNotifWarning dialog = new DialogSetSmsNotifWarning();
        Bundle args = new Bundle();
        args.putParcelable("applicationInfo", applicationInfo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The callback is a plain field, not an argument, so after re-creation it stays null until it
     * is set again; onDismiss then skips it.
     */
    public void SetCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_sms_notif_warning, container, false);
        // Without newInstance, getArguments returns null and this line throws a
        // NullPointerException.
        ApplicationInfo applicationInfo = getArguments().getParcelable("applicationInfo");
        PackageManager packageManager = requireActivity().getPackageManager();
        ((ImageView) view.findViewById(R.id.sms_app_icon)).setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
        ((TextView) view.findViewById(R.id.sms_notif_warning_text)).setText(getString(R.string.sms_notif_warning, packageManager.getApplicationLabel(applicationInfo)));
        ((CheckBox) view.findViewById(R.id.sms_notif_dont_show_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // SetAsNotif skips this dialog while "notif_disabled" is set.
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("notif_disabled", isChecked).apply();
            }
        });
        view.findViewById(R.id.sms_notif_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs both for dismiss() from OK and for a cancel by back or an outside tap.
        super.onDismiss(dialog);
        if (dialogCallback != null)
            dialogCallback.DialogDissmised();
    }
}
