// Stand-in for the Google Mobile Ads SDK's NativeAd: only its Image type is used, and no ad is delivered here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
