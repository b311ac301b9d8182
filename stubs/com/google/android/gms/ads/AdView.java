// Stand-in for the Google Mobile Ads SDK's banner AdView: there is no ad server here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds no ad; no listener can be set, so nobody is told.
     */
    public void loadAd(AdRequest request) {
    }
}
