// Stand-in for the Google Mobile Ads SDK's VideoOptions: no video ad plays here, so it holds nothing.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
