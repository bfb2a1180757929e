// Stand-in for Facebook Audience Network: SDK settings, which do nothing here.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {}

    public static void addTestDevice(String deviceHash) {}
}
