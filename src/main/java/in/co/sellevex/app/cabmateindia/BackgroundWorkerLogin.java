/*
 * Checks an email and password against the login page in the background. It then either toasts a
 * failure or hands the returned customer id to Splash, which stores it.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import in.co.sellevex.app.cabmateindia.mMySQL.Connector;

public class BackgroundWorkerLogin extends AsyncTask<String, Void, String> {
    Context context;
    BackgroundWorkerLogin(Context ctx){
        context = ctx;
    }
    @Override
    protected String doInBackground(String... params) {
        String type = params[0];
        String loginURL = System.getProperty("portal.url", "https://www.ride-portal.example") + "/login_validation.php";
        if(type.equals("login_validation")) {
            try {
                // params[1] is the email and params[2] the password. A type other than
                // login_validation returns null without sending a request.
                return Connector.request(loginURL, "email", params[1], "password", params[2]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        // a failed request yields no result; report it as an error
        String trimResult = result == null ? "Error" : result.trim();
        // Only the exact trimmed reply Error counts as a failure. Anything else is taken as the
        // customer id, so surrounding spaces in the reply never reach Splash.
        if(trimResult.equals("Error")){
            Toast.makeText(context,"Wrong Email or Password!!",Toast.LENGTH_SHORT).show();
        }
        else {
            Intent goToDashboard = new Intent(context,Splash.class);
            goToDashboard.putExtra("userId",trimResult);
            goToDashboard.putExtra("comingFromLogReg",1);
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the
            // login screens from the back stack.
            goToDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(goToDashboard);
        }
    }
}
