/*
 * Checks Splash's delayed routing: nothing starts within 1900 ms, and at 2000 ms Splash finishes
 * and starts LogIn while nextflow's i is unset, or the hub once it is 1.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent routeAfterTwoSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peekNextStartedActivity does not consume the intent, so the later getNextStartedActivity
        // still finds the real start.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void routesNewUserToLogInAndSignedUpUserToHub() {
        assertEquals(LogIn.class.getName(), routeAfterTwoSeconds().getComponent().getClassName());

        // Stores the same flag that a successful sign-up in LogIn stores.
        RuntimeEnvironment.getApplication().getSharedPreferences("nextflow", Context.MODE_PRIVATE)
                .edit().putInt("i", 1).commit();
        assertEquals(MainActivity.class.getName(), routeAfterTwoSeconds().getComponent().getClassName());
    }
}
