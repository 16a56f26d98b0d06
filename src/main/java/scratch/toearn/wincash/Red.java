/*
 * Runs the redemption screen: it shows the stored name, email, phone number, points total and
 * number of past requests, and asks for the phone-state permission on entry. When the submit
 * button is tapped with at least 50000 points stored, it pushes a Data record to the Redeem node
 * of the Firebase Realtime Database and shows a confirmation dialog. It then raises two persisted
 * counters and resets the points total to 0, both in preferences and in Activity_Spin_Wheel's
 * static fields. Below the threshold it only shows a toast and plays a retry sound, and denying
 * the permission closes the screen.
 */
package scratch.toearn.wincash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Red extends AppCompatActivity {

    Button btn_submit;
    /**
     * Redemption sequence number sent with each record, stored in countflow under key count; it
     * starts at 1 when nothing is stored.
     */
    int count = 1;

    /**
     * Number of redemptions made, stored in reqflowcunt1 under key cunt1 and shown in redcount; it
     * starts at 0.
     */
    int requestCount=1;

    TextView tname,tmail,tnumber,redcount,redtot;
    private DatabaseReference mDatabase;
    /**
     * Identifies this permission request so onRequestPermissionsResult can match its result.
     */
    private static final int PHONE_PERMISSION_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_red);

        mDatabase = FirebaseDatabase.getInstance().getReference();

        btn_submit=findViewById(R.id.redeem_submit);

        tname= findViewById(R.id.tname);
        tmail= findViewById(R.id.tmail);
        tnumber= findViewById(R.id.tnumber);


        redcount = findViewById(R.id.redcount);
        redtot = findViewById(R.id.redtot);


        SharedPreferences count_flow = getSharedPreferences("countflow", Context.MODE_PRIVATE);
        count = count_flow.getInt("count", 1);


        SharedPreferences requestFlow = getSharedPreferences("reqflowcunt1", Context.MODE_PRIVATE);
        requestCount = requestFlow.getInt ("cunt1",0);

        // The request does not block; onCreate continues at once and the outcome arrives later in
        // onRequestPermissionsResult.
        checkPermission(
                Manifest.permission.READ_PHONE_STATE,
                PHONE_PERMISSION_CODE);
        SharedPreferences totalPrefs = getSharedPreferences("mytotal", Context.MODE_PRIVATE);
        final int totalPoints = totalPrefs.getInt("totall", 0);
        final String name = getSharedPreferences("nameo",Context.MODE_PRIVATE).getString("d_name","");
        final String mail =  getSharedPreferences("mailo",Context.MODE_PRIVATE).getString("d_mail","");
        final String number = getSharedPreferences("numbero",Context.MODE_PRIVATE).getString("d_number","");

        // points and countText are fixed here, so every record sent from this visit carries the
        // values read in onCreate, not values read at tap time.
        final String points = Integer.toString(totalPoints);
        final String countText = Integer.toString(count);
        redtot.setText(String.valueOf(""+points));


        tname.setText(String.valueOf("" + name));
        tmail.setText(String.valueOf("" + mail));
        tnumber.setText(String.valueOf("" + number));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-reads the stored total on every tap, so once one redeem has reset it to 0, a
                // second tap in the same visit gets the minimum-points toast.
                if (totalPrefs.getInt("totall", 0) >= 50000) {
                    Data data = new Data(name, number, mail, points, countText);
                    // push creates a new child with a generated key under Redeem, so each request
                    // becomes a separate record instead of overwriting the previous one.
                    mDatabase.child("Redeem").push().setValue(data);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Red.this);
                    alertDialog.setTitle("Congratulation!");
                    alertDialog.setMessage("Your Wallet Credited Within 72 Hours");
                    alertDialog.setPositiveButton("yes", new DialogOkListener());

                    alertDialog.create().show();

                    // After the first redeem the stored count goes from 1 to 2, so the next visit
                    // sends 2 with its record.
                    count = count+1;
                    SharedPreferences count_flow = getSharedPreferences("countflow", Context.MODE_PRIVATE);
                    SharedPreferences.Editor countEditor = count_flow.edit();
                    countEditor.putInt("count",count);
                    countEditor.commit();


                    requestCount = requestCount+1;
                    SharedPreferences requestFlow = getSharedPreferences("reqflowcunt1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor requestEditor = requestFlow.edit();
                    requestEditor.putInt("cunt1",requestCount);
                    requestEditor.commit();

                    //increasing total requests
                    redcount.setText(String.valueOf(""+requestCount));
                    //resetting

                    Activity_Spin_Wheel.tot = 0;

                    SharedPreferences total_life_pointss = getSharedPreferences("mytotal", Context.MODE_PRIVATE);
                    SharedPreferences.Editor totall= total_life_pointss.edit();
                    totall.putInt("totall",Activity_Spin_Wheel.tot);

                    totall.commit();




                    // total stays null until the spin screen has been created in this process,
                    // hence the check.
                    if (Activity_Spin_Wheel.total != null) Activity_Spin_Wheel.total.setText(String.valueOf(""+Activity_Spin_Wheel.tot));


                    MediaPlayer mp2 = MediaPlayer.create(Red.this, R.raw.starting);
                    mp2.setOnCompletionListener(MediaPlayer::release);
                    mp2.start();




                } else {
                    Toast.makeText(Red.this, "You need minimum 50000 points", Toast.LENGTH_SHORT).show();

                    MediaPlayer mp2 = MediaPlayer.create(Red.this, R.raw.retrying);
                    mp2.setOnCompletionListener(MediaPlayer::release);
                    mp2.start();
                }


            }

            // Closes the screen through onBackPressed once the user confirms the dialog.
            class DialogOkListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Toast.makeText(Red.this, "Congrets..", Toast.LENGTH_LONG).show();
                    onBackPressed();

                }
            }
        });

        // Shows the stored request count on entry; the click handler refreshes it after each
        // redeem.
        redcount.setText(String.valueOf(""+requestCount));
    }



    @Override
    public void onBackPressed()
    {


        super.onBackPressed();
    }
    /**
     * Requests the permission only when it is currently denied; if it is already granted, nothing
     * is requested and no result callback follows.
     */
    public void checkPermission(String permission, int requestCode)
    {
        // Checking if permission is not granted
        if (ContextCompat.checkSelfPermission(Red.this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
        }
    }

    // This function is called when user accept or decline the permission.
    // Request Code is used to check which permission called this function.
    // This request code is provided when user is prompt for permission.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PHONE_PERMISSION_CODE) {
            // An empty result array, as when the request is interrupted, is treated as a denial
            // and closes the screen.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this,
                        "Please Read Terms and Conditions",
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(this,
                        "Phone Permission Denied",
                        Toast.LENGTH_LONG)
                        .show();
                onBackPressed();
            }
        }

    }
}
