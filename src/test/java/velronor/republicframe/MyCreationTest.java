/*
 * Opens MyCreation before and after two PNGs are written to the app's folder on external storage,
 * and checks the grid's count and the second cell's image.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private static GridView open() {
        return Robolectric.buildActivity(MyCreation.class).setup().get().findViewById(R.id.creation_grid);
    }

    @Test
    public void showsEverySavedPictureAndNoFolderAsEmpty() throws Exception {
        // No folder exists yet, so the grid is empty.
        assertEquals(0, open().getAdapter().getCount());

        File folder = new File(Environment.getExternalStorageDirectory(), AppData.appName);
        folder.mkdirs();
        for (int i = 1; i <= 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
                // File i is 10·i by 7 pixels, so 1.png is 10 wide and 2.png is 20 wide.
                Bitmap.createBitmap(10 * i, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        GridView grid = open();
        assertEquals(2, grid.getAdapter().getCount());
        // In name order, position 1 is 2.png, shown at its full 20 by 7 size.
        assertEquals(20, Screens.shown(grid, 1).getWidth());
        assertEquals(7, Screens.shown(grid, 1).getHeight());
    }
}
