package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AboutAppView extends RelativeLayout {
    public AboutAppView(Context context) {
        this(context, null);
    }

    public AboutAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
