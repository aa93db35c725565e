/*
 * Base for the Robolectric tests. Each test gets a fresh PortalServer and an AsyncTask executor
 * that runs doInBackground inline, so only onPostExecute still waits on the main looper until
 * idle() drains it.
 */
package in.co.sellevex.app.cabmateindia;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.PortalServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the stand-in server, the workers run at once, and the app's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class Jobs {
    PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
        // Resetting restores the default executor, so the inline override does not leak into other
        // test classes.
        ShadowPausedAsyncTask.reset();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void logIn(int userId) {
        // commit writes synchronously, so an activity built right after sees the login.
        RuntimeEnvironment.getApplication().getSharedPreferences("userData", 0).edit()
                .putInt("userId", userId).putInt("loggedIn", 1).commit();
    }

    static int pref(String key) {
        // Absent keys read as 0.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userData", 0).getInt(key, 0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        // Each call removes the intent from the queue, so a bare call discards an earlier start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String started() {
        Intent intent = nextStarted();
        // A class in the app package has a short name such as .Splash, and dropping the dots gives
        // Splash. The result is null when nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    static int image(ImageView view) {
        // Returns the resource id the view's drawable was created from, which tests compare
        // against R.mipmap values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
