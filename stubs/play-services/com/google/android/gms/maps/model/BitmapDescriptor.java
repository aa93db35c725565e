/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * a marker image, here the resource it comes from. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
