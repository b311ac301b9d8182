// Stand-in for the SimpleArcLoader library's SimpleArcDialog: a Dialog with a plain spinning ProgressBar and text.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleArcDialog extends Dialog {

    public SimpleArcDialog(Context context) {
        super(context);
    }

    /**
     * Shows an indeterminate ProgressBar beside the configuration's text.
     */
    public void setConfiguration(ArcConfiguration configuration) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(configuration.getText());
        row.addView(text);
        setContentView(row);
    }
}
