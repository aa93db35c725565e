/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * the map. It keeps its markers, traffic flag, zoom bounds and camera; moveCamera sets the camera
 * and then, posted on the main looper, calls the camera-move and camera-idle listeners set by then,
 * as a real map does when the camera settles. */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final List<Marker> markers = new ArrayList<>();
    private boolean trafficEnabled;
    private float minZoom = 2f, maxZoom = 21f;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Stand-in only: the markers on the map, as a screen shows them. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void setTrafficEnabled(boolean enabled) {
        // The flag is only stored: nothing here draws traffic or reads the flag back, while the
        // real map draws traffic and has isTrafficEnabled.
        trafficEnabled = enabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Math.max(minZoom, Math.min(maxZoom, update.zoom)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (moveListener != null) moveListener.onCameraMove();
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }
}
