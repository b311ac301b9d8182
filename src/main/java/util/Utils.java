package util;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Utils {
    private Utils() {
    }

    /** An empty queue with room for size elements before it grows. */
    public static <T> Queue<T> createQueue(int size) {
        // size only sets the starting capacity, and the queue grows past it.
        return new ArrayDeque<>(size);
    }

    /** The bytes the bitmap's pixels take up, which a reused bitmap keeps even when reconfigured. */
    public static int getSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
