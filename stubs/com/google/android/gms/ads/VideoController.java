// Stand-in for the Google Mobile Ads SDK's VideoController: no native ad is ever delivered here, so none exists.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract boolean hasVideoContent();

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
