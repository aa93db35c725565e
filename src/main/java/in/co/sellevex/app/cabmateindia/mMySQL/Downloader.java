/*
 * Fetches the JSON array at the given address in the background. Then, on the main thread, it
 * turns each object into a Spacecraft and sets a CustomAdapter over them on the list view.
 */
package in.co.sellevex.app.cabmateindia.mMySQL;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import in.co.sellevex.app.cabmateindia.mDataObject.Spacecraft;
import in.co.sellevex.app.cabmateindia.mListView.CustomAdapter;

/**
 * Downloads a city's outstation cab rows and shows them in the list view.
 */
public class Downloader extends AsyncTask<Void, Void, String> {
    Context c;
    String urlAddress;
    ListView lv;

    public Downloader(Context c, String urlAddress, ListView lv) {
        this.c = c;
        this.urlAddress = urlAddress;
        this.lv = lv;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Passing no fields makes this a GET. Any IOException becomes a null result.
            return Connector.request(urlAddress);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String jsonData) {
        // On a failed download the list view keeps whatever adapter it already had.
        if (jsonData == null) {
            Toast.makeText(c, "Unsuccessful, No Data Retrieved", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Spacecraft> spacecrafts = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(jsonData);
            for (int i = 0; i < ja.length(); i++) {
                // A missing key or a non-integer id throws and ends the loop. Rows parsed before
                // that point are still kept.
                JSONObject jo = ja.getJSONObject(i);
                Spacecraft s = new Spacecraft();
                s.setId(jo.getInt("id"));
                s.setCarType(jo.getString("Car_Type"));
                s.setCarModel(jo.getString("Car_Model"));
                s.setRate(jo.getString("Rate"));
                s.setFrom(jo.getString("From"));
                s.setTo(jo.getString("To"));
                spacecrafts.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is set even after a parse error or for an empty array. The list then shows
        // only the rows read, possibly none.
        lv.setAdapter(new CustomAdapter(c, spacecrafts));
    }
}
