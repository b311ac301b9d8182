package o2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap drawn at its own pixel size, centred in the view and shifted by a drag offset. The view
 * fills its parent, so it answers only touches on the bitmap (or, in edit mode, on the remove
 * handle) and lets every other touch fall through to the views beneath.
 */
public class StickerView extends View {

    /** Radius in pixels of the remove handle, centred on the bitmap's top-right corner. */
    private static final float HANDLE_RADIUS = 30f;

    private Bitmap bitmap;
    private StickerOperationListener listener;
    private boolean inEdit;
    private boolean dragging;
    private float offsetX, offsetY, lastX, lastY;
    /**
     * Reused by every bitmapRect call, so a returned RectF changes on the next call.
     */
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
    }

    /**
     * A null bitmap draws nothing and takes no touch.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Edit mode adds the border and the remove handle.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The bitmap's bounds in view coordinates: centre of the view plus the drag offset. */
    private RectF bitmapRect() {
        // Example: a 1080x1920 view, a 200x100 bitmap and a zero offset give left 440 and top 910.
        float left = getWidth() / 2f + offsetX - bitmap.getWidth() / 2f;
        float top = getHeight() / 2f + offsetY - bitmap.getHeight() / 2f;
        rect.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        RectF r = bitmapRect();
        canvas.drawBitmap(bitmap, r.left, r.top, null);
        if (!inEdit) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // Half of the handle lies outside the bitmap. onTouchEvent tests the same centre and
        // radius.
        canvas.drawCircle(r.right, r.top, HANDLE_RADIUS, paint);
        paint.setColor(Color.WHITE);
        float d = HANDLE_RADIUS / 2f;
        canvas.drawLine(r.right - d, r.top - d, r.right + d, r.top + d, paint);
        canvas.drawLine(r.right - d, r.top + d, r.right + d, r.top - d, paint);
    }

    /**
     * A down on the handle removes the sticker; a down on the bitmap selects it, moves it to the
     * top and starts a drag that the following moves carry out. Anything else returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared on every down, so after a down that misses, moves are ignored until the next
            // hit.
            dragging = false;
            if (bitmap == null) return false;
            RectF r = bitmapRect();
            // The handle is tested before the bitmap, so a tap where the two overlap removes the
            // sticker instead of dragging it.
            if (inEdit && Math.hypot(x - r.right, y - r.top) <= HANDLE_RADIUS) {
                listener.onRemove();
                return true;
            }
            if (!r.contains(x, y)) return false;
            dragging = true;
            listener.onSelect(this);
            listener.onMoveToTop(this);
        } else if (dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Uses view coordinates. The view never moves, only the offset does, so they stay
            // steady during the drag.
            offsetX += x - lastX;
            offsetY += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        // False on a missed down lets the parent offer the gesture to the views below. True keeps
        // the following moves coming here.
        return dragging;
    }

    /**
     * Implemented by EditActivity for each sticker it adds.
     */
    public interface StickerOperationListener {

        void onRemove();

        void onSelect(StickerView stickerView);

        void onMoveToTop(StickerView stickerView);
    }
}
