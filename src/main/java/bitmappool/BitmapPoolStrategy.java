package bitmappool;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files its bitmaps: which pooled bitmap a request may reuse, and which one goes
 * first when the pool must shrink.
 */
interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    /**
     * Returns a pooled bitmap fit for this request, or null when there is none.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Removes and returns the bitmap to evict first, or null when the pool holds none.
     */
    Bitmap removeLast();

    String logBitmap(Bitmap bitmap);

    String keyString(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
