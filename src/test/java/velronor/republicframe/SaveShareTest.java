/*
 * Checks the SaveShare screen under Robolectric. Setup writes a small JPEG into the app's folder
 * on external storage, stores its path and bitmap in AppData, then opens the screen. share() taps
 * the round menu button, then taps one button in the dialog it opens, and returns the intent the
 * screen started, or null when it started none.
 */
package velronor.republicframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    private File saved;
    private SaveShare save;

    @Before
    public void saveAPicture() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), AppData.appName);
        dir.mkdirs();
        saved = new File(dir, "Photo_1.jpeg");
        AppData.overlayBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Closing the stream before the path is recorded means the screen reads a complete file,
        // and the share checks compare against exactly these bytes.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            AppData.overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Both AppData values are set before open because setup runs the screen's creation, and
        // the first test checks what was shown right after that.
        AppData.savedImagePath = saved.getAbsolutePath();
        save = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SaveShare.class));
    }

    @Test
    public void eachShareButtonSendsTheSavedPictureToItsApp() throws Exception {
        // assertSame requires the very bitmap object held in AppData, not a picture decoded back
        // from the JPEG.
        assertSame(AppData.overlayBitmap, ((BitmapDrawable) ((ImageView) save.findViewById(R.id.finalimg)).getDrawable()).getBitmap());
        assertEquals(saved.getAbsolutePath(), ((TextView) save.findViewById(R.id.ic_path)).getText().toString());
        // Index 2 has no package because the third button goes through a system chooser, so the
        // intent it wraps is checked instead.
        String[] apps = {"com.instagram.android", "com.whatsapp", null, "com.bsb.hike", "com.facebook.katana"};
        for (int i = 0; i < 5; i++) {
            Intent sent = share(i);
            if (i == 2) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(apps[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("velronor.republicframe.provider", stream.getAuthority());
            // Reading the provider URI must give the same bytes as the file on disk, so the URI
            // resolves to the saved picture.
            try (InputStream in = save.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
            }
        }

        // From here, a started intent that no activity matches is not recorded, so only the app
        // registered below can receive the picture.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(save.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter images = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // The default category is needed because an implicit intent given to startActivity only
        // matches filters that declare it.
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(save.getPackageManager()).addIntentFilterForActivity(whatsapp, images);
        assertEquals("com.whatsapp", share(1).getPackage());
        assertNull(share(4));
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationRowIsTheOnlyWayOut() {
        save.onBackPressed();
        assertFalse(save.isFinishing());

        save.findViewById(R.id.cration).performClick();
        Intent creation = Screens.started(save);
        assertEquals(MyCreation.class.getName(), creation.getComponent().getClassName());
        // The flags must be exactly these two, so the creation screen opens in a fresh task that
        // replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, creation.getFlags());
        assertTrue(save.isFinishing());
    }

    private Intent share(int button) {
        save.findViewById(R.id.boom).performClick();
        // The dialog's content holds a single row of buttons as its first child, so child i is
        // button i, in the same order as the apps checked above.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
        return Screens.started(save);
    }
}
