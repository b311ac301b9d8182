package velronor.republicframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, under Robolectric: mvn -q test -Dtest=StartApp. It launches the
 * manifest's MAIN/LAUNCHER activity, lets the splash run its course, prints the screen it lands on
 * and saves a picture of that screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the intent for the manifest's MAIN/LAUNCHER activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Screens.open(launch);
        // Thirty one-second steps, following each start, cover any splash delay up to about that
        // long.
        for (int second = 0; second < 30; second++) {
            Screens.wait(1000);
            Intent next = Screens.started(activity);
            if (next != null) {
                activity = Screens.open(next);
            }
        }
        System.out.println("Landed on " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
