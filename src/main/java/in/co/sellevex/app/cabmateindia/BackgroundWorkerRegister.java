/*
 * Sends a customer registration form to the portal on a background thread and acts on the server's
 * one-word reply. doInBackground posts name, email, password and phone, and returns the response
 * text, or null after a failure or for an unknown type. onPostExecute trims the reply. "Error" and
 * "Exists" each produce a toast, and any other reply is taken as the new user's id and passed to
 * Splash in a fresh task.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BackgroundWorkerRegister extends AsyncTask<String, Void, String> {
    Context context;
    AlertDialog alertDialog;
    BackgroundWorkerRegister(Context ctx){
        context = ctx;
    }
    @Override
    protected String doInBackground(String... params) {
        String type = params[0];
        // The base comes from the portal.url system property, with a built-in host as fallback,
        // and the validation script path is appended to it.
        String customerRegistrationURL=System.getProperty("portal.url", "https://www.ride-portal.example") + "/register_customer_validation.php";
        if(type.equals("registration_process")) {
            try {
                // Params are read as type, name, phone, email, password. The body sends them as
                // name, email, password, phone, and the server reads each one by its key.
                String Customer_Name = params[1];
                String Customer_Phone = params[2];
                String Customer_Email = params[3];
                String Customer_Password = params[4];

                URL url = new URL(customerRegistrationURL);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                String post_data = URLEncoder.encode("Customer_Name","UTF-8")+"="+URLEncoder.encode(Customer_Name,"UTF-8")+"&"+
                        URLEncoder.encode("Customer_Email","UTF-8")+"="+URLEncoder.encode(Customer_Email,"UTF-8")+"&"+
                        URLEncoder.encode("Customer_Password","UTF-8")+"="+URLEncoder.encode(Customer_Password,"UTF-8")+"&"+
                        URLEncoder.encode("Customer_Phone","UTF-8")+"="+URLEncoder.encode(Customer_Phone,"UTF-8");
                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                bufferedWriter.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                // The reply is decoded as ISO-8859-1, and its lines are joined without separators
                // before it is returned.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
                String result="";
                String line;
                while((line = bufferedReader.readLine()) != null){
                    result += line;
                }
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return result;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned for any type other than registration_process and after an IOException;
        // onPostExecute reports both as an error.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final String result) {
        // a failed request yields no result; report it as an error
        String trimResult = result == null ? "Error" : result.trim();
        // After trimming, the comparisons are exact and case-sensitive. " Exists " matches, but
        // "exists" falls through to the success branch.
        if(trimResult.equals("Error")){
            Toast.makeText(context,"Error!! Try Again.",Toast.LENGTH_SHORT).show();
        }
        else if(trimResult.equals("Exists")){
            Toast.makeText(context,"Email Already Exists!!",Toast.LENGTH_SHORT).show();
        }
        else {
            // Any other reply is used as the user id. For example, "57" is passed as a String
            // userId extra, with comingFromLogReg set to 1.
            Intent goToDashboard = new Intent(context,Splash.class);
            goToDashboard.putExtra("userId",trimResult);
            goToDashboard.putExtra("comingFromLogReg",1);
            // CLEAR_TASK together with NEW_TASK removes the existing activities, so Back cannot
            // return to registration. NEW_TASK also lets a non-Activity context start the
            // activity.
            goToDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(goToDashboard);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
