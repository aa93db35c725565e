/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * the entry point of the location APIs. */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
