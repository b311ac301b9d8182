// Stand-in for the BoomMenu library's BoomMenuButton: a plain round button that opens its buttons in a Dialog, without animation.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import l2.j_2;

public class BoomMenuButton extends View {
    private final List<j_2.b_2> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(oval(0xFF3F51B5));
        setOnClickListener(v -> open());
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public ButtonPlaceEnum getButtonPlaceEnum() {
        // This is always ROW_5 here, while the library returns the place set on the button.
        return ButtonPlaceEnum.ROW_5;
    }

    public void addBuilder(j_2.b_2 builder) {
        builders.add(builder);
    }

    /**
     * Shows a Dialog holding a row of the buttons; tapping button i closes it and calls the
     * listener of builder i with i.
     */
    private void open() {
        Dialog dialog = new Dialog(getContext());
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < builders.size(); i++) {
            j_2.b_2 b = builders.get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(oval(b.color));
            button.setImageResource(b.image);
            button.setColorFilter(b.imageColor);
            int index = i;
            button.setOnClickListener(v -> {
                dialog.dismiss();
                b.listener.a(index);
            });
            row.addView(button);
        }
        dialog.setContentView(row);
        dialog.show();
    }
}
