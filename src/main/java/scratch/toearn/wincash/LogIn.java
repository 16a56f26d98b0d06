/*
 * Collects a name, email and phone number and checks them against patterns with AwesomeValidation.
 * When all three pass, it opens MainActivity, plays a start sound and stores a logged-in flag plus
 * the three values in separate preferences files. initView must run before any submit, because it
 * binds the name, mail and number views that submitForm reads and registers their rules. The
 * stored values are also kept in public static fields, and the redeem screen reads the same
 * preferences files.
 */
package scratch.toearn.wincash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

public class LogIn extends AppCompatActivity {

    Button logInBtn;

    TextView terms;

    private AwesomeValidation awesomeValidation;
    TextView name,mail,number;

    int loggedIn = 0 ;

    LinearLayout details;



    /**
     * Reloaded from the nameo, mailo and numbero preferences in onCreate, with an empty string
     * when nothing is stored, and overwritten on each successful submit.
     */
    public static String d_name,d_mail,d_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        getSupportActionBar().hide();

        details = findViewById(R.id.details);
        terms = findViewById(R.id.terms);
        logInBtn = findViewById(R.id.logInBtn);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // Read the stored logged in status.

        SharedPreferences nextflow = getSharedPreferences("nextflow", Context.MODE_PRIVATE);
        loggedIn = nextflow.getInt("i",0);


        //revieving user inputs


        SharedPreferences input_name = getSharedPreferences("nameo",Context.MODE_PRIVATE);
        d_name = input_name.getString ("d_name","");

        SharedPreferences input_mail = getSharedPreferences("mailo",Context.MODE_PRIVATE);
        d_mail = input_mail.getString ("d_mail","");

        SharedPreferences input_number = getSharedPreferences("numbero",Context.MODE_PRIVATE);
        d_number = input_number.getString ("d_number","");


        // Opens the terms page in whichever app handles ACTION_VIEW for that web address.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/conditions.html"));
                startActivity(browserIntent);
            }
        });
        logInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        // Runs last in onCreate, so the views and rules exist before either click listener can
        // fire.
        initView();
    }
    private void submitForm() {
        // validate


        if (awesomeValidation.validate()) {

            startActivity(new Intent(LogIn.this, MainActivity.class));
            MediaPlayer mp2 = MediaPlayer.create(LogIn.this, R.raw.starting);
            mp2.setOnCompletionListener(MediaPlayer::release);
            mp2.start();

            // Saving Logged in status.

            loggedIn = 1;
            SharedPreferences next_flow = getSharedPreferences("nextflow", Context.MODE_PRIVATE);
            SharedPreferences.Editor nextflow = next_flow.edit();
            nextflow.putInt("i",loggedIn);
            nextflow.commit();



            //storing user data

            d_name = name.getText().toString();
            SharedPreferences outname1 = getSharedPreferences("nameo",Context.MODE_PRIVATE);
            SharedPreferences.Editor outname = outname1.edit();
            outname.putString("d_name",d_name);
            outname.commit();


            d_mail = mail.getText().toString();
            SharedPreferences outmail1 = getSharedPreferences("mailo",Context.MODE_PRIVATE);
            SharedPreferences.Editor outmail = outmail1.edit();
            outmail.putString("d_mail",d_mail);
            outmail.commit();


            d_number = number.getText().toString();
            SharedPreferences outnumber1 = getSharedPreferences("numbero",Context.MODE_PRIVATE);
            SharedPreferences.Editor outnumber = outnumber1.edit();
            outnumber.putString("d_number",d_number);
            outnumber.commit();

        }
    }

    /**
     * Init all views
     */
    private void initView() {
        name = findViewById(R.id.name);
        mail = findViewById(R.id.mail);
        number = findViewById(R.id.number);
        addValidationToViews();
    }

    /**
     * Add Validation to EditText views
     */
    private void addValidationToViews() {
        // Accepts letters and spaces, at most one dot, then more letters and spaces, so "J. Smith"
        // passes but "J2" and "J..S" do not.
        awesomeValidation.addValidation(this, R.id.name, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        awesomeValidation.addValidation(this, R.id.mail, Patterns.EMAIL_ADDRESS, R.string.emailerror);
        // An optional leading plus, then 10 to 13 digits, so "+1234567890" passes but "12345" or a
        // number containing spaces does not.
        awesomeValidation.addValidation(this, R.id.number, "^[+]?[0-9]{10,13}$", R.string.mobileerror);

    }
}
