/*
 * Tests the scratch card screen: each test presets a total of 100 coins, opens the card, sweeps a
 * simulated finger over its ScratchTextView until it reveals, and reads the revealed number back
 * as the prize. Online, the prize must be added to the stored and shown total with a snackbar and
 * the alldone sound; offline, the total stays and a toast reports the missing network. Either way
 * the retry control appears only after a delay. The adsflow counter iii decides whether a rewarded
 * video adds 50, and retrying stores it one higher before reopening a fresh card.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cooltechworks.views.ScratchTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    private Context context;

    @Before
    public void setUp() {
        Sounds.register();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", 100).commit();
    }

    private void setAdsCounter(int value) {
        context.getSharedPreferences("adsflow", Context.MODE_PRIVATE).edit().putInt("iii", value).commit();
    }

    private int storedTotal() {
        return context.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", -1);
    }

    private Scretch_activity open() {
        Scretch_activity card = Robolectric.buildActivity(Scretch_activity.class).setup().get();
        // Runs work posted during creation, so the shown total is filled in before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", ((TextView) card.findViewById(R.id.tot)).getText().toString());
        return card;
    }

    /** Sweeps a finger over the card, row by row, and returns the value that lay under it. */
    private int scratch(Scretch_activity card) {
        ScratchTextView view = card.findViewById(R.id.aaaaaaa);
        long down = SystemClock.uptimeMillis();
        // All events share one downTime and eventTime; the view uses only their action and
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows 10 pixels apart are crossed left to right and back, top to bottom, so the whole
        // view is swept; moves after the reveal are ignored by the view.
        for (int y = 0; y <= view.getHeight(); y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        // Lets work posted by the reveal listener run before the text and totals are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The revealed text must be a plain integer, since it is parsed as the prize.
        return Integer.parseInt(view.getText().toString());
    }

    private void assertRetryShowsAfterDelay(Scretch_activity card) {
        assertEquals(View.GONE, card.findViewById(R.id.doagain).getVisibility());
        // The retry control is hidden right after the reveal and must be visible once 1200 ms have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(View.VISIBLE, card.findViewById(R.id.doagain).getVisibility());
    }

    @Test
    public void revealOnlineAddsTheCoins() {
        Scretch_activity card = open();
        int won = scratch(card);

        assertEquals(100 + won, storedTotal());
        assertEquals(String.valueOf(100 + won), ((TextView) card.findViewById(R.id.tot)).getText().toString());
        // The snackbar text is found by the material library's id inside the card's own view
        // hierarchy.
        TextView snackbar = card.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("You Won " + won + " Coins", snackbar.getText().toString());
        assertEquals(1, Sounds.started(R.raw.alldone));
        assertRetryShowsAfterDelay(card);
    }

    @Test
    public void revealOfflineKeepsTheTotal() {
        // A null active network is how the app is made to see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Scretch_activity card = open();
        scratch(card);

        assertEquals(100, storedTotal());
        assertEquals("Error: No network connection", ShadowToast.getTextOfLatestToast());
        assertRetryShowsAfterDelay(card);
    }

    @Test
    public void rewardedVideoAtOddMultipleOfFiveAddsFifty() {
        // With iii at 5 the reveal adds 50 besides the prize; the second card, at 3, adds only the
        // prize.
        setAdsCounter(5);
        int won = scratch(open());
        assertEquals(100 + won + 50, storedTotal());

        setAdsCounter(3);
        // The first card raised the total, so it is reset to 100 for the second expectation.
        context.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", 100).commit();
        won = scratch(open());
        assertEquals(100 + won, storedTotal());
    }

    @Test
    public void retrySavesTheCounterAndOpensANewCard() {
        setAdsCounter(2);
        Scretch_activity card = open();
        scratch(card);
        // The retry control must be visible before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        card.findViewById(R.id.retry).performClick();

        // The counter preset to 2 is stored as 3 when retrying.
        assertEquals(3, context.getSharedPreferences("adsflow", Context.MODE_PRIVATE).getInt("iii", 0));
        assertEquals(1, Sounds.started(R.raw.retrying));
        // Retrying opens a new card of the same class and finishes this one.
        assertEquals(Scretch_activity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertTrue(card.isFinishing());
    }
}
