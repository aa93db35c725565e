/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * the fused location client. getLastLocation hands on to the platform: the LocationManager's last
 * known GPS fix, or null when there is none, as a completed Task of the served play-services-tasks,
 * whose listeners are posted on the main looper. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reads only the GPS provider's last fix, while the real fused client draws on several
        // location sources.
        return Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
