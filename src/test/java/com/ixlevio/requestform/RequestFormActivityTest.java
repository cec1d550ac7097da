package com.ixlevio.requestform;

import static com.ixlevio.FirstRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestFormActivityTest {

    private StandInServer server;
    private RequestFormActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        activity = Robolectric.buildActivity(RequestFormActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The request the server holds about this, or null. */
    private JsonObject sentRequest(String what) {
        // Matches on the what field and returns the first request with that text.
        for (JsonElement request : server.list("support_requests")) {
            if (request.getAsJsonObject().get("what").getAsString().equals(what)) {
                return request.getAsJsonObject();
            }
        }
        return null;
    }

    private DialogFragment confirmation() {
        // The dialog is found by its tag, so it is null until the form has shown it.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("request_form_dialog");
    }

    @Test
    public void requestReachesServerAndConfirmationClosesTheForm() {
        fill(R.id.what_text, "GPS shows the truck parked while it moves");
        fill(R.id.where_text, "Pune bypass");
        fill(R.id.phone_number, "9876543210");
        fill(R.id.input_txt, "MH12AB1234");
        activity.findViewById(R.id.single_button).performClick();
        // The request is sent off the main thread, so the test waits for the dialog, which appears
        // only after a send.
        waitUntil(() -> confirmation() != null);

        JsonObject sent = sentRequest("GPS shows the truck parked while it moves");
        assertEquals("Pune bypass", sent.get("where").getAsString());
        assertEquals("9876543210", sent.get("phone_number").getAsString());
        assertEquals("MH12AB1234", sent.get("vehicle_number").getAsString());
        TextView title = confirmation().requireView().findViewById(R.id.dialog_title);
        assertEquals(activity.getString(R.string.request_dialog_title), title.getText().toString());

        confirmation().requireView().findViewById(R.id.dialog_dismiss).performClick();
        // Drains the main looper so the dismiss handling runs before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestWithoutWhatWentWrongIsNotSent() {
        // Counted first, so the check below shows that no request was added.
        int before = server.list("support_requests").size();
        fill(R.id.where_text, "Nashik depot");
        activity.findViewById(R.id.single_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty what field is flagged with an error instead of the form being sent.
        assertNotNull(((TextView) activity.findViewById(R.id.what_text)).getError());
        assertEquals(before, server.list("support_requests").size());
        assertNull(confirmation());
        // The form stays open so the user can correct it.
        assertFalse(activity.isFinishing());
    }
}
