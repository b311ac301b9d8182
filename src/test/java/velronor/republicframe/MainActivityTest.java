/*
 * Taps each home button and checks which activity the started intent opens.
 */
package velronor.republicframe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.start, R.id.my_creation, R.id.web};
        Class<?>[] screens = {ListFrameActivity.class, MyCreation.class, WebviewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // The intent each click starts is opened, and the class of the resulting activity is
            // compared.
            assertEquals(screens[i], Screens.open(Screens.started(home)).getClass());
        }
    }
}
