/* Host stand-in for a phone: starts the stand-in server, launches the app's launcher (Splash) in
 * Robolectric, follows each screen that it opens and prints the screen the app lands on.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false */
package stubs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import in.co.sellevex.app.cabmateindia.Splash;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PortalServer server = PortalServer.start();
        Activity activity = Robolectric.setupActivity(Splash.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
            activity = controller.get();
            if (!activity.isFinishing()) {
                controller.start().resume().visible();
            }
            next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("The app landed on " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        server.stop();
    }
}
