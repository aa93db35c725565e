/*
 * Collects five route fields from the screen. On a tap it sends them, with the stored customer id,
 * to BackGroundWorker under the insert_carpool_route type.
 */
package in.co.sellevex.app.cabmateindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * The carpooler offers a route: from, to, seats, date and time, sent with the logged-in user's id.
 */
public class CarpoolerActivity extends AppCompatActivity {
    EditText carpoolFrom,carpoolTo,carpoolSeats,carpoolDate,carpoolTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpooler);
        carpoolFrom = (EditText)findViewById(R.id.carpoolFrom);
        carpoolTo = (EditText)findViewById(R.id.carpoolTo);
        carpoolSeats = (EditText)findViewById(R.id.carpoolSeats);
        carpoolDate = (EditText)findViewById(R.id.carpoolDate);
        carpoolTime = (EditText)findViewById(R.id.carpoolTime);
    }
    /**
     * The tapped view is ignored. The text is read at tap time, so empty fields go out as empty
     * strings.
     */
    public void offerRoute(View view){
        // Without a stored id the default -1 is used, so the string -1 is sent as the user.
        String user = String.valueOf(getSharedPreferences("userData", MODE_PRIVATE).getInt("userId", -1));
        new BackGroundWorker(this).execute("insert_carpool_route", carpoolFrom.getText().toString(), carpoolTo.getText().toString(),
                carpoolSeats.getText().toString(), carpoolDate.getText().toString(), carpoolTime.getText().toString(), user);
    }
}
