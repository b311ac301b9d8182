/*
 * Runs EditActivity with three frame assets loaded and a 200x200 blue photo picked through the
 * gallery intent, and sends touches to the fl_Main layout. Each test covers one tool: the frame
 * and effect panels, stickers, text from AddTextActivity, saving followed by the SaveShare screen,
 * and the back dialog. Screens supplies the waits and the started or opened activities.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import o2.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private EditActivity editor;
    private FrameLayout canvas;

    @Before
    public void openEditor() {
        // AppData keeps this in static fields, so it is set afresh before each editor is built.
        AppData.loadAssetPaths("frame", Robolectric.setupActivity(Activity.class));
        AppData.framePosition = 0;
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        canvas = editor.findViewById(R.id.fl_Main);
    }

    /**
     * The photo is written as a PNG to the cache directory so that the pick result can point at
     * its file URI.
     */
    private void pickPhoto() throws Exception {
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.galary).performClick();
        Intent pick = Screens.started(editor);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result reaches the editor as if the gallery had answered the ACTION_PICK request.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * The event goes to the layout rather than to a child, so the topmost child that takes it gets
     * it, as with a real touch; x and y are in the layout's coordinates.
     */
    private void touch(int action, float x, float y) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private GridView openPanel(int button, int grid) {
        editor.findViewById(button).performClick();
        GridView panel = editor.findViewById(grid);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    @Test
    public void toolsWaitForAPhotoWhichThenMovesByTouch() throws Exception {
        // Until a photo is picked, each tool only shows a toast and starts nothing.
        for (int tool : new int[]{R.id.frame, R.id.sticker, R.id.effect, R.id.text, R.id.save}) {
            ShadowToast.reset();
            editor.findViewById(tool).performClick();
            assertEquals("Please Select Gallery Image First.", ShadowToast.getTextOfLatestToast());
        }
        assertNull(Screens.started(editor));

        pickPhoto();
        ImageView photo = editor.findViewById(R.id.ic_gal_image);
        assertNotNull(photo.getDrawable());
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 80);
        // The move from (100, 100) to (130, 80) shifts the photo by +30 and -20.
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(-20f, photo.getTranslationY(), 0.01f);
    }

    @Test
    public void aTapInTheFramePanelSwapsTheFrame() throws Exception {
        pickPhoto();
        GridView frames = openPanel(R.id.frame, R.id.gv_frame);
        assertEquals(3, frames.getCount());
        Screens.wait(500);
        View cell = frames.getChildAt(0);
        // The first cell's content, bottom padding excluded, must fit inside the grid's height.
        assertTrue(cell.getBottom() - cell.getPaddingBottom() <= frames.getHeight());
        assertNotNull(((ImageView) cell).getDrawable());
        // Position 2 is the third frame asset.
        frames.performItemClick(null, 2, 2);
        Bitmap frame = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ic_frame)).getDrawable()).getBitmap();
        assertEquals(0xFF000080, frame.getPixel(0, 0));
    }

    @Test
    public void stickersAreAddedSelectedMovedAndRemoved() throws Exception {
        pickPhoto();
        GridView stickers = openPanel(R.id.sticker, R.id.gv_sticker);
        assertEquals(3, stickers.getCount());
        stickers.performItemClick(null, 0, 0);
        stickers.performItemClick(null, 1, 1);
        Screens.wait(50);
        // Two children come before the stickers and each new sticker goes on top, so index 2 holds
        // the first sticker and index 3 the second.
        assertEquals(4, canvas.getChildCount());
        StickerView first = (StickerView) canvas.getChildAt(2);
        StickerView second = (StickerView) canvas.getChildAt(3);
        assertSame(second, editor.currentSticker);

        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // The second sticker is on top and under the centre, so it takes the down and is dragged
        // 100 px left.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx - 100, cy);
        touch(MotionEvent.ACTION_UP, cx - 100, cy);
        // A touch 40 px right of centre misses the moved second sticker and reaches the first,
        // which is selected and moved to the top.
        touch(MotionEvent.ACTION_DOWN, cx + 40, cy);
        assertSame(first, editor.currentSticker);
        // A touch 150 px left of centre lies outside the first sticker and lands on the second.
        touch(MotionEvent.ACTION_DOWN, cx - 150, cy);
        assertSame(second, editor.currentSticker);

        touch(MotionEvent.ACTION_DOWN, cx + 40, cy);
        // With the first sticker selected by the tap above, this touch near the second sticker's
        // top-right corner removes nothing.
        touch(MotionEvent.ACTION_DOWN, cx - 100 + 60, cy - 60);
        assertEquals(4, canvas.getChildCount());
        // The same offset from the first sticker's centre hits its remove handle, so only the
        // second sticker is left.
        touch(MotionEvent.ACTION_DOWN, cx + 60, cy - 60);
        assertEquals(3, canvas.getChildCount());
        assertSame(second, canvas.getChildAt(2));
    }

    @Test
    public void aTapInTheEffectPanelFiltersThePhotoAndMovesTheHighlight() throws Exception {
        pickPhoto();
        GridView effects = openPanel(R.id.effect, R.id.gv_effcet);
        assertEquals(19, effects.getCount());
        View preview = effects.getAdapter().getView(18, null, effects);
        assertEquals("Punch", ((TextView) preview.findViewById(R.id.txt_name)).getText().toString());
        // A background on layLinear marks the chosen effect.
        assertNull(preview.findViewById(R.id.layLinear).getBackground());

        effects.performItemClick(null, 1, 1);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) editor.findViewById(R.id.ic_gal_image)).getColorFilter()).getColorMatrix(matrix);
        // Index 1 is the second entry of the first row: the weight that green carries into the red
        // output.
        assertEquals(0.715f, matrix.getArray()[1], 0.0001f);
        assertNotNull(effects.getAdapter().getView(1, null, effects).findViewById(R.id.layLinear).getBackground());
        assertNull(effects.getAdapter().getView(0, null, effects).findViewById(R.id.layLinear).getBackground());
    }

    @Test
    public void typedTextComesBackAsASticker() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.text).performClick();
        // The editor's request is opened as an AddTextActivity, and its result code is later
        // handed back with no data intent.
        Intent request = Screens.started(editor);
        AddTextActivity addText = Screens.open(request);
        Screens.wait(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Jai Hind");
        dialog.findViewById(R.id.iv_done).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(addText).getResultCode(), null);
        assertEquals(3, canvas.getChildCount());
        // The text sticker goes on top and becomes the current sticker.
        assertSame(canvas.getChildAt(2), editor.currentSticker);
    }

    @Test
    public void saveWritesTheFramedPictureThenOpensSaveShareAfterTheAd() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.save).performClick();
        File saved = new File(AppData.savedImagePath);
        // This is the folder that MyCreation lists.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppData.appName), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(canvas.getWidth(), picture.getWidth());
        // Pixel (2, 2) comes from the frame and the centre pixel from the blue photo; assertColor
        // allows small colour drift in the saved file.
        assertColor(0xFF9933, picture.getPixel(2, 2));
        assertColor(0x0000FF, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // A dialog shows right after saving, and SaveShare starts only after the wait.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.started(editor));

        Screens.wait(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SaveShare.class.getName(), Screens.started(editor).getComponent().getClassName());

        // When offline, SaveShare has not started after 800 ms but has started after 1100 ms in
        // all.
        Screens.goOffline();
        editor.findViewById(R.id.save).performClick();
        Screens.wait(800);
        assertNull(Screens.started(editor));
        Screens.wait(300);
        assertEquals(SaveShare.class.getName(), Screens.started(editor).getComponent().getClassName());
    }

    @Test
    public void aFailedWriteStaysInTheEditor() throws Exception {
        pickPhoto();
        File external = Environment.getExternalStorageDirectory();
        external.mkdirs();
        // A plain file takes the folder's name, so the picture cannot be written there.
        new File(external, AppData.appName).createNewFile();
        editor.findViewById(R.id.save).performClick();
        Screens.wait(1500);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Screens.started(editor));
    }

    /**
     * Compares the blue, green and red bytes at shifts 0, 8 and 16, each within 12, and ignores
     * alpha.
     */
    private static void assertColor(int rgb, int pixel) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals((rgb >> shift) & 255, (pixel >> shift) & 255, 12);
        }
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure ? \n Discard this Image !", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // Yes replaces the question with a second, loading dialog; the editor finishes only once
        // that dialog closes after the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, loader);
        assertTrue(loader.isShowing());
        assertFalse(editor.isFinishing());
        Screens.wait(100);
        assertFalse(loader.isShowing());
        assertTrue(editor.isFinishing());
    }
}
