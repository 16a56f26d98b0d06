/*
 * Tests the spin wheel by replacing its random generator so a spin stops at a chosen angle, then
 * checking the score added to the stored and shown total. Angles map to scores in bands whose
 * edges the table tests: 254 gives 9 and 255 gives 50. An offline spin adds nothing. Each spin
 * raises the adsflow counter, and reaching an odd multiple of 5 adds a 50-point rewarded video.
 * The spinflow counter counts openings, and every second opening renders an AppLovin interstitial.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    private Context context;

    @Before
    public void setUp() {
        Sounds.register();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", 100).commit();
    }

    private int stored(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    private Activity_Spin_Wheel open() {
        Activity_Spin_Wheel wheel = Robolectric.buildActivity(Activity_Spin_Wheel.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wheel;
    }

    /** Spins so that the wheel stops at the given angle, and lets the turn end. */
    private void spinTo(Activity_Spin_Wheel wheel, int angle) {
        // The wheel is expected to stop at 360 minus the draw, so drawing rest lands on angle: 90
        // draws 270, 14 draws 346, and the modulo keeps 0 at 0 instead of 360.
        final int rest = (360 - angle) % 360;
        // The activity's own random field is replaced, and nextInt ignores its bound and returns
        // rest every time.
        wheel.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return rest;
            }
        };
        View button = wheel.findViewById(R.id.button);
        button.performClick();
        // 3600 ms lets the spin end; the button becoming visible again marks the end of the turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void spinAddsTheScoreOfTheFinalAngle() {
        Activity_Spin_Wheel wheel = open();
        // The first opening stores s_ii as 1 and the second as 2.
        assertEquals(1, stored("spinflow", "s_ii"));
        assertEquals("100", ((TextView) wheel.findViewById(R.id.total)).getText().toString());

        spinTo(wheel, 90);

        assertEquals(110, stored("mytotal", "totall"));
        assertEquals("110", ((TextView) wheel.findViewById(R.id.total)).getText().toString());
        assertEquals("10 Points Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Sounds.started(R.raw.alldone));
        assertEquals(1, stored("adsflow", "iii"));
        // The static render counter is never reset, so its value before the second opening is
        // compared with the value after.
        int rendered = AppLovinInterstitialAdDialog.rendered;
        open();
        assertEquals(2, stored("spinflow", "s_ii"));
        assertEquals("AppLovin ad on every second opening", rendered + 1, AppLovinInterstitialAdDialog.rendered);
    }

    @Test
    public void spinOfflineKeepsTheTotal() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        spinTo(open(), 90);

        assertEquals(100, stored("mytotal", "totall"));
        assertEquals("Error: No network connection", ShadowToast.getTextOfLatestToast());
        // The counter rises even offline: unset before, 1 after this spin.
        assertEquals(1, stored("adsflow", "iii"));
    }

    @Test
    public void finalAngleMapsToItsScore() {
        // From 6 up to 14 the ads counter reaches no odd multiple of 5, so no rewarded video adds to the scores.
        context.getSharedPreferences("adsflow", Context.MODE_PRIVATE).edit().putInt("iii", 5).commit();
        Activity_Spin_Wheel wheel = open();
        // Each pair holds an angle and its expected score; the totals build up as 100, 100, 102,
        // 111, 161, 211, 222, 234, 234.
        int[][] angleScores = {{14, 0}, {15, 2}, {254, 9}, {255, 50}, {284, 50}, {285, 11}, {344, 12}, {345, 0}};
        int total = 100;
        for (int[] angleScore : angleScores) {
            spinTo(wheel, angleScore[0]);
            total += angleScore[1];
            assertEquals("angle " + angleScore[0], total, stored("mytotal", "totall"));
        }
    }

    @Test
    public void rewardedVideoAtOddMultipleOfFiveAddsFifty() {
        // The spin raises 4 to 5, an odd multiple of 5, so the total becomes 100 + 10 + 50 = 160.
        context.getSharedPreferences("adsflow", Context.MODE_PRIVATE).edit().putInt("iii", 4).commit();
        spinTo(open(), 90);

        assertEquals(100 + 10 + 50, stored("mytotal", "totall"));
        assertEquals(5, stored("adsflow", "iii"));
    }
}
