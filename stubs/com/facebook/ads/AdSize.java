// Stand-in for Facebook Audience Network: a banner size.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {}
}
