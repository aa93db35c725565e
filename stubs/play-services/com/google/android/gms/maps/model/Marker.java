/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * a marker on the map. */
package com.google.android.gms.maps.model;

/**
 * Reads and writes its MarkerOptions directly, unlike Play services markers.
 */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }
}
