/*
 * Opens ListFrameActivity with three frame assets and checks the grid count and the banner, then
 * taps the third frame and follows the started intent into EditActivity.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListFrameActivityTest {

    @Test
    public void showsEveryFrameAndATapEditsIt() throws Exception {
        AppData.framePosition = 0;
        ListFrameActivity list = Robolectric.buildActivity(ListFrameActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.list_grid);
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(((LinearLayout) list.findViewById(R.id.Fb_banner_cantain)).getChildAt(0) instanceof AdView);
        Screens.wait(100);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));

        // AppData.imagePaths points at the stickers before the tap, so the chosen frame must not
        // depend on that list.
        AppData.loadAssetPaths("sticker", list);
        grid.performItemClick(null, 2, 2);
        EditActivity edit = Screens.open(Screens.started(list));
        assertEquals(2, AppData.framePosition);
        // The bitmap the cell shows must match the one handed to the editor, and both must match
        // frame3.png.
        assertTrue(Screens.shown(grid, 2).sameAs(AppData.frameBitmap));
        assertTrue(AppData.frameBitmap.sameAs(BitmapFactory.decodeStream(edit.getAssets().open("frame/frame3.png"))));
    }
}
