/* Stand-in for the device's geocoder (Google's backend behind android.location.Geocoder, not here):
 * a Robolectric shadow, registered for every run in robolectric.properties, that answers from the
 * known places of stubs/host/portal-data.txt. */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class KnownPlacesGeocoder {

    /** The nearest known place. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // maxResults is ignored here: the result is at most one address, the nearest known place
        // however far away it is. The platform Geocoder may return several, up to maxResults.
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : PortalServer.rows("place")) {
            double d = PortalServer.distanceMetres(latitude, longitude, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return addresses(nearest);
    }

    /** The known place that the text names; none when it names none. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return addresses(PortalServer.placeNamedIn(locationName));
    }

    private static List<Address> addresses(String[] place) {
        List<Address> list = new ArrayList<>();
        if (place != null) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(place[0]);
            address.setLatitude(Double.parseDouble(place[1]));
            address.setLongitude(Double.parseDouble(place[2]));
            address.setSubLocality(place[3]);
            address.setAddressLine(0, place[4]);
            address.setCountryCode("IN");
            list.add(address);
        }
        return list;
    }
}
