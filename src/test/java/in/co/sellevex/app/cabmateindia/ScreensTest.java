/*
 * Walks the carpool, self-drive and plain screens and the shared overflow menu. It checks which
 * screen each tap starts and what the carpool offer reports. It also checks that logout clears the
 * stored login.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends Jobs {

    static String offerRoute(String seats) {
        // Builds a fresh carpooler screen each time and fills all five fields. It then taps offer,
        // lets the reply arrive through idle(), and returns the message of the latest alert
        // dialog.
        CarpoolerActivity carpooler = Robolectric.setupActivity(CarpoolerActivity.class);
        ((EditText) carpooler.findViewById(R.id.carpoolFrom)).setText("Delhi");
        ((EditText) carpooler.findViewById(R.id.carpoolTo)).setText("Agra");
        ((EditText) carpooler.findViewById(R.id.carpoolSeats)).setText(seats);
        ((EditText) carpooler.findViewById(R.id.carpoolDate)).setText("2026-12-20");
        ((EditText) carpooler.findViewById(R.id.carpoolTime)).setText("09:00");
        carpooler.findViewById(R.id.offerRoute).performClick();
        idle();
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(status).getMessage().toString();
    }

    @Test
    public void carpoolOpensCarpoolerAndRiderAndTheCarpoolerOffersARoute() {
        // User 7 is stored so the route offer carries a real id rather than -1.
        logIn(7);
        CarPoolActivity carpool = Robolectric.setupActivity(CarPoolActivity.class);
        carpool.findViewById(R.id.carpooler).performClick();
        assertEquals("CarpoolerActivity", started());
        carpool.findViewById(R.id.rider).performClick();
        assertEquals("CarpoolRiderActivity", started());
        // A seat count gets the success message, while an empty seat field gets the error message.
        assertEquals("Route Inserted Successfully.", offerRoute("3"));
        assertEquals("Error Occured! Try Again.", offerRoute(""));
    }

    @Test
    public void selfDriveSearchOpensSelfDrive() {
        Robolectric.setupActivity(SelfDriveHome.class).findViewById(R.id.searchSelfDrive).performClick();
        assertEquals("SelfDrive", started());
    }

    @Test
    public void everyMenuOpensItsScreensAndLogsOut() {
        // These are the screens that share the menu; profile lists where each screen's Profile
        // item leads, by index.
        Class<?>[] screens = {MapsActivity.class, SelfDriveHome.class, CarPoolActivity.class, CarpoolSettingsActivity.class};
        String[] profile = {"Test", "Test", "Profile", "Profile"};
        for (int i = 0; i < screens.length; i++) {
            // The user is logged in again each round, because the logout at the end of the
            // previous round clears the preferences.
            logIn(3);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Discards anything the screen started while being set up, so started() sees only the
            // menu's target.
            nextStarted();
            shadowOf(screen).clickMenuItem(R.id.action_profile);
            assertEquals(profile[i], started());
            shadowOf(screen).clickMenuItem(R.id.action_history);
            assertEquals("Bookings", started());
            shadowOf(screen).clickMenuItem(R.id.action_wallet);
            assertEquals("Payment", started());
            shadowOf(screen).clickMenuItem(R.id.action_settings);
            assertEquals("AccountSettings", started());
            shadowOf(screen).clickMenuItem(R.id.action_logout);
            assertEquals("LoginActivity", started());
            assertEquals(0, pref("loggedIn"));
            // Reading -1 rather than the pref() default of 0 shows the id was overwritten, not
            // merely removed.
            assertEquals(-1, pref("userId"));
        }
    }

    @Test
    public void plainScreensOpen() {
        Class<?>[] screens = {CarpoolerSettingsActivity.class, CarpoolRiderActivity.class, SelfDrive.class,
                Profile.class, Bookings.class, Payment.class, AccountSettings.class};
        for (Class<?> screen : screens) {
            // Only checks that creating and showing each screen does not throw.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
        }
    }

    @Test
    public void testScreenStartsOnOutstationAndSwitchesTabsAndCars() {
        // The name is fully qualified because Test alone would mean the JUnit annotation imported
        // in this file.
        Activity test = Robolectric.setupActivity(in.co.sellevex.app.cabmateindia.Test.class);
        // The screen opens with the outstation tab selected.
        assertEquals(R.mipmap.outstation_suv_selected, image((ImageView) test.findViewById(R.id.mainIconOutstation)));
        test.findViewById(R.id.mainIconLocal).performClick();
        assertEquals(R.mipmap.car_local_selected, image((ImageView) test.findViewById(R.id.mainIconLocal)));
        // Switching to local selects the share type by default.
        assertEquals(R.mipmap.local_share_selected, image((ImageView) test.findViewById(R.id.shareIconOne)));
        test.findViewById(R.id.sedanIconFour).performClick();
        assertEquals(R.mipmap.local_sedan_selected, image((ImageView) test.findViewById(R.id.sedanIconFour)));
        // Selecting sedan deselects share, so only one car type is highlighted at a time.
        assertEquals(R.mipmap.local_share, image((ImageView) test.findViewById(R.id.shareIconOne)));
        test.findViewById(R.id.mainIconCarpool).performClick();
        assertEquals(R.mipmap.carpooling_selected, image((ImageView) test.findViewById(R.id.mainIconCarpool)));
        // The carpool tab takes the highlight away from outstation.
        assertEquals(R.mipmap.outstation_suv, image((ImageView) test.findViewById(R.id.mainIconOutstation)));
        test.findViewById(R.id.outstationBook).performClick();
        // On this screen, Book only shows a toast and starts nothing.
        assertEquals("Get Outstation Cabs", toast());
    }
}
