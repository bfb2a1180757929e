package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.R;

/** The app's header bar: back arrow, title and share button (ids backBtn, title, shareBtn). */
public class HeaderView extends RelativeLayout {
    TextView title;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_view, this);
        setBackgroundResource(R.color.headerColor);
        // Found once here, so SetTitle needs the layout to hold R.id.title.
        title = (TextView) findViewById(R.id.title);
    }

    public void SetTitle(String text) {
        title.setText(text);
    }
}
