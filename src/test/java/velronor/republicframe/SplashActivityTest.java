/*
 * Checks SplashActivity's timing by advancing the main looper clock by hand. Online, a loader
 * dialog appears and is dismissed between 5.8 and 6.1 seconds, as MainActivity starts. Offline,
 * the loader is still showing at 6.9 seconds and is gone by 7.2. Backing out early stops every
 * later step.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void afterSixSecondsTheFailedAdLeadsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 5800 + 300 = 6100 ms brackets the moment the dialog is first created.
        Screens.wait(5800);
        assertNull(ShadowDialog.getLatestDialog());

        Screens.wait(300);
        Dialog loader = ShadowDialog.getLatestDialog();
        // The loader cannot be cancelled, so back does not close it.
        assertFalse(shadowOf(loader).isCancelable());
        assertFalse(loader.isShowing());
        assertEquals(MainActivity.class.getName(), Screens.started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheLoaderStaysOneSecondThenHome() {
        Screens.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.wait(6200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.wait(700);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.started(splash));

        // 6200 + 700 + 300 = 7200 ms, so the loader goes and the next screen starts only after the
        // 6900 ms mark.
        Screens.wait(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), Screens.started(splash).getComponent().getClassName());
    }

    @Test
    public void backBeforeSixSecondsLeavesForGood() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.wait(1000);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 1000 + 8000 = 9000 ms is well past the six-second mark, yet no dialog was ever made and
        // nothing was started.
        Screens.wait(8000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Screens.started(controller.get()));
    }
}
