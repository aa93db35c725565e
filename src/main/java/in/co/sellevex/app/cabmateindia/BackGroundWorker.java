/*
 * Runs carpool HTTP requests off the UI thread and reports the server's reply in dialogs. A caller
 * builds it with a Context and calls execute with the request type first. doInBackground picks a
 * branch by that type, posts form data, and returns the response text or null. onPreExecute shows
 * a "Processing.." dialog before the work starts, and onPostExecute dismisses it and shows the
 * result in a "Status" dialog, so the alertDialog field is shared between these two UI-thread
 * callbacks.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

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

public class BackGroundWorker extends AsyncTask<String, Void, String> {
    /**
     * Both dialogs are built from this context.
     */
    Context context;
    /**
     * Stays null until onPreExecute creates it, and onPostExecute dismisses it.
     */
    AlertDialog alertDialog;
    BackGroundWorker(Context ctx){
        context = ctx;
    }
    @Override
    protected String doInBackground(String... params) {
        // params[0] is always the request type; calling execute with no arguments throws here
        // before any request is made.
        String type = params[0];
        // Both URLs come from the portal.url system property, with a built-in host used when it is
        // unset; the insert URL appends the script path to that base.
        String login_url=System.getProperty("portal.url", "http://www.ride-portal.example");
        String carpoolRouteInsert = System.getProperty("portal.url", "http://www.ride-portal.example") + "/insert_carpool_route.php";
        // This branch opens and configures a connection but writes and reads nothing, so it ends
        // at the final return null.
        if(type.equals("get_outstation_cabs")) {
            try {
                URL url = new URL(login_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if(type.equals("insert_carpool_route")){
            try {
                // Insert expects seven params in this order: type, from, to, seats, date text,
                // time text, user. Fewer throw ArrayIndexOutOfBoundsException, which the
                // IOException catch does not handle.
                String mFrom = params[1];
                String mTo = params[2];
                String mSeats = params[3];
                String tDateText = params[4];
                String tTimeText = params[5];
                String mUser = params[6];
                URL url = new URL(carpoolRouteInsert);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                // Each key and value is URL-encoded as UTF-8 and joined with &, so a from value of
                // "A B" is sent as mFrom=A+B.
                String post_data = URLEncoder.encode("mFrom","UTF-8")+"="+URLEncoder.encode(mFrom,"UTF-8")+"&"+
                        URLEncoder.encode("mTo","UTF-8")+"="+URLEncoder.encode(mTo,"UTF-8")+"&"+
                        URLEncoder.encode("mSeats","UTF-8")+"="+URLEncoder.encode(mSeats,"UTF-8")+"&"+
                        URLEncoder.encode("tDateText","UTF-8")+"="+URLEncoder.encode(tDateText,"UTF-8")+"&"+
                        URLEncoder.encode("tTimeText","UTF-8")+"="+URLEncoder.encode(tTimeText,"UTF-8")+"&"+
                        URLEncoder.encode("mUser","UTF-8")+"="+URLEncoder.encode(mUser,"UTF-8");
                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                // Closing the writer ends the request body; the response is requested only after
                // that.
                bufferedWriter.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                // Response bytes are decoded as ISO-8859-1, and lines are joined with no
                // separator, so a reply of "a" then "b" on two lines becomes "ab".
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
                // On any I/O failure the stack trace is printed and control falls through to
                // return null.
                e.printStackTrace();
            }
        }
        // Reached for unknown types, for the outstation branch and after a failure; onPostExecute
        // then receives null.
        return null;
    }

    @Override
    protected void onPreExecute() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Processing..");

        alertDialog.show();
    }

    @Override
    protected void onPostExecute(final String result) {
        // Closes the progress dialog from onPreExecute before the status dialog appears.
        alertDialog.dismiss();
        AlertDialog.Builder alertUpdate = new AlertDialog.Builder(context);
        alertUpdate.setTitle("Status");
        alertUpdate.setCancelable(true);
        alertUpdate.setMessage(result);
        alertUpdate.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // Both known replies dismiss the dialog on OK; other replies, including
                        // null, match neither test.
                        if("Route Inserted Successfully.".equals(result)){
                            dialog.dismiss();
                        }
                        else if("Error Occured! Try Again.".equals(result)){
                            dialog.dismiss();
                        }
                    }

                });
        alertUpdate.show();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
