/*
 * Lists outstation taxis for the route given in the Intent extras "from" and "to". onCreate starts
 * two background tasks. A GeoTask runs a Distance Matrix query whose reply arrives in setDouble
 * and fills the heading. A Downloader fills the ListView from the portal's route URL for the
 * origin city.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import in.co.sellevex.app.cabmateindia.mMySQL.Downloader;

public class OutstationTaxiList extends AppCompatActivity implements GeoTask.Geo {
    TextView top_heading;
    /**
     * The base route URL comes from the portal.url system property, with a built-in host as
     * fallback.
     */
    String urlAddress = System.getProperty("portal.url", "http://www.ride-portal.example") + "/customer_routes.php";
    String fromUrlSeg, str_from, str_to;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstation_taxi_list);
        initialize();

        Intent intent = getIntent();
        String fromCity = intent.getStringExtra("from");
        String toCity = intent.getStringExtra("to");
        str_from = fromCity;
        str_to = toCity;
        // Asks for metric driving distance that avoids tolls; the city names are inserted exactly
        // as received, without URL-encoding.
        String url = System.getProperty("maps.url", "https://maps.googleapis.com") + "/maps/api/distancematrix/json?units=metric&origins=" + str_from + "&destinations=" + str_to +
                "&mode=driving&language=en-US&avoid=tolls&key=YOUR_API_KEY";
        new GeoTask(OutstationTaxiList.this).execute(url);
        // The first listed city found as a case-insensitive substring of the origin wins, so "New
        // Delhi, India" gives "Delhi". If nothing matches, fromUrlSeg is left unset.
        if (fromCity.toLowerCase().contains("delhi")) {
            fromUrlSeg = "Delhi";
        } else if (fromCity.toLowerCase().contains("dehradun")) {
            fromUrlSeg = "Dehradun";
        } else if (fromCity.toLowerCase().contains("mohali")) {
            fromUrlSeg = "Mohali";
        } else if (fromCity.toLowerCase().contains("jaipur")) {
            fromUrlSeg = "Jaipur";
        } else if (fromCity.toLowerCase().contains("agra")) {
            fromUrlSeg = "Agra";
        }
        // For the example above this gives the base URL followed by "/Delhi/".
        String customURL = urlAddress + "/" + fromUrlSeg + "/";
        ListView lv = (ListView) findViewById(R.id.lv);
        Downloader d = new Downloader(OutstationTaxiList.this, customURL, lv);
        d.execute();
    }

    @Override
    public void setDouble(String result) {
        // result holds the duration in seconds and the distance in metres
        String[] res = result.split(",");
        // For "5400,250000", min becomes 90.0 and dist 250, shown as "Approx 250 KMs & Duration=
        // 1:30 HRs". Metres are truncated by integer division, and minutes are not zero-padded, so
        // 65 minutes shows as 1:5.
        Double min = Double.parseDouble(res[0]) / 60;
        int dist = Integer.parseInt(res[1]) / 1000;
        top_heading.setText("Approx " + dist + " KMs & Duration= " + (int) (min / 60) + ":" + (int) (min % 60) + " HRs");
    }

    public void initialize() {
        // Must run after setContentView so the heading view exists when setDouble writes to it.
        top_heading = (TextView) findViewById(R.id.heading);
    }
}
