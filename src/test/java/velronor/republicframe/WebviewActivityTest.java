/*
 * Checks WebviewActivity, which loads AppData.blogUrl into its WebView. Back closes the screen
 * instead of stepping through history. Its WebViewClient keeps https links in the view and hands
 * mailto and tel links to the system as ACTION_VIEW intents, with a toast when no app can take
 * them.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up screen.
     */
    private final WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class).setup().get();
    private final WebView view = web.findViewById(R.id.wvPrivacyPolicy);

    @Test
    public void loadsTheBlogAndBackClosesEvenWithHistory() {
        assertEquals(AppData.blogUrl, shadowOf(view).getLastLoadedUrl());
        // Faking history shows that back does not call goBack first.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void nonWebLinksGoToTheSystemWebLinksStay() {
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(view, "https://blog.example/post"));
        assertNull(Screens.started(web));

        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:me@blog.example"));
        Intent system = Screens.started(web);
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals("mailto:me@blog.example", system.getDataString());

        // With activity checking on, the tel link finds no handler, yet it is still consumed and a
        // toast reports it.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:100"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }
}
