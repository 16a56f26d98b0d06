/*
 * Runs a prize wheel: each tap on the spin button turns the wheel image to a random angle, and
 * when the animation ends that angle is mapped to a point value and added to a running total kept
 * in shared preferences. spinWheel starts the animation. AnimationEndListener reads the final
 * angle through currentNumber, which writes the prize into the score field, then updates tot, the
 * on-screen total and a persisted per-spin counter. That counter decides which interstitial or
 * rewarded video follows each spin, while a separate count of screen openings decides whether the
 * AppLovin ad loaded in onCreate is shown when it arrives. The total is held in the public static
 * fields tot and total so the redeem screen can reset it.
 */
package scratch.toearn.wincash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

public class Activity_Spin_Wheel extends AppCompatActivity {

    Random random;
    /**
     * degree holds the end angle of the last spin, often several turns past 360; degree_old is
     * that angle reduced to 0..359 so the next spin starts where the wheel was left.
     */
    int degree = 0,degree_old = 0;
    /**
     * Prize for the last evaluated wheel position, written only by currentNumber and read when
     * points are added.
     */
    int score = 0;
    /**
     * Number of finished spins across app runs, loaded from the adsflow preferences and used to
     * pick the ad after each spin.
     */
    int adsCounter=0;
    String current_score;

    /**
     * Number of times this screen has been created, persisted in spinflow; even values let the
     * first loaded AppLovin ad show as soon as it arrives.
     */
    int openCount=0;
    /*
     Spin wheel design part starts here
         */

    // widgets
    ImageButton imageButton_spin;
    ImageView imageView_wheel;
    /**
     * Static so the redeem screen can update the shown total; it refers to this activity's view
     * once onCreate has run and is null before that.
     */
    public static TextView total;

    /**
     * Running points total, mirrored to the mytotal preferences under key totall and shared
     * statically with the redeem screen, which sets it to 0 after a redeem.
     */
    public static int tot;

    Animation rotateAnimation;
    int pinn =0;

    /**
     * Built during field initialisation with this activity as its context and reused for every
     * rewarded video the spin listener loads.
     */
    final StartAppAd rewardedVideo = new StartAppAd(this);


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.spin_activity);

        // initialize  widgets
        imageView_wheel = findViewById(R.id.wheel);
        imageButton_spin = findViewById(R.id.button);
        // degree is still 0 here, so the argument is 360, which falls in the last section and
        // leaves score at 0 before any spin.
        current_score = currentNumber(360 - (degree % 360));
        random = new Random();
        imageButton_spin.setOnClickListener(new WheelClickListener());

        SharedPreferences input_pin = getSharedPreferences("mypinn",Context.MODE_PRIVATE);
        pinn = input_pin.getInt ("pinn",0);

        SharedPreferences spinflow = getSharedPreferences("spinflow", Context.MODE_PRIVATE);
        openCount = spinflow.getInt("s_ii",0);


        // Each creation adds one, so the second, fourth and sixth openings give the even counts
        // checked when the AppLovin ad arrives.
        openCount=openCount+1;

        SharedPreferences.Editor spinEditor = spinflow.edit();
        spinEditor.putInt("s_ii",openCount);
        spinEditor.commit();

        SharedPreferences input = getSharedPreferences("adsflow",Context.MODE_PRIVATE);
        adsCounter = input.getInt ("iii",0);

        //AppLovin starts here--------------------------------------



        AdColony.configure( this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");




        // Initialize the AppLovin SDK

        AppLovinSdk.initializeSdk(this);

        // Load an interstitial ad

        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loaded) {
                loadedAd = loaded;
                // The load ends after onCreate, so the ad for every second opening is shown here.
                if ( openCount % 2 ==0 && isOnline()) {
                    interstitialAd.showAndRender( loadedAd );
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });

        // Prepare an Interstitial Ad Dialog

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        /*
               - -------------------------------------
                Applovin ads ends here
               - -------------------------------------

                 */
        SharedPreferences total_life_points = getSharedPreferences("mytotal", Context.MODE_PRIVATE);
        tot = total_life_points.getInt("totall", 0);

        total = findViewById(R.id.total);

        total.setText(String.valueOf(""+tot));

    }



    /**
     * Set only by the AppLovin load callback, so it stays null until an ad has been received; the
     * spin listener passes it to showAndRender as it stands.
     */
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog interstitialAd;

    @Override
    public void onBackPressed()
    {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * The prize is not known until the animation ends, so scoring is left to AnimationEndListener.
     */
    private void spinWheel(){

        // The finished animation keeps the wheel at degree, so starting from degree % 360 shows
        // the same orientation without a jump; for example, a last end of 1000 starts the next
        // spin at 280.
        degree_old = degree % 360;

        // The end angle ranges from 720 to 4319, so every spin makes at least two full turns
        // before stopping at a random position.
        degree = random.nextInt(3600) + 720;

        rotateAnimation = new RotateAnimation(degree_old, degree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3600);
        // Without fill-after the wheel would snap back to its start angle when the animation ends,
        // while the score is taken from the end angle.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new AnimationEndListener());

        imageView_wheel.startAnimation(rotateAnimation);

    }


    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null;
     * points are added and the even-count ads shown only when this returns true.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();

    }

    // listener class for spin button click
    class WheelClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            spinWheel();

        }
    }



    // listener class to set score after wheel
    class AnimationEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

            // Hiding the button blocks a second spin during the animation, which would replace
            // degree and so change which section is scored.
            imageButton_spin.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            imageButton_spin.setVisibility(View.VISIBLE);

            // Called only to set score. The end angle is mirrored as 360 minus its remainder:
            // degree 1000 gives 1000 % 360 = 280, then 80, which lies in the 75 to 105 section and
            // scores 10.
            currentNumber(360 - (degree % 360));
            // Offline, the spin still runs and the total is still saved, but the prize is not
            // added.
            if (isOnline()) {
            tot = tot+score;
            }
            SharedPreferences total_life_points = getSharedPreferences("mytotal", Context.MODE_PRIVATE);
            SharedPreferences.Editor totall= total_life_points.edit();
            totall.putInt("totall",tot);
            totall.commit();

            total.setText(String.valueOf(""+tot));

            // Counts every finished spin, online or not, and is committed so the ad rotation
            // continues across restarts.
            adsCounter=adsCounter+1;
            SharedPreferences adsflow = getSharedPreferences("adsflow", Context.MODE_PRIVATE);
            SharedPreferences.Editor adsEditor= adsflow.edit();
            adsEditor.putInt("iii",adsCounter);
            adsEditor.commit();

            //----------------------------------------------------------------------------

            // setting score if network available
            if(isOnline()) {
                MediaPlayer mp2 = MediaPlayer.create(Activity_Spin_Wheel.this, R.raw.alldone);
                mp2.setOnCompletionListener(MediaPlayer::release);
                mp2.start();
                Toast.makeText(Activity_Spin_Wheel.this, score + " Points Added", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Activity_Spin_Wheel.this, "Error: No network connection", Toast.LENGTH_LONG).show();
            }

            // Odd counts show StartApp ads: odd multiples of 5, such as 5, 15 or 25, load a
            // rewarded video, and the other odd counts, such as 1, 3 or 7, show a StartApp
            // interstitial.
            if (adsCounter%2 !=0)
            {
                if(adsCounter%5 ==0)
                {

                    // call the listener that's called when the ad is completed


                    rewardedVideo.setVideoListener( new VideoListener() {
                        @Override
                        public void onVideoCompleted() {

                            // The 50-point reward is added only when online, but the total is
                            // saved and shown in both cases.
                            if(isOnline()) {tot=tot+50; MediaPlayer mp2 = MediaPlayer.create(Activity_Spin_Wheel.this, R.raw.alldone);
                                mp2.setOnCompletionListener(MediaPlayer::release);
                                mp2.start();
                            }else{

                                Toast.makeText(Activity_Spin_Wheel.this, "Error: No network connection", Toast.LENGTH_SHORT).show();
                            }

                            SharedPreferences total_life_points = getSharedPreferences("mytotal", Context.MODE_PRIVATE);
                            SharedPreferences.Editor totall= total_life_points.edit();
                            totall.putInt("totall",tot);
                            totall.commit();

                            total.setText(String.valueOf(""+tot));


                        }
                    });


                    // load an ad to be rewarded
                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            // if an ad received, showing it
                            Toast.makeText(Activity_Spin_Wheel.this, "Watch Full Video And Get 50 Points", Toast.LENGTH_SHORT).show();

                            rewardedVideo.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // a failure happened while loading an ad
                        }
                    });




                }else
                {
                    StartAppAd.showAd(Activity_Spin_Wheel.this);
                }
            }

            // Even counts show ads only when online: those divisible by 3, such as 6 or 12, show
            // the AppLovin ad loaded in onCreate, and the rest, such as 2, 4 or 8, request an
            // AdColony interstitial.
            if (adsCounter%2 ==0)
            {

                if(isOnline()) {
                    //Applovin

                    if(adsCounter%3 ==0){


                        interstitialAd.showAndRender( loadedAd );

                    }else
                    {
                        String zoneID = "YOUR_ADCOLONY_ZONE_ID";

                        AdColony.requestInterstitial(zoneID, new AdColonyInterstitialListener() {

                            @Override

                            public void onRequestFilled(AdColonyInterstitial ad) {


                                // The AdColony ad is shown as soon as the request is filled; an
                                // unfilled request shows nothing.
                                ad.show();
                            }

                        });
                    }
                }


                /*
                - -------------------------------------
                Applovin ads ends here
                - -------------------------------------

                 */



            }

            //----------------------------------------------------------------------------


        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Maps a mirrored angle, expected in 0 to 360, to one of twelve 30-degree sections whose
     * borders lie at 15, 45, 75 and so on, stores the section's prize in score and returns it as
     * text. The checks do not overlap, so at most one matches; for an angle outside 0 to 360 none
     * matches and score keeps its previous value.
     */
    private String currentNumber(int degrees){

        String text = "";
        // we compared current degrees with section degree to fnd current position
        if(degrees >= (15f) && degrees < (45f)){
            text = "2";
            score = 2;
        }
        if(degrees >= (45f) && degrees < (75f)){
            text = "3";
            score = 3;
        }
        if(degrees >= (75f) && degrees < (105f)){
            text = "10";
            score = 10;
        }
        if(degrees >= (105f) && degrees < (135f)){
            text = "5";
            score = 5;
        }

        if(degrees >= (135f) && degrees < (165f)){
            text = "6";
            score = 6;
        }
        if(degrees >= (165f) && degrees < (195f)){
            text = "7";
            score = 7;
        }


        if(degrees >= (195f) && degrees < (225f)){
            text = "8";
            score = 8;
        }
        if(degrees >= (225f) && degrees < (255f)){
            text = "9";
            score = 9;
        }

        if(degrees >= (255f) && degrees < (285f)){
            text = "50";
            score = 50;
        }
        if(degrees >= (285f) && degrees < (315f)){
            text = "11";
            score = 11;
        }

        if(degrees >= (315f) && degrees < (345f)){
            text = "12";
            score = 12;
        }
        // Together with the 0 to 15 check below, this covers the zero section that straddles
        // 0/360, so both 350 and 10 score 0.
        if(degrees >= (345f) && degrees <= (360f)){
            text = "0";
            score = 0;
        }

        if(degrees >= (0) && degrees < (15f)){
            text = "0";
            score = 0;
        }

        return text;
    }

}
