/*
 * Drives the LogIn screen under Robolectric by typing into its three fields and clicking its
 * button. It then checks what was stored in shared preferences, which screen was started and which
 * sound played. A valid sign-up must put name, mail and number each in its own preferences file,
 * set nextflow's i to 1 and open the hub, after which Splash also routes to the hub. Invalid input
 * must mark each failing field and leave preferences and navigation untouched. Sounds.register
 * runs before the activity is built so its sound can be loaded and counted.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    private LogIn logIn;

    @Before
    public void openSignUp() {
        Sounds.register();
        // setup() runs the activity through create, start and resume, so its views exist before
        // any field is looked up.
        logIn = Robolectric.buildActivity(LogIn.class).setup().get();
    }

    private EditText field(int id) {
        return logIn.findViewById(id);
    }

    /**
     * Every field is rewritten on each call, so a second submit in one test replaces the earlier
     * text instead of keeping it.
     */
    private void submit(String name, String mail, String number) {
        field(R.id.name).setText(name);
        field(R.id.mail).setText(mail);
        field(R.id.number).setText(number);
        logIn.findViewById(R.id.logInBtn).performClick();
    }

    private String stored(String file, String key) {
        return logIn.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void validSignUpStoresUserAndOpensHub() {
        submit("Asha Rao", "asha@example.com", "9876543210");

        assertEquals(MainActivity.class.getName(), shadowOf(logIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Sounds.started(R.raw.starting));
        // This is the flag Splash reads: with i at 1 it routes to the hub instead of LogIn, as the
        // end of this test shows.
        assertEquals(1, logIn.getSharedPreferences("nextflow", Context.MODE_PRIVATE).getInt("i", 0));
        assertEquals("Asha Rao", stored("nameo", "d_name"));
        assertEquals("asha@example.com", stored("mailo", "d_mail"));
        assertEquals("9876543210", stored("numbero", "d_number"));

        // Splash is built only after sign-up, so it sees the stored flag; its two-second delay
        // runs on the main looper, which is advanced that far before its start is read.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongFieldsShowTheirErrorsAndStoreNothing() {
        // All three values are expected to fail their own rules, so one click must set all three
        // errors at once.
        submit("", "asha.example.com", "98765");
        assertEquals(logIn.getString(R.string.nameerror), field(R.id.name).getError().toString());
        assertEquals(logIn.getString(R.string.emailerror), field(R.id.mail).getError().toString());
        assertEquals(logIn.getString(R.string.mobileerror), field(R.id.number).getError().toString());

        // Name and mail now pass and their errors are cleared, because validation clears a passing
        // field's error; the five-digit number still fails.
        submit("Asha Rao", "asha@example.com", "98765");
        assertNull(field(R.id.name).getError());
        assertNull(field(R.id.mail).getError());
        assertEquals(logIn.getString(R.string.mobileerror), field(R.id.number).getError().toString());

        assertNull(shadowOf(logIn).getNextStartedActivity());
        SharedPreferences nextflow = logIn.getSharedPreferences("nextflow", Context.MODE_PRIVATE);
        // Default -1 tells an unwritten key apart from any stored value, 0 included.
        assertEquals(-1, nextflow.getInt("i", -1));
        assertNull(stored("nameo", "d_name"));
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        logIn.findViewById(R.id.terms).performClick();

        // Robolectric records the started intent and does not resolve it, so no browser needs to
        // be installed.
        Intent browser = shadowOf(logIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://terms.example/conditions.html", browser.getDataString());
    }
}
