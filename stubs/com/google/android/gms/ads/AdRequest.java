// Stand-in for Google Mobile Ads (AdMob): an ad request; its options are ignored.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public Builder tagForChildDirectedTreatment(boolean tag) { return this; }
        public Builder setIsDesignedForFamilies(boolean forFamilies) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
