// Stand-in for the Facebook Audience Network SDK's banner AdView: there is no ad server here, so every load fails with no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    /**
     * Placement and size are ignored, unlike in the SDK's view.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the failure on the main looper after this call returns, to the listener set by then.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null)
                l.onError(this, new AdError("No fill: no ad server is reachable here"));
        });
    }

    /**
     * Drops the listener, so a failure still pending reaches nobody.
     */
    public void destroy() {
        listener = null;
    }
}
