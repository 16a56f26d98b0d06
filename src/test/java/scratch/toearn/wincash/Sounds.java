package scratch.toearn.wincash;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Lets MediaPlayer.create find the app's raw sounds under Robolectric. */
final class Sounds {

    private Sounds() {
    }

    static void register() {
        for (int id : new int[] {R.raw.starting, R.raw.retrying, R.raw.alldone}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://scratch.toearn.wincash/" + id),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }
}
