/*
 * Shows a fullscreen splash for two seconds, then routes by the "i" value in the "nextflow"
 * preferences. Values below 1, including the -1 default when nothing is saved, open LogIn; any
 * other value opens MainActivity.
 */
package scratch.toearn.wincash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    /**
     * Created with the activity, so the runnable posted to it runs on the main thread's looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        SharedPreferences prefs = getSharedPreferences("nextflow", MODE_PRIVATE);
        // Read once here and made final so the delayed runnable can use it.
        final int flag = prefs.getInt("i", -1);



        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // For example, -1 or 0 opens LogIn and 1 or more opens MainActivity; finish then
                // removes the splash from the back stack.
                if (flag < 1) {
                    Splash.this.startActivity(new Intent(Splash.this, LogIn.class));
                    Splash.this.finish();
                } else {
                    Splash.this.startActivity(new Intent(Splash.this, MainActivity.class));
                    Splash.this.finish();
                }
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait drops the pending routing, so no screen opens after the user left.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
