/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * makes marker images. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
