/*
 * Collects name, phone, email and password. On a tap it passes them, with the registration_process
 * type, to BackgroundWorkerRegister.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class RegisterActivity extends Activity {
    EditText customerName,customerPhone,customerEmail,customerPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        customerName = (EditText)findViewById(R.id.customerName);
        customerPhone = (EditText)findViewById(R.id.customerPhone);
        customerEmail = (EditText)findViewById(R.id.customerEmail);
        customerPassword = (EditText)findViewById(R.id.customerPassword);
    }
    public void registerProcess(View v){
        String type="registration_process";
        BackgroundWorkerRegister backgroundWorkerRegister = new BackgroundWorkerRegister(getApplicationContext());
        // Text is read at tap time and sent after the type in the fixed order name, phone, email,
        // password. Empty fields go out as empty strings.
        backgroundWorkerRegister.execute(type,customerName.getText().toString(),customerPhone.getText().toString(),
                customerEmail.getText().toString(),customerPassword.getText().toString());
    }
}
