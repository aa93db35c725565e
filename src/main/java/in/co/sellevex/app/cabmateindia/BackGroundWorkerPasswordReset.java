/*
 * Runs one password-reset request off the main thread. It delivers the server's reply, or null on
 * failure, to the callback on the main thread.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import in.co.sellevex.app.cabmateindia.mMySQL.Connector;

/**
 * Asks the server to mail a reset code (send_password_reset_link: email) or checks one
 * (password_reset_validation: email, code), and hands the reply to the callback.
 */
public class BackGroundWorkerPasswordReset extends AsyncTask<String, Void, String> {
    Context context;
    ForgotPassowrd.MyCallback callback;
    BackGroundWorkerPasswordReset(Context ctx, ForgotPassowrd.MyCallback callback){
        context = ctx;
        this.callback = callback;
    }
    @Override
    protected String doInBackground(String... params) {
        String type = params[0];
        // The page name is the request type itself, so send_password_reset_link gives
        // <base>/send_password_reset_link.php. The portal.url system property replaces the default
        // base.
        String resetURL = System.getProperty("portal.url", "https://www.ride-portal.example") + "/" + type + ".php";
        try {
            if(type.equals("send_password_reset_link")) {
                return Connector.request(resetURL, "email", params[1]);
            }
            else if(type.equals("password_reset_validation")) {
                return Connector.request(resetURL, "email", params[1], "code", params[2]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached on an IOException or an unknown type. The callback then gets null, so it
        // must handle a missing reply.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onResult(result);
    }
}
