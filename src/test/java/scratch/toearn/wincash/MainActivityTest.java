/*
 * Clicks each of the hub's three controls in turn and checks that the next started intent names
 * the matching screen class.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachControlOpensItsScreen() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] controls = {R.id.scratch, R.id.spin, R.id.redeem};
        Class<?>[] screens = {Scretch_activity.class, Activity_Spin_Wheel.class, Red.class};
        // The two arrays are paired by index; getNextStartedActivity consumes each intent, so
        // every click is checked against its own start only.
        for (int i = 0; i < controls.length; i++) {
            hub.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
