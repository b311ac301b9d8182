/*
 * Checks rules that need no screen flow: trimming transparent borders, the order of the text
 * colour palette, listing asset folders, and the colour that each ImageFilters method gives a
 * single pixel.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void trimTransparentCutsToTheInk() {
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).get();
        Bitmap source = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        source.setPixel(10, 20, Color.RED);
        source.setPixel(89, 20, Color.BLUE);
        source.setPixel(50, 5, Color.GREEN);
        source.setPixel(50, 34, Color.BLACK);
        // Ink spans x 10 to 89 and y 5 to 34, so the result is 80 by 30 and pixel (10, 20) moves
        // to (0, 15).
        Bitmap trimmed = activity.trimTransparent(source);
        assertEquals(80, trimmed.getWidth());
        assertEquals(30, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 15));
        assertEquals(Color.GREEN, trimmed.getPixel(40, 0));

        Bitmap faint = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // With no ink there is nothing to keep and null comes back; an alpha of 1 already counts
        // as ink.
        assertNull(activity.trimTransparent(faint));
        faint.setPixel(4, 4, Color.argb(1, 255, 255, 255));
        Bitmap dot = activity.trimTransparent(faint);
        assertEquals(1, dot.getWidth());
        assertEquals(1, dot.getHeight());
    }

    @Test
    public void colorPaletteKeepsItsOrder() {
        ArrayList<?> palette = AddTextActivity.buildColorPalette();
        assertTrue(palette.size() == 124 || palette.size() == 125);
        assertEquals(Color.RED, palette.get(0));
        assertEquals(Color.rgb(255, 85, 0), palette.get(1));
        assertEquals(Color.RED, palette.get(18));
        assertEquals(Color.rgb(255, 191, 191), palette.get(19));
        assertEquals(Color.rgb(255, 64, 64), palette.get(75));
        assertEquals(Color.rgb(128, 0, 0), palette.get(76));
        assertEquals(Color.rgb(191, 0, 0), palette.get(113));
        assertEquals(Color.BLACK, palette.get(114));
        int last = (Integer) palette.get(palette.size() - 1);
        assertEquals(Color.red(last), Color.blue(last));
        assertTrue(Color.red(last) >= 229);
    }

    @Test
    public void loadAssetPathsListsTheFolder() {
        Context context = RuntimeEnvironment.getApplication();
        AppData.loadAssetPaths("frame", context);
        List<String> frames = AppData.imagePaths;
        assertEquals(Arrays.asList("frame/frame1.png", "frame/frame2.png", "frame/frame3.png"), frames);
        AppData.loadAssetPaths("missing", context);
        assertTrue(AppData.imagePaths.isEmpty());
        // The list is replaced rather than cleared, so a reference kept from the earlier call
        // still holds its three paths.
        assertNotSame(frames, AppData.imagePaths);
        assertEquals(3, frames.size());
    }

    /**
     * Draws a one-pixel bitmap of the colour onto a blank pixel through the view's colour filter
     * and reads the result back.
     */
    private static int through(ImageView view, int color) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(view.getColorFilter());
        Bitmap in = Bitmap.createBitmap(new int[] {color}, 1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(in, 0, 0, paint);
        return out.getPixel(0, 0);
    }

    @Test
    public void filtersGiveTheirDocumentedColors() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // applyGrayscale returns the view, so its result can be passed straight to through.
        assertEquals(Color.WHITE, through(ImageFilters.applyGrayscale(view), Color.WHITE));
        assertEquals(Color.rgb(182, 182, 182), through(view, Color.GREEN));
        ImageFilters.applyHighContrastFilter(view);
        // High contrast pushes values away from the middle: 87 reaches 0 and 168 reaches 255,
        // while 127 and 128 move one step apart, to 126 and 129.
        assertEquals(Color.BLACK, through(view, Color.rgb(87, 87, 87)));
        assertEquals(Color.WHITE, through(view, Color.rgb(168, 168, 168)));
        assertEquals(Color.rgb(126, 126, 126), through(view, Color.rgb(127, 127, 127)));
        assertEquals(Color.rgb(129, 129, 129), through(view, Color.rgb(128, 128, 128)));
        ImageFilters.applyInvertShiftFilter(view);
        assertEquals(Color.rgb(195, 195, 165), through(view, Color.WHITE));
        ImageFilters.applyWarmGrayscale(view);
        // A grey of 200 keeps its red and green and loses 40 of its blue.
        assertEquals(Color.rgb(200, 200, 160), through(view, Color.rgb(200, 200, 200)));
        ImageFilters.applyIdentityFilter(view);
        assertEquals(Color.WHITE, through(view, Color.WHITE));
    }
}
