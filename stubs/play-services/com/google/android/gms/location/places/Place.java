/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * a place chosen in the autocomplete screen. */
package com.google.android.gms.location.places;

public interface Place {
    /**
     * Only the address is given here; the real Place also gives an id, a name and a LatLng.
     */
    CharSequence getAddress();
}
