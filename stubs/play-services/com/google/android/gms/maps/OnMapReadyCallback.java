/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * the map's ready callback. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
