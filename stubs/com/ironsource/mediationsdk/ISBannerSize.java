// Stand-in for IronSource mediation: a banner size.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {}
}
