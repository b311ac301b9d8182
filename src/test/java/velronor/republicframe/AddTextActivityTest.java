/*
 * Drives the text dialog that AddTextActivity shows: it types text, picks a font and a colour from
 * their grids and presses done, then checks the toast, the result code, the typeface and the
 * bitmap left in AddTextActivity.resultBitmap.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    private final AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
    private Dialog dialog;
    /**
     * scan sets this when any pixel equals the colour it was given; it is never reset, so once
     * true it stays true.
     */
    private boolean ink;
    /**
     * Bitmask of the borders on which scan found ink: 1 left, 2 top, 4 right, 8 bottom.
     */
    private int edges;

    @Test
    public void doneNeedsTextThenReturnsTheTrimmedTextInTheChosenFontAndColour() {
        View done = typeAndFind("");
        done.performClick();
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) dialog.findViewById(R.id.edittext)).setText("Jai Hind");
        tap(R.id.iv_fontstyle, R.id.gvfontlist, 2);
        // tap returns the grid item, which for the colour grid is the colour int.
        int green = (Integer) tap(R.id.iv_color, R.id.gvcolorlist, 6);
        done.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TextView entered = dialog.findViewById(R.id.txtEnteredText);
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "font24.ttf"), entered.getTypeface());
        Bitmap text = AddTextActivity.resultBitmap;
        assertTrue(text.getHeight() < entered.getHeight());
        // Both bitmaps must hold the same count of non-transparent pixels; the text bitmap is
        // scanned second, so the edges value and the green check both come from it.
        assertEquals(scan(AddTextActivity.captureBitmap, 1), scan(text, green));
        assertTrue(ink);
        // 15 is 1 | 2 | 4 | 8: ink reaches all four borders, so no transparent margin is left.
        assertEquals(15, edges);
    }

    @Test
    public void blankTextFinishesWithNoBitmap() {
        typeAndFind("   ").performClick();
        assertTrue(activity.isFinishing());
        assertNull(AddTextActivity.resultBitmap);
    }

    @Test
    public void longTextComesBackWhole() {
        typeAndFind("Happy Republic Day to all of India").performClick();
        // 80 dp in pixels, found through the display density.
        assertTrue(AddTextActivity.resultBitmap.getHeight() > 80 * activity.getResources().getDisplayMetrics().density);
    }

    private View typeAndFind(String text) {
        Screens.wait(100);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        return dialog.findViewById(R.id.iv_done);
    }

    private Object tap(int panelButton, int grid, int cell) {
        dialog.findViewById(panelButton).performClick();
        Screens.wait(100);
        GridView cells = dialog.findViewById(grid);
        // The click carries the child view at that position and uses the position as its id as
        // well.
        cells.performItemClick(cells.getChildAt(cell), cell, cell);
        return cells.getItemAtPosition(cell);
    }

    private int scan(Bitmap b, int colour) {
        int w = b.getWidth(), h = b.getHeight(), inked = 0;
        edges = 0;
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) {
                int p = b.getPixel(x, y);
                ink |= p == colour;
                // The unsigned shift gives alpha as 0 to 255; 0xFF000000 >> 24 would give -1 and
                // fail this test.
                if (p >>> 24 > 0) {
                    inked++;
                    edges |= (x == 0 ? 1 : 0) | (y == 0 ? 2 : 0) | (x == w - 1 ? 4 : 0) | (y == h - 1 ? 8 : 0);
                }
            }
        return inked;
    }
}
