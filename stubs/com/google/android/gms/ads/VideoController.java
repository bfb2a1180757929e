// Stand-in for Google Mobile Ads (AdMob): a native ad's video control; no video ever plays.
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
