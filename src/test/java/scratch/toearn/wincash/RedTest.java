/*
 * Tests the redeem screen Red, opened from the hub as a user whose name, mail, number and two
 * request counters are preset in shared preferences. At 50000 coins or more, submit must push a
 * Data record under the database's Redeem child, show a dialog, bump both counters and zero the
 * stored total. Below that, a toast refuses, the retrying sound plays and nothing is pushed or
 * changed. On opening, Red must request the phone-state permission, and a denial must close the
 * screen.
 */
package scratch.toearn.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RedTest {

    private Context context;

    @Before
    public void signedUpUser() {
        Sounds.register();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("nameo", Context.MODE_PRIVATE).edit().putString("d_name", "Asha Rao").commit();
        context.getSharedPreferences("mailo", Context.MODE_PRIVATE).edit().putString("d_mail", "asha@example.com").commit();
        context.getSharedPreferences("numbero", Context.MODE_PRIVATE).edit().putString("d_number", "9876543210").commit();
        // The two counters play different roles: countflow's count goes into a pushed record (3
        // there, then 4 is stored), while reqflowcunt1's cunt1 is what redcount shows (2, then 3).
        context.getSharedPreferences("countflow", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        context.getSharedPreferences("reqflowcunt1", Context.MODE_PRIVATE).edit().putInt("cunt1", 2).commit();
    }

    private void setTotal(int coins) {
        context.getSharedPreferences("mytotal", Context.MODE_PRIVATE).edit().putInt("totall", coins).commit();
    }

    private int stored(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** Opens Red from the hub, as a user who never opened the spin wheel in this run. */
    private Red openFromHub() {
        // A static keeps whatever an earlier test in the same process left in it, so it is cleared
        // before each opening.
        Activity_Spin_Wheel.total = null;
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.redeem).performClick();
        // Red is built from the very intent the hub's listener started, so it receives whatever
        // that intent carries.
        return Robolectric.buildActivity(Red.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private String text(Red red, int id) {
        return ((TextView) red.findViewById(id)).getText().toString();
    }

    private List<Object> pushed() {
        // The Redeem value is read as a map; when nothing was pushed yet it is null and an empty
        // list is returned.
        Map<?, ?> redeem = (Map<?, ?>) FirebaseDatabase.getInstance().getReference().child("Redeem").getValue();
        return redeem == null ? new ArrayList<>() : new ArrayList<>(redeem.values());
    }

    @Test
    public void redeemAtFiftyThousandPushesRequestAndResetsTotal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setTotal(50000);
        // Records from earlier tests may remain in the same database instance, so only the growth
        // from this count is checked.
        int before = pushed().size();
        Red red = openFromHub();
        assertEquals("Asha Rao", text(red, R.id.tname));
        assertEquals("asha@example.com", text(red, R.id.tmail));
        assertEquals("9876543210", text(red, R.id.tnumber));
        assertEquals("50000", text(red, R.id.redtot));
        assertEquals("2", text(red, R.id.redcount));

        red.findViewById(R.id.redeem_submit).performClick();

        List<Object> records = pushed();
        assertEquals(before + 1, records.size());
        Data data = (Data) records.get(records.size() - 1);
        // Expected fields, in order, are name, number, mail, the 50000 total and countflow's value
        // from before the bump.
        assertEquals("Asha Rao 9876543210 asha@example.com 50000 3",
                data.name + " " + data.number + " " + data.mail + " " + data.points + " " + data.count);
        assertEquals("Congratulation!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(4, stored("countflow", "count"));
        assertEquals(3, stored("reqflowcunt1", "cunt1"));
        assertEquals("3", text(red, R.id.redcount));
        assertEquals(0, stored("mytotal", "totall"));
        assertEquals(1, Sounds.started(R.raw.starting));

        // The dialog is dismissed without "yes", and submit is tapped again on the emptied wallet.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The total is now 0, so this second tap is refused, showing that the zeroed total is what
        // the next submit checks.
        red.findViewById(R.id.redeem_submit).performClick();
        assertEquals(before + 1, pushed().size());
        assertEquals("You need minimum 50000 points", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowFiftyThousandIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // One coin below the 50000 that the first test accepts, which pins the limit as at least
        // 50000.
        setTotal(49999);
        int before = pushed().size();
        Red red = openFromHub();

        red.findViewById(R.id.redeem_submit).performClick();

        assertEquals("You need minimum 50000 points", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Sounds.started(R.raw.retrying));
        assertEquals(before, pushed().size());
        assertEquals(49999, stored("mytotal", "totall"));
        assertEquals(2, stored("reqflowcunt1", "cunt1"));
    }

    @Test
    public void phonePermissionIsAskedAndDenialClosesTheScreen() {
        // No permission is granted in this test, so Red must ask for it while opening.
        Red red = openFromHub();
        String[] asked = shadowOf(red).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);

        // The result callback is called directly instead of through a permission dialog; the grant
        // branch only shows a toast about the terms.
        red.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Please Read Terms and Conditions", ShadowToast.getTextOfLatestToast());

        // A denial must both show its toast and finish the activity.
        red.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Phone Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(red.isFinishing());
    }
}
