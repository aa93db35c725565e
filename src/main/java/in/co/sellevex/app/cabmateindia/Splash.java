/*
 * Stores a just-returned customer id when asked to. It then always forwards to the map screen and
 * closes itself.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher. A login, registration or password reset hands the customer's id over; it is kept in
 * "userData" before the map screen opens, which sends a logged-out user to the login screen.
 */
public class Splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A plain launch lacks the extra, reads the default 0 and goes straight to the map.
        if (intent.getIntExtra("comingFromLogReg", 0) == 1) {
            SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
            // The id arrives as text and must be a decimal integer; Integer.parseInt throws
            // otherwise.
            editor.putInt("userId", Integer.parseInt(intent.getStringExtra("userId")));
            editor.putInt("loggedIn", 1);
            editor.apply();
        }
        startActivity(new Intent(this, MapsActivity.class));
        // Finishing keeps Splash off the back stack, so Back from the map does not return here.
        finish();
    }
}
