/*
 * Drives the app's start, sign-up, login and password-reset screens in Robolectric and checks them
 * through helpers inherited from Jobs: the toast shown, the next activity started and the stored
 * preferences. register and type fill in and submit forms, and throughSplash runs the Splash that
 * a worker started. Each click that reaches the portal is followed by idle() before the toast or
 * the next intent is read. Tests that register first take its intent off with nextStarted(), so
 * later checks see only new intents.
 */
package in.co.sellevex.app.cabmateindia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartAndLoginTest extends Jobs {

    /** Runs the Splash that a worker started, and says where it leads. */
    static String throughSplash(Intent splash) {
        // A failure here means the worker started some screen other than Splash. Building Splash
        // from that same intent passes on whatever extras the worker put in it.
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(Splash.class, splash).setup();
        return started();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the email varies. The password is always "secret", which the login and reset tests type
     * back.
     */
    static void register(String email) {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.customerName, "Asha");
        type(register, R.id.customerPhone, "9876543210");
        type(register, R.id.customerEmail, email);
        type(register, R.id.customerPassword, "secret");
        register.findViewById(R.id.registerButton).performClick();
        idle();
    }

    @Test
    public void startSendsANewInstallToLogin() {
        Robolectric.setupActivity(Splash.class);
        assertEquals("MapsActivity", started());
        // On a fresh install, MapsActivity finishes as soon as it is created and starts
        // LoginActivity in its place.
        assertTrue(Robolectric.buildActivity(MapsActivity.class).create().get().isFinishing());
        assertEquals("LoginActivity", started());
    }

    @Test
    public void registerLogsInAndRefusesAKnownEmail() {
        register("asha@example.com");
        assertEquals("MapsActivity", throughSplash(nextStarted()));
        // Both are 1 because the portal gives a new customer the id of its customer count plus
        // one.
        assertEquals(1, pref("loggedIn"));
        assertEquals(1, pref("userId"));
        register("asha@example.com");
        assertEquals("Email Already Exists!!", toast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void loginChecksItsFieldsAndPassword() {
        register("asha@example.com");
        // Takes off the Splash intent that register left, so the null check after the wrong
        // password sees only what login starts.
        nextStarted();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The fields are checked in order: an empty email is reported before the password, and
        // only after both does the portal get asked.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Email is empty!!", toast());
        type(login, R.id.emailAddress, "asha@example.com");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Password is empty!!", toast());
        type(login, R.id.accountPassword, "wrong");
        login.findViewById(R.id.loginButton).performClick();
        idle();
        assertEquals("Wrong Email or Password!!", toast());
        assertEquals(null, nextStarted());
        type(login, R.id.accountPassword, "secret");
        login.findViewById(R.id.loginButton).performClick();
        idle();
        assertEquals("MapsActivity", throughSplash(nextStarted()));
        assertEquals(1, pref("loggedIn"));
    }

    @Test
    public void loginScreenOpensRegisterAndForgotPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.registerWithEmail).performClick();
        assertEquals("RegisterActivity", started());
        login.findViewById(R.id.forgotPassword).performClick();
        assertEquals("ForgotPassowrd", started());
    }

    @Test
    public void passwordResetMailsACodeThatLogsIn() {
        register("asha@example.com");
        nextStarted();
        ForgotPassowrd forgot = Robolectric.setupActivity(ForgotPassowrd.class);
        forgot.findViewById(R.id.sendCode).performClick();
        idle();
        assertEquals("Email is empty!!", toast());
        type(forgot, R.id.enterEmail, "nobody@example.com");
        forgot.findViewById(R.id.sendCode).performClick();
        idle();
        assertEquals("Email Doesnt Exist.", toast());
        assertEquals(View.INVISIBLE, forgot.findViewById(R.id.enterCode).getVisibility());
        type(forgot, R.id.enterEmail, "asha@example.com");
        forgot.findViewById(R.id.sendCode).performClick();
        idle();
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.enterCode).getVisibility());

        // Seven digits can never equal the portal's six-digit code, so this code is always
        // refused.
        type(forgot, R.id.enterCode, "0000000");
        forgot.findViewById(R.id.enterTheCode).performClick();
        idle();
        assertEquals("Invalid Code.", toast());
        assertEquals(null, nextStarted());
        String mail = server.lastMail("asha@example.com");
        // Pulls out the digits after "code is " in the mail; (?s) lets .* cross the mail's line
        // breaks. For example, "...code is 042917." gives "042917".
        type(forgot, R.id.enterCode, mail.replaceAll("(?s).*code is (\\d+).*", "$1"));
        forgot.findViewById(R.id.enterTheCode).performClick();
        idle();
        assertEquals("MapsActivity", throughSplash(nextStarted()));
        // userId is 1 again because the reset reply is the account's id, the same id that register
        // gave.
        assertEquals(1, pref("userId"));
    }

    @Test
    public void backTwiceLeavesLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
