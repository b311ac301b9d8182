// Stand-in for the Google Mobile Ads SDK's AdListener: every callback does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called with 3, the no-fill code, since no ad server is reachable here.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void I() {
    }
}
