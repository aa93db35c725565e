/*
 * Turns a distance-matrix URL into a compact duration,distance string on a background thread. It
 * passes that string back to the activity that started it.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import in.co.sellevex.app.cabmateindia.mMySQL.Connector;

/**
 * Reads a distance matrix reply and hands "seconds,metres" of its first element to the context's
 * Geo.setDouble. A reply without them (an unknown place) leaves the context untouched.
 */
public class GeoTask extends AsyncTask<String, Void, String> {
    Context mContext;

    public GeoTask(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only rows[0].elements[0] is read, so a request for several origins or destinations
            // reports just the first pair.
            JSONObject element = new JSONObject(Connector.request(params[0]))
                    .getJSONArray("rows").getJSONObject(0)
                    .getJSONArray("elements").getJSONObject(0);
            long duration = element.getJSONObject("duration").getLong("value");
            long distance = element.getJSONObject("distance").getLong("value");
            // For example, duration 17040 and distance 237000 give the string 17040,237000.
            return duration + "," + distance;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            ((Geo) mContext).setDouble(result);
        }
    }

    interface Geo {
        void setDouble(String result);
    }
}
