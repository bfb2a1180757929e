/*
 * Inflates the about layout into itself and fills the version line with the versionName that
 * PackageManager reports for the running package; on NameNotFoundException the catch leaves the
 * version view as the layout defines it.
 */
package com.custom.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.R;

/** The about section's content: the app's name, its version and a short text. */
public class AboutAppView extends RelativeLayout {
    public AboutAppView(Context context) {
        // Delegating with null attributes makes creation from code and from XML run the same
        // setup.
        this(context, null);
    }

    public AboutAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.about_app_view, this);
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_app_version)).setText(context.getString(R.string.about_app_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
