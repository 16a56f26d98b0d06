/*
 * Registers the three raw sounds with ShadowMediaPlayer as 500 ms media so MediaPlayer.create can
 * load them under Robolectric, and records the shadow of every player created afterwards.
 * started(id) then counts the recorded players on that sound that are still in the started state.
 * register must run before the activity under test is built, and it clears the list, so counts
 * cover only the current test.
 */
package scratch.toearn.wincash;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Lets MediaPlayer.create find the app's raw sounds under Robolectric, and tells which were started. */
final class Sounds {

    private static final List<ShadowMediaPlayer> created = new ArrayList<>();

    private Sounds() {
    }

    private static DataSource source(int id) {
        // register and started build this same string for an id, so a player's data source is
        // matched by equal values.
        return DataSource.toDataSource("android.resource://scratch.toearn.wincash/" + id);
    }

    static void register() {
        created.clear();
        for (int id : new int[] {R.raw.starting, R.raw.retrying, R.raw.alldone}) {
            // Robolectric's MediaInfo takes the duration and the preparation delay in
            // milliseconds: 500 ms long, ready at once.
            ShadowMediaPlayer.addMediaInfo(source(id), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
    }

    static int started(int id) {
        int count = 0;
        for (ShadowMediaPlayer shadow : created) {
            // Only players still in STARTED count; one that completed or was stopped is left out,
            // as is a player on another sound.
            if (source(id).equals(shadow.getDataSource()) && shadow.getState() == ShadowMediaPlayer.State.STARTED) {
                count++;
            }
        }
        return count;
    }
}
