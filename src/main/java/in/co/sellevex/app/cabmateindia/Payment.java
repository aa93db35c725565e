/*
 * Inflates the activity_payment layout on creation and nothing else; no input is read and no state
 * kept.
 */
package in.co.sellevex.app.cabmateindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Payment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }
}
