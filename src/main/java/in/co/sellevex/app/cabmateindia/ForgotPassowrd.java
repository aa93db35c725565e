/*
 * Two-step password reset screen. sendMeCode posts the typed email with type
 * send_password_reset_link through BackGroundWorkerPasswordReset. When the reply contains "Yes",
 * the code field and its button appear, and the email field and send button are greyed out and
 * locked. codeSubmit then posts the email and code with type password_reset_validation. Any reply
 * without "No" is treated as the user id and passed to Splash in a new task. Both steps receive
 * their reply through the MyCallback interface.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPassowrd extends Activity {
    TextView  codeDetail;
    EditText enterEmail,enterCode;
    Button sendCode,enterTheCode,goToLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd);
        codeDetail = (TextView)findViewById(R.id.codeDetail);
        enterEmail = (EditText)findViewById(R.id.enterEmail);
        enterCode = (EditText)findViewById(R.id.enterCode);
        sendCode = (Button)findViewById(R.id.sendCode);
        enterTheCode = (Button)findViewById(R.id.enterTheCode);
        goToLogin = (Button)findViewById(R.id.goToLogin);
        // The code prompt, field and button stay hidden until the server confirms the email.
        codeDetail.setVisibility(View.INVISIBLE);
        enterCode.setVisibility(View.INVISIBLE);
        enterTheCode.setVisibility(View.INVISIBLE);
    }
    public void sendMeCode(View v){
        final String type = "send_password_reset_link";
        final String email = enterEmail.getText().toString();
        BackGroundWorkerPasswordReset backGroundWorkerPasswordReset = new BackGroundWorkerPasswordReset(getApplicationContext(), new MyCallback() {
            @Override
            public void onResult(String result) {
                // These checks sit inside the callback, so they run when the reply arrives, after
                // the request has already been sent with the typed email.
                if(email.matches("")){
                    Toast.makeText(getApplicationContext(),"Email is empty!!",Toast.LENGTH_SHORT).show();
                }
                else if (!isEmailValid(email)) {
                    Toast.makeText(getApplicationContext(), "Invalid Email Format.", Toast.LENGTH_SHORT).show();
                }
                else if (result==null || result.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Check Internet", Toast.LENGTH_SHORT).show();
                }
                else if (result.contains("Yes")){
                    codeDetail.setVisibility(View.VISIBLE);
                    enterCode.setVisibility(View.VISIBLE);
                    enterTheCode.setVisibility(View.VISIBLE);
                    enterEmail.setTextColor(Color.BLACK);
                    // Making the email unfocusable and the button unclickable stops the confirmed
                    // email from being edited or sent again before the code step.
                    enterEmail.setFocusable(false);
                    enterEmail.setBackgroundColor(Color.GRAY);

                    sendCode.setTextColor(Color.BLACK);
                    sendCode.setClickable(false);
                    sendCode.setBackgroundColor(Color.GRAY);
                }
                else if (result.contains("No")){
                    Toast.makeText(getApplicationContext(),"Email Doesnt Exist.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        backGroundWorkerPasswordReset.execute(type,email);
    }
    public void codeSubmit(View view){
        final String type = "password_reset_validation";
        final String email = enterEmail.getText().toString();
        final String code = enterCode.getText().toString();
        BackGroundWorkerPasswordReset backGroundWorkerPasswordReset = new BackGroundWorkerPasswordReset(getApplicationContext(), new MyCallback() {
            @Override
            public void onResult(String result) {
                if(code.matches("")){
                    Toast.makeText(getApplicationContext(),"Code is empty!!",Toast.LENGTH_SHORT).show();
                }
                else if (result.contains("No")){
                    Toast.makeText(getApplicationContext(),"Invalid Code.",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent goToDashboard = new Intent(getApplicationContext(),Splash.class);
                    goToDashboard.putExtra("userId",result);
                    goToDashboard.putExtra("comingFromLogReg",1);
                    goToDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(goToDashboard);
                }
            }
        });
        backGroundWorkerPasswordReset.execute(type,email,code);
    }
    public static boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        // Accepts word characters, dots and hyphens before the @, then one or more labels that
        // each end in a dot, then a final suffix of 2 to 4 letters, ignoring case. A six-letter
        // suffix therefore fails.
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        pattern = Pattern.compile(EMAIL_PATTERN,Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Passed to BackGroundWorkerPasswordReset so that each handler receives the reply in onResult.
     */
    interface MyCallback {
        void onResult(String result);
    }
}
