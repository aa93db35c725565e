/*
 * Looks up drivers around a coordinate pair on a background thread. It passes the raw reply, or
 * null when the request fails, to the callback.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import in.co.sellevex.app.cabmateindia.mMySQL.Connector;

/**
 * Fetches the drivers near a point (get_driver_location: latitude, longitude) and hands the JSON
 * reply to the callback.
 */
public class BackgroundWorkerDriverLocation extends AsyncTask<String, Void, String> {
    Context context;
    MapsActivity.MyCallback callback;
    BackgroundWorkerDriverLocation(Context ctx, MapsActivity.MyCallback callback){
        context = ctx;
        this.callback = callback;
    }
    @Override
    protected String doInBackground(String... params) {
        String type = params[0];
        String driverLocationURL = System.getProperty("portal.url", "https://www.ride-portal.example") + "/get_driver_location.php";
        // Any type other than get_driver_location skips the request and yields null. params[1] and
        // params[2] are sent unchanged as the latitude and longitude strings.
        if(type.equals("get_driver_location")) {
            try {
                return Connector.request(driverLocationURL, "latitude", params[1], "longitude", params[2]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // This runs on the main thread, so the callback may touch views directly.
        callback.onResult(result);
    }
}
