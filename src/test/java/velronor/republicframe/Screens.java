package velronor.republicframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Moves a test through the app's screens as Android would. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper's tasks that fall due within the given time. */
    static void wait(int millis) {
        // idleFor moves the clock forward, so tasks posted with a delay inside the window run as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Leaves the app with no active network. */
    static void goOffline() {
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself as offline.
        shadowOf(network).setActiveNetworkInfo(null);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that is not on the test classpath fails the test.
            throw new AssertionError(e);
        }
    }

    /** The intent of the activity that from started last, or null when it started none. */
    static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each start is seen only once.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The bitmap that the grid's cell at the given position shows. */
    static Bitmap shown(GridView grid, int position) {
        // Builds a fresh cell with no view to reuse; the cell must be an ImageView holding a
        // BitmapDrawable.
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }
}
