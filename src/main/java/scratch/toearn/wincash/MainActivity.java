/*
 * Shows the hub layout and gives each of its three controls its own listener, which starts one
 * screen by class. Nothing is stored or read here; the hub only routes to the scratch card, the
 * spin wheel and the redeem screen.
 */
package scratch.toearn.wincash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The hub that Splash and LogIn open: it starts the scratch card, the spin wheel and the redeem
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One listener type serves all three controls because each instance holds its own target
        // class.
        findViewById(R.id.scratch).setOnClickListener(new OpenListener(Scretch_activity.class));
        findViewById(R.id.spin).setOnClickListener(new OpenListener(Activity_Spin_Wheel.class));
        findViewById(R.id.redeem).setOnClickListener(new OpenListener(Red.class));
    }

    // listener class that opens one screen
    class OpenListener implements View.OnClickListener {

        private final Class<?> screen;

        OpenListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Starts the target by explicit class with the enclosing hub as context; the hub calls
            // no finish, so it is not closed by this.
            startActivity(new Intent(MainActivity.this, screen));
        }
    }
}
