/*
 * Runs one scratch card. onCreate loads the saved coin total and ad counter from
 * SharedPreferences, preloads an AppLovin interstitial, and hides a random entry of coins under
 * the ScratchTextView. When the card is fully revealed, the listener adds the won coins to tot if
 * a network is up, saves the total under "mytotal"/"totall", may show an ad chosen by the saved
 * counter, and then calls the overridden finish(), which only makes the doagain layout visible
 * after a delay. The retry card increments and saves the counter, may show a different ad, starts
 * a fresh instance of this activity and closes the current one through the superclass finish().
 * tot and total are static, so all instances and the rewarded-video callback write to the same
 * total and view.
 */
package scratch.toearn.wincash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.cooltechworks.views.ScratchTextView;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

public class Scretch_activity extends AppCompatActivity {
    /**
     * Set by the load listener in onCreate once an interstitial arrives; the retry path passes it
     * to showAndRender.
     */
    private AppLovinAd loadedAd;

    private AppLovinInterstitialAdDialog interstitialAd;
    CardView retryCard;
    LinearLayout doagain;
    MediaPlayer mediaplayer;
    /**
     * Static, so every instance of this activity shares this view and the running total below,
     * including the instance started on retry.
     */
    public static TextView total;
    public static int tot;
    int pin=0;
    /**
     * Retry count persisted under "adsflow"/"iii"; its parity and divisibility decide which ad, if
     * any, is shown.
     */
    int adsCounter=0;
    /**
     * Built with this activity as context when the instance is constructed; loaded and shown only
     * on the reveal path.
     */
    final StartAppAd rewardedVideo = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        // The main screen is started and super.onBackPressed is not called.
        startActivity(new Intent(Scretch_activity.this, MainActivity.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scretch);
        total = findViewById(R.id.tot);
        SharedPreferences totalPrefs = getSharedPreferences("mytotal", MODE_PRIVATE);
        // Defaults to 0 until "totall" has been saved once.
        tot = totalPrefs.getInt("totall", 0);
        AdColony.configure(this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        SharedPreferences prefs = getSharedPreferences("mypin", MODE_PRIVATE);
        pin = prefs.getInt("pin", 0);

        SharedPreferences adsFlow = getSharedPreferences("adsflow", MODE_PRIVATE);
        // The reveal path uses this stored value unchanged; only retry increments it.
        adsCounter = adsFlow.getInt("iii", 0);

        AppLovinSdk.initializeSdk(this);
        // Loaded now so loadedAd may already be set when a retry reaches the AppLovin branch;
        // failedToReceiveAd ignores the error code and leaves loadedAd unset.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {
            }
        });

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        doagain = findViewById(R.id.doagain);

        ScratchTextView scratchText = findViewById(R.id.aaaaaaa);

        Random random = new Random(); // picks the coin reward hidden under the scratch view
        // coins is 40 rows of 8, so 320 entries. "50" appears
        // once per row, which is 40 of 320, so it is drawn 1 time in 8.
        int stringIndex = random.nextInt(coins.length);
        scratchText.setText(coins[stringIndex]);


        scratchText.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView sctv) {
                final View view = findViewById(R.id.cood);
                String message = "You Won " + sctv.getText() + " Coins";
                String coinText = String.valueOf(sctv.getText());
                mediaplayer = MediaPlayer.create(Scretch_activity.this, R.raw.alldone);
                mediaplayer.setOnCompletionListener(MediaPlayer::release);
                mediaplayer.start();
                // The text is one entry of coins, each a plain integer, e.g. "8" parses to 8.
                int coinsWon = Integer.parseInt(coinText);
                // Coins are credited only while a network is active; offline, tot stays unchanged
                // but is still saved and shown below.
                if (isOnline()) {
                    tot += coinsWon;
                    final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    Toast.makeText(Scretch_activity.this, "Error: No network connection", Toast.LENGTH_SHORT).show();

                }

                // commit writes synchronously, so the total is stored before the ad logic runs;
                // offline it rewrites the same value.
                SharedPreferences.Editor ss = getSharedPreferences("mytotal", MODE_PRIVATE).edit();
                ss.putInt("totall", tot);
                ss.commit();
                total.setText(String.valueOf(""+tot));

                // Ads run only for odd counter values while online: an odd multiple of 5 (5, 15,
                // 25) gets the StartApp rewarded video, any other odd value (1, 3, 7) gets a
                // StartApp interstitial, and even values get none.
                if ((adsCounter % 2 != 0)&&isOnline() ) {


                    if (adsCounter % 5==0){
                        // Set before the ad is loaded and shown, so a completed video reaches this
                        // callback.
                        rewardedVideo.setVideoListener(new VideoListener() {

                            @Override
                            public void onVideoCompleted() {

                                if (isOnline()) {
                                    // The 50-coin bonus is added only if a network is up when the
                                    // video completes, then saved and displayed the same way as
                                    // the card win.
                                    tot += 50;
                                    MediaPlayer bonus = MediaPlayer.create(Scretch_activity.this, R.raw.alldone);
                                    bonus.setOnCompletionListener(MediaPlayer::release);
                                    bonus.start();
                                } else {
                                    Toast.makeText(Scretch_activity.this, "Error: No network connection", Toast.LENGTH_SHORT).show();
                                }
                                SharedPreferences.Editor ss = getSharedPreferences("mytotal", MODE_PRIVATE).edit();
                                ss.putInt("totall", tot);
                                ss.commit();
                                total.setText(String.valueOf(""+tot));
                            }
                        });

                        // The video is shown as soon as it loads; if loading fails, nothing is
                        // shown and no bonus is given.
                        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,new AdEventListener() {
                            @Override
                            public void onReceiveAd(Ad ad) {
                                Toast.makeText(Scretch_activity.this,"Watch Full Video And Get 50 Points",Toast.LENGTH_SHORT).show();
                                rewardedVideo.showAd();

                            }

                            @Override
                            public void onFailedToReceiveAd(Ad ad) {
                            }
                        });
                    }else { StartAppAd.showAd(Scretch_activity.this);}

                }
                // This is the overridden finish, so the activity stays open and the do-again
                // layout appears about 1.2 s later.
                finish();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

                Log.e("bb", "onRevealed: " + stv + "    " + percent);
            }
        });

        retryCard = findViewById(R.id.retry);

        retryCard.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                MediaPlayer retrying = MediaPlayer.create(Scretch_activity.this, R.raw.retrying);
                retrying.setOnCompletionListener(MediaPlayer::release);
                retrying.start();
                // Incremented and saved before the ad choice, so the new instance started below
                // reads the increased value.
                adsCounter++;

                SharedPreferences.Editor adsEditor = getSharedPreferences("adsflow", MODE_PRIVATE).edit();
                adsEditor.putInt("iii", adsCounter);
                adsEditor.commit();

                // After the increment, odd multiples of 3 (3, 9, 15) show the AppLovin
                // interstitial, other odd values (1, 5, 7) request an AdColony one, and even
                // values show none; e.g. 8 becomes 9 and picks AppLovin, while 15 gets AppLovin
                // here and then the rewarded video on the next card's reveal.
                if ((adsCounter % 2 != 0)&&isOnline()) {
                    if (adsCounter % 3 ==0) {
                        interstitialAd.showAndRender(loadedAd);
                        // Each retry starts a new instance, and this one is closed below.
                        Scretch_activity.this.startActivity(new Intent(Scretch_activity.this, Scretch_activity.class));
                    } else {
                        // The request is asynchronous: the interstitial appears whenever the
                        // request fills, while the new card is already started below.
                        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
                            @Override
                            public void onRequestFilled(AdColonyInterstitial interstitial) {
                                interstitial.show();
                            }
                        });

                        Scretch_activity.this.startActivity(new Intent(Scretch_activity.this, Scretch_activity.class));
                    }
                }else{
                    Scretch_activity.this.startActivity(new Intent(Scretch_activity.this, Scretch_activity.class));

                }
                // finish() is overridden to show the retry layout, so the real one closes this card.
                Scretch_activity.super.finish();
            }

        });

        // Shows the loaded total before any card is scratched.
        total.setText(String.valueOf("" + tot));

    }

    // Does not close the activity; shows the "do again" layout after a short delay instead.
    @Override
    @SuppressLint("WrongConstant")
    public void finish() {
        // Only onFinish acts, making the do-again layout visible after 1200 ms; onTick does
        // nothing.
        new CountDownTimer(1200, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
               doagain.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; a network that is
        // still connecting also counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * onCreate draws one entry at random.
     */
    String[] coins = {
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","6","3",
            "10", "2","8","5","3","50","7","9",

    };
}
