// Stand-in for IronSource mediation: a banner view that never fills.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    public IronSourceBannerLayout(Context context) { super(context); }
    public IronSourceBannerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBannerListener(BannerListener listener) { this.listener = listener; }
}
