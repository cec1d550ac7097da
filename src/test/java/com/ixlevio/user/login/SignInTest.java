/*
 * Signs in through the OTP screen reached from the splash screen, against a freshly started
 * StandInServer and cleared preferences. setUp follows the splash route to the login activity and
 * keeps its controller. enterNumber submits a number, hands the OTP-step intent back to that same
 * controller and waits until the server has issued an OTP. The tests read that OTP from the
 * server's user list, enter it or a changed one, and check the stored preferences and which
 * screen, if any, opens next.
 */
package com.ixlevio.user.login;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.launchFromSplash;
import static com.ixlevio.FirstRun.nextScreen;
import static com.ixlevio.FirstRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.freedomcorp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.language.LanguageSelectionActivity;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.user.data.EnterOtpActivityLight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StandInServer server;
    /**
     * One controller for the whole flow; the OTP step is delivered to it rather than to a new
     * activity.
     */
    private ActivityController<EnterOtpActivityLight> login;

    @Before
    public void setUp() throws Exception {
        // Started at the app's own API base URL, so the app's requests reach this server.
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        // Both preference stores are emptied so no earlier login makes the splash screen route
        // past the login screen.
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        Intent loginIntent = launchFromSplash();
        assertScreen(EnterOtpActivityLight.class, loginIntent);
        // setup() runs the full lifecycle, so the number field exists before the first test step.
        login = Robolectric.buildActivity(EnterOtpActivityLight.class, loginIntent).setup();
    }

    private EditText field(int id) {
        return login.get().findViewById(id);
    }

    /** Enters the number and, once the server knows it, opens the OTP step the app asks for. */
    private void enterNumber(String number) {
        field(R.id.et_number).setText(number);
        login.get().findViewById(R.id.go).performClick();
        Intent otpStep = nextScreen();
        assertScreen(EnterOtpActivityLight.class, otpStep);
        // newIntent delivers the OTP step to the same activity instance, so field() keeps reading
        // the screen the test is on.
        login.newIntent(otpStep);
        // Waits for the server to record an OTP; reading it earlier would give null.
        waitUntil(() -> issuedOtp(number) != null);
    }

    private String issuedOtp(String number) {
        for (JsonElement user : server.list("users")) {
            JsonObject fields = user.getAsJsonObject();
            // Matches the stored number exactly: the first test enters "+919123456780" but finds
            // the OTP under "9123456780", so the stored number lacks the country prefix.
            if (fields.get("phone_number").getAsString().equals(number) && fields.has("otp")) {
                return fields.get("otp").getAsString();
            }
        }
        return null;
    }

    private void enterOtp(String otp) {
        field(R.id.et_otp).setText(otp);
        login.get().findViewById(R.id.verify).performClick();
    }

    @Test
    public void signInWithTheIssuedOtpGoesOnAsSplashRoutes() {
        enterNumber("+919123456780");
        // The OTP is looked up without the prefix typed above.
        enterOtp(issuedOtp("9123456780"));

        assertScreen(SplashActivity.class, nextScreen());
        AppPrefs user = AppPrefs.getDefault();
        // The login flag is stored as the string "true", not a boolean.
        assertEquals("true", user.getString("login", "false"));
        assertEquals("asha.cabs", user.getString("username", ""));
        assertEquals("Asha Singh", user.getString("name", ""));
        assertEquals("asha@cabs.example", user.getString("user_email", ""));
        assertEquals("fleet_owner", user.getString("entity_type", ""));
        // Launching from the splash screen again now leads to language selection instead of the
        // login screen.
        assertScreen(LanguageSelectionActivity.class, launchFromSplash());
    }

    @Test
    public void invalidOrUnknownNumberIsRefused() {
        field(R.id.et_number).setText("98765");
        login.get().findViewById(R.id.go).performClick();
        // A five-digit number gets the invalid-number error at once, with no wait.
        assertEquals(login.get().getString(R.string.invalid_mobile_number), field(R.id.et_number).getError());

        field(R.id.et_number).setText("9000000001");
        // The old error is cleared so the wait below ends only on a new one.
        field(R.id.et_number).setError(null);
        login.get().findViewById(R.id.go).performClick();
        waitUntil(() -> field(R.id.et_number).getError() != null);
        assertEquals(login.get().getString(R.string.number_not_registered), field(R.id.et_number).getError());
        // No activity was started, so the unknown number stops at the login screen.
        assertNull(shadowOf(LocoApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefused() {
        enterNumber("9876543210");
        String otp = issuedOtp("9876543210");
        // Adds one modulo 10000 and pads to four digits, so the OTP always differs, e.g. "1234"
        // becomes "1235" and "9999" becomes "0000".
        enterOtp(String.format("%04d", (Integer.parseInt(otp) + 1) % 10000));

        waitUntil(() -> field(R.id.et_otp).getError() != null);
        assertEquals(login.get().getString(R.string.wrong_otp), field(R.id.et_otp).getError());
        // The refused OTP leaves the login flag at its default "false".
        assertEquals("false", AppPrefs.getDefault().getString("login", "false"));
        assertNull(shadowOf(LocoApplication.getInstance()).getNextStartedActivity());
    }
}
