/*
 * Checks AttributeStrategy for exact width, height and config matching, eviction of the least
 * recently used group first, groups whose keys share a hash code, and empty groups, using put,
 * get, removeLast and toString.
 */
package bitmappool;

import static android.graphics.Bitmap.Config.ALPHA_8;
import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.graphics.Bitmap.Config.RGB_565;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributeStrategyTest {

    @Test
    public void getsByExactAttributesAndRemovesLeastRecentlyUsedFirst() {
        AttributeStrategy s = new AttributeStrategy();
        Bitmap a = Bitmap.createBitmap(10, 20, ARGB_8888);
        Bitmap b = Bitmap.createBitmap(20, 10, ARGB_8888);
        Bitmap c = Bitmap.createBitmap(10, 20, RGB_565);
        s.put(a);
        s.put(b);
        s.put(c);
        // Each miss differs from a pooled bitmap in just one attribute: width, height or config.
        assertNull(s.get(11, 20, ARGB_8888));
        assertNull(s.get(10, 21, ARGB_8888));
        assertNull(s.get(10, 20, ALPHA_8));
        assertSame(a, s.get(10, 20, ARGB_8888));
        s.put(a);
        Bitmap b2 = Bitmap.createBitmap(20, 10, ARGB_8888);
        s.put(b2);
        // After the get of a, the groups run b, c, a; b2 joins b's existing group behind b, and a
        // group gives up its newest value first.
        assertSame(b2, s.removeLast());
        assertSame(b, s.removeLast());
        assertSame(c, s.removeLast());
        assertSame(a, s.removeLast());
    }

    @Test
    public void reusedKeysNeverCorruptTheMap() {
        AttributeStrategy s = new AttributeStrategy();
        Bitmap[] bitmaps = new Bitmap[8];
        for (int i = 0; i < 8; i++) {
            // (w)x32 and (w+1)x1 have equal hash codes, so only equals keeps their groups apart.
            bitmaps[i] = Bitmap.createBitmap(i / 2 + 1 + i % 2, i % 2 == 0 ? 32 : 1, ARGB_8888);
            s.put(bitmaps[i]);
        }
        for (int round = 0; round < 3; round++) {
            for (Bitmap b : bitmaps) {
                // Height 33 never matches, so each round mixes a miss, a hit and a put, and each
                // of them takes a key and hands it back.
                assertNull(s.get(b.getWidth(), 33, ARGB_8888));
                assertSame(b, s.get(b.getWidth(), b.getHeight(), ARGB_8888));
                s.put(b);
            }
        }
        // After three rounds, every bitmap must still be found under its own size.
        for (Bitmap b : bitmaps) {
            assertSame(b, s.get(b.getWidth(), b.getHeight(), ARGB_8888));
        }
    }

    @Test
    public void emptyGroupsAreSkippedAndDropped() {
        AttributeStrategy s = new AttributeStrategy();
        assertNull(s.removeLast());
        Bitmap a = Bitmap.createBitmap(3, 3, ARGB_8888);
        Bitmap b = Bitmap.createBitmap(4, 4, ARGB_8888);
        s.put(a);
        s.put(b);
        // This get empties the 3x3 group but leaves it in place as the most recently used; the get
        // and put of b below then move the 4x4 group behind it.
        s.get(3, 3, ARGB_8888);
        s.put(s.get(4, 4, ARGB_8888));
        // removeLast meets the empty 3x3 group first and drops it, then takes b, which empties and
        // drops the 4x4 group as well.
        assertSame(b, s.removeLast());
        assertFalse(s.toString().contains("3x3"));
        assertNull(s.removeLast());
        assertNull(s.get(3, 3, ARGB_8888));
    }
}
