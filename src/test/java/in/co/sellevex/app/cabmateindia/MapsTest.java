/*
 * Drives MapsActivity with a logged-in customer, a granted location permission and an enabled GPS
 * provider. It checks the markers, address fields, car-type icons, dialogs and started screens the
 * activity produces. Helpers push GPS fixes, fetch the map once the fragment delivers it, and
 * answer the autocomplete screen. After any step that starts background work or posts callbacks,
 * idle() runs the main looper, so replies are applied before the assertions read the views.
 */
package in.co.sellevex.app.cabmateindia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapsTest extends Jobs {
    ShadowLocationManager gps;

    @Before
    public void loggedInNearDelhi() {
        // User 1 is stored first, so the map screen does not send the test to the login screen.
        logIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    void fix(double latitude, double longitude) {
        // The location is reported under the GPS provider, the same provider that setup enabled.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        gps.simulateLocation(location);
    }

    MapsActivity openMap() {
        // The fix is pushed before the activity is built, so it starts with a position instead of
        // searching for one. Compare withoutAFixTheSearchAsksTheGpsForOne.
        fix(28.6320, 77.2170);
        // setup() runs create, start and resume and makes the activity visible. idle() then lets
        // the driver and address replies arrive.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        idle();
        return maps;
    }

    static GoogleMap map(MapsActivity maps) {
        // A one-element array lets the lambda store the map, because captured locals must be
        // effectively final. The callback only lands after idle().
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(Activity activity, int id) {
        return image((ImageView) activity.findViewById(id));
    }

    /** Picks a place in the autocomplete screen that the pickup or drop field opens. */
    static void pick(MapsActivity maps, int field, String place) {
        maps.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(maps).getNextStartedActivityForResult();
        // The autocomplete request is answered with RESULT_OK and only the address extra, which
        // stands for the picked place.
        shadowOf(maps).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_ADDRESS, place));
        idle();
    }

    @Test
    public void myPositionShowsPinDriversCarTypesAndPickup() {
        MapsActivity maps = openMap();
        // A searching dialog was shown at some point, but it must already be gone because a fix
        // existed before creation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Four markers are expected once the server's driver reply for this fix is applied.
        assertEquals(4, map(maps).getMarkers().size());
        // The pickup field holds the address resolved for the fix.
        assertEquals("Janpath Road, Connaught Place, Delhi, IN", text(maps, R.id.fromAddress));
        maps.findViewById(R.id.mainIconLocal).performClick();
        // The _none icons mark car types that are unavailable at this spot, while basic and sedan
        // show as available.
        assertEquals(R.mipmap.local_share_none, image(maps, R.id.shareIconOne));
        assertEquals(R.mipmap.local_basic, image(maps, R.id.basicIconTwo));
        assertEquals(R.mipmap.local_compact_none, image(maps, R.id.compactIconThree));
        assertEquals(R.mipmap.local_sedan, image(maps, R.id.sedanIconFour));
        assertEquals(R.mipmap.local_suv_none, image(maps, R.id.suvIconFive));
    }

    @Test
    public void withoutAFixTheSearchAsksTheGpsForOne() {
        // not made visible, and the queue run a bounded number of times: an endless retry never idles
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).create().start().resume().get();
        for (int i = 0; i < 100 && !shadowOf(getMainLooper()).isIdle(); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // An idle queue after the bounded loop shows there was no endless retry; only then is the
        // searching dialog checked.
        assertTrue(shadowOf(getMainLooper()).isIdle());
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        // Once a fix arrives, the dialog must close, the drivers load and no location listener
        // stays registered.
        fix(28.6320, 77.2170);
        idle();
        assertFalse(searching.isShowing());
        assertEquals(4, map(maps).getMarkers().size());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutPermissionItAsksForItAndLooksOnceGranted() {
        // Denying first makes setup() request the permission instead of looking for a position.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fix(28.6320, 77.2170);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(maps).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric records the request without answering it, so the grant and the callback,
        // with request code 1, are supplied here by hand.
        maps.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(4, map(maps).getMarkers().size());
    }

    @Test
    public void withoutNetworkItSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connectivity, and setup() alone must then show
        // the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MapsActivity.class).setup();
        assertEquals("Please Check Internet Settings", toast());
    }

    @Test
    public void withGpsOffItAlertsAndRestartsFromTheSettings() {
        // With GPS off, building the activity is expected to raise an alert at once.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The positive button is expected to open the location source settings for a result.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(maps).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Returning from the settings, even with RESULT_CANCELED, must restart through Splash and
        // finish the map.
        shadowOf(maps).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Splash", started());
        assertTrue(maps.isFinishing());
    }

    @Test
    public void pickupAndDropComeFromAutocompleteAndADropSwitchesToBooking() {
        MapsActivity maps = openMap();
        // An address that resolves to nothing is kept verbatim as the pickup text.
        pick(maps, R.id.fromAddress, "Nowhere Lane");
        assertEquals("Nowhere Lane", text(maps, R.id.fromAddress));
        pick(maps, R.id.toAddress, "Nowhere Lane");
        // An unresolvable drop leaves the outstation welcome panel in place.
        assertEquals(View.VISIBLE, maps.findViewById(R.id.containerOutstationWelcome).getVisibility());
        pick(maps, R.id.fromAddress, "Agra");
        // A resolvable place is replaced by its full street address.
        assertEquals("Fatehabad Road, Taj Ganj, Agra, IN", text(maps, R.id.fromAddress));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.containerOutstationWelcome).getVisibility());
        pick(maps, R.id.toAddress, "Jaipur");
        assertEquals("MI Road, Bani Park, Jaipur, IN", text(maps, R.id.toAddress));
        // With both ends resolved, the booking panel replaces the welcome panel.
        assertEquals(View.VISIBLE, maps.findViewById(R.id.containerOutstationBook).getVisibility());
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.containerOutstationWelcome).getVisibility());
        maps.findViewById(R.id.outstationBook).performClick();
        Intent list = nextStarted();
        assertEquals(OutstationTaxiList.class.getName(), list.getComponent().getClassName());
        // The addresses reach OutstationTaxiList with spaces turned into plus signs and commas
        // left as they are.
        assertEquals("Fatehabad+Road,+Taj+Ganj,+Agra,+IN", list.getStringExtra("from"));
        assertEquals("MI+Road,+Bani+Park,+Jaipur,+IN", list.getStringExtra("to"));
    }

    @Test
    public void selfDriveAndCarpoolTabsOpenTheirScreens() {
        MapsActivity maps = openMap();
        // Drains whatever openMap started, so started() sees only the screen the tab opens.
        nextStarted();
        maps.findViewById(R.id.mainIconSelfDrive).performClick();
        assertEquals("SelfDriveHome", started());
        maps.findViewById(R.id.mainIconCarpool).performClick();
        assertEquals("CarPoolActivity", started());
        // Besides opening its screen, the carpool tab also highlights its own icon.
        assertEquals(R.mipmap.carpooling_selected, image(maps, R.id.mainIconCarpool));
    }

    @Test
    public void anAvailableCarTypeSelectsThenShowsItsRateCardOrBooking() {
        MapsActivity maps = openMap();
        maps.findViewById(R.id.mainIconLocal).performClick();
        // Clicking an unavailable type twice neither selects it nor shows a toast.
        maps.findViewById(R.id.compactIconThree).performClick();
        maps.findViewById(R.id.compactIconThree).performClick();
        assertEquals(R.mipmap.local_compact_none, image(maps, R.id.compactIconThree));
        assertEquals(0, ShadowToast.shownToastCount());
        // For an available type, the first click selects it and the second shows its rate card.
        maps.findViewById(R.id.basicIconTwo).performClick();
        assertEquals(R.mipmap.local_basic_selected, image(maps, R.id.basicIconTwo));
        maps.findViewById(R.id.basicIconTwo).performClick();
        assertEquals("Basic Rate Card.", toast());

        maps.findViewById(R.id.mainIconOutstation).performClick();
        // The test sets a Jaipur drop under outstation, goes back to local and moves the camera at
        // zoom 16. The local panel must still be showing after that.
        pick(maps, R.id.toAddress, "Jaipur");
        maps.findViewById(R.id.mainIconLocal).performClick();
        map(maps).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(26.95, 75.80), 16f));
        idle();
        assertEquals(View.VISIBLE, maps.findViewById(R.id.containerLocal).getVisibility());
        maps.findViewById(R.id.sedanIconFour).performClick();
        // A second click on the selected sedan opens the booking dialog, which Accept then closes.
        maps.findViewById(R.id.sedanIconFour).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        assertTrue(booking.isShowing());
        booking.findViewById(R.id.acceptBooking).performClick();
        assertFalse(booking.isShowing());
    }

    @Test
    public void backTwiceLeavesTheMap() {
        MapsActivity maps = openMap();
        // The first back press only warns with a toast and keeps the map open; the second press
        // finishes it.
        maps.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(maps.isFinishing());
        maps.onBackPressed();
        assertTrue(maps.isFinishing());
    }
}
