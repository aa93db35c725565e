/*
 * Login screen that checks the email and password fields are not empty and then starts
 * BackgroundWorkerLogin with type login_validation. From here the user can also open the
 * registration or password reset screens. Back must be pressed twice within two seconds to leave.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class LoginActivity extends Activity {
    EditText emailAddress,accountPassword;
    Button loginButton,registerWithEmail,loginWithFacebook,loginWithGmail;
    /**
     * True only during the two-second window after the first Back press.
     */
    boolean doubleBackToExitPressedOnce=false;
    ImageView loginLogo;
    TextView regHeading;
    String noConnectionHtml = "No internet. Go Back & Try Again";
    private ProgressDialog progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailAddress = (EditText)findViewById(R.id.emailAddress);
        accountPassword = (EditText)findViewById(R.id.accountPassword);
        loginButton = (Button)findViewById(R.id.loginButton);
        registerWithEmail = (Button)findViewById(R.id.registerWithEmail);
        loginWithFacebook = (Button)findViewById(R.id.loginWithFacebook);
        loginWithGmail = (Button)findViewById(R.id.loginWithGmail);
    }
    public void loginProcess(View v){
        String email = emailAddress.getText().toString();
        String password = accountPassword.getText().toString();
        // matches("") is true only for the empty string, so an email made of spaces passes this
        // check.
        if (email.matches("")){
            Toast.makeText(this,"Email is empty!!",Toast.LENGTH_SHORT).show();

        }
        else if(password.matches("")){
            Toast.makeText(this,"Password is empty!!",Toast.LENGTH_SHORT).show();
        }
        else {
            String type="login_validation";
            BackgroundWorkerLogin backgroundWorkerLogin = new BackgroundWorkerLogin(getApplicationContext());
            // Arguments are passed in the order type, email, password.
            backgroundWorkerLogin.execute(type,email,password);
        }
    }
    public void goToRegister(View v){
        Intent goToReg = new Intent(this,RegisterActivity.class);
        startActivity(goToReg);
    }
    public void goToForgotPassword(View v){
        Intent goToReg = new Intent(this,ForgotPassowrd.class);
        startActivity(goToReg);
    }
    @Override
    public void onBackPressed() {
        // A second press inside the window performs the normal Back. Otherwise the flag is set, a
        // toast is shown, and a Handler on this thread resets the flag after 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }
}
