/*
 * Opens OutstationTaxiList with form-encoded pickup and drop addresses and lets the distance and
 * list replies arrive. It then checks the heading and the rows the adapter builds.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class OutstationTest extends Jobs {

    static OutstationTaxiList open(String from, String to) {
        Intent intent = new Intent().putExtra("from", from).putExtra("to", to);
        // setup() starts the requests, and idle() applies their results before any view is read.
        OutstationTaxiList list = Robolectric.buildActivity(OutstationTaxiList.class, intent).setup().get();
        idle();
        return list;
    }

    static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePickupCitysCabsWithFaresDistanceAndDuration() {
        OutstationTaxiList list = open("Janpath+Road,+Connaught+Place,+Delhi,+IN", "MI+Road,+Bani+Park,+Jaipur,+IN");
        // The heading shows the route's kilometres and its hours:minutes, taken from the distance
        // reply.
        assertEquals("Approx 237 KMs & Duration= 4:44 HRs", ((TextView) list.findViewById(R.id.heading)).getText().toString());
        ListView lv = list.findViewById(R.id.lv);
        ListAdapter adapter = lv.getAdapter();
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, lv);
        assertEquals("Mini", field(row, R.id.carType));
        // The expected fare is written as the product 9 * 268 rather than as a literal.
        assertEquals(String.valueOf(9 * 268), field(row, R.id.rate));
        assertEquals("Delhi", field(row, R.id.from));
        assertEquals("Jaipur", field(row, R.id.to));
        row.performClick();
        // Tapping a row toasts its car model.
        assertEquals("Alto", toast());
    }

    @Test
    public void aDropInDelhiAddsTheToll() {
        OutstationTaxiList list = open("MI+Road,+Bani+Park,+Jaipur,+IN", "Delhi");
        ListView lv = list.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Hatchback", field(row, R.id.carType));
        // A drop of Delhi adds 100 to the fare.
        assertEquals(String.valueOf(10 * 268 + 100), field(row, R.id.rate));
    }

    @Test
    public void anUnknownPickupCityListsNothingAndKeepsTheHeading() {
        OutstationTaxiList list = open("Shimla", "Delhi");
        // An unknown pickup gives an empty list and no distance, so the heading keeps its default
        // text.
        assertEquals(0, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("Outstation Cabs", ((TextView) list.findViewById(R.id.heading)).getText().toString());
    }
}
