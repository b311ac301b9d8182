package n2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view: each move shifts its translation by the finger's raw travel since the
 * previous event. Every event is consumed.
 */
public class TouchMoveListener implements View.OnTouchListener {

    private float lastX, lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded on every event, the down included, so the first move measures from where the
        // finger landed. Raw coordinates are screen-based, so they don't shift as the view itself
        // moves.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
