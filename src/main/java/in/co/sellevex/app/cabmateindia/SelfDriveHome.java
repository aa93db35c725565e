/*
 * Shows the self-drive home screen and an options menu that opens other screens. The menu's logout
 * item also clears the stored login state. The logout path writes userId -1 and loggedIn 0 into
 * the private "userData" preferences, starts LoginActivity in a new task and finishes this
 * activity. searchSelfDrive opens the SelfDrive screen and ignores the View it is passed.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class SelfDriveHome extends AppCompatActivity {


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        if (getSupportActionBar() != null) {
            // getSupportActionBar() returns null when the theme supplies no action bar, so the
            // home-icon setting is skipped instead of throwing.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_profile:
                Intent test = new Intent(this, Test.class);
                startActivity(test);
                break;
            case R.id.action_history:
                Intent actBookings = new Intent(this, Bookings.class);
                startActivity(actBookings);
                break;
            case R.id.action_wallet:
                Intent actPayment = new Intent(this, Payment.class);
                startActivity(actPayment);
                break;
            case R.id.action_settings:
                Intent actSettings = new Intent(this, AccountSettings.class);
                startActivity(actSettings);
                break;
            case R.id.action_logout:
                SharedPreferences mPrefs = getSharedPreferences("userData", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                // -1 and 0 are the signed-out values for userId and loggedIn; apply() updates the
                // in-memory preferences at once and writes to disk in the background.
                editor.putInt("userId", -1);
                editor.putInt("loggedIn", 0);
                editor.apply();

                Intent logOut = new Intent(this, LoginActivity.class);
                logOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Finishing here means Back from the login screen does not return to this
                // activity.
                finish();
                startActivity(logOut);
                break;
            default:
                // Items not matched above go to the superclass, which decides whether they are
                // consumed.
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the matched item as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_drive_home);
    }

    public void searchSelfDrive (View view) {
        Intent goToSelfDrive = new Intent(this, SelfDrive.class);
        startActivity(goToSelfDrive);
    }
}
