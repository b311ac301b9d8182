// Stand-in for the SimpleArcLoader library's ArcConfiguration: keeps the text SimpleArcDialog shows.
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {
    private String text;

    public ArcConfiguration(Context context) {
    }

    /**
     * The dialog draws a single plain spinner, so the style is not kept.
     */
    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
