/*
 * Carpool entry screen with two buttons, one opening the carpooler screen and one opening the
 * rider screen, plus the shared main menu. goToCarpoolerScreen and goToRiderScreen are public and
 * take a View, which matches the signature of a layout onClick handler.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class CarPoolActivity extends AppCompatActivity {
    Button carPooler,aRider;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The action bar can be absent, for example under a theme without one, so it is checked
        // before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                Intent actProfile = new Intent(this,Profile.class);
                startActivity(actProfile);
                break;
            case R.id.action_history:
                Intent actBookings = new Intent(this,Bookings.class);
                startActivity(actBookings);
                break;
            case R.id.action_wallet:
                Intent actPayment = new Intent(this,Payment.class);
                startActivity(actPayment);
                break;
            case R.id.action_settings:
                Intent actSettings = new Intent(this,AccountSettings.class);
                startActivity(actSettings);
                break;
            case R.id.action_logout:
                // Logout writes userId -1 and loggedIn 0 to the private "userData" preferences.
                // apply saves in the background, so the call returns before the write reaches
                // disk.
                SharedPreferences mPrefs = getSharedPreferences("userData", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putInt("userId", -1);
                editor.putInt("loggedIn", 0);
                editor.apply();
                Intent logOut = new Intent(this,LoginActivity.class);
                logOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // finish only schedules this screen to close, so the startActivity that follows
                // still runs and opens login.
                finish();
                startActivity(logOut);
                break;
            default:
                // Unhandled items go to the superclass and return its result; handled items break
                // out of the switch to return true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pool);
        carPooler = (Button)findViewById(R.id.carpooler);
        aRider = (Button)findViewById(R.id.rider);
    }
    public void goToCarpoolerScreen(View view){
        Intent carpoolerPage = new Intent(this,CarpoolerActivity.class);
        startActivity(carpoolerPage);
    }
    public void goToRiderScreen(View view){
        Intent riderPage = new Intent(this,CarpoolRiderActivity.class);
        startActivity(riderPage);
    }
}
