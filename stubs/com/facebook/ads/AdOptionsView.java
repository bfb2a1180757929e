// Stand-in for Facebook Audience Network: the AdChoices view of a native ad; stays empty.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) { super(context); }
    public AdOptionsView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) { super(context); }
}
