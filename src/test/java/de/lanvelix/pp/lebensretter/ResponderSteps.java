package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import de.lanvelix.pp.lebensretter.Basic.Events.msgid_info;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import org.robolectric.Robolectric;

/** Steps of a responder that several tests start with (not a test): log in, be somewhere, take the test operation. */
final class ResponderSteps {

    /** Starts the app and logs in as retter1 on the settings tab; returns the start screen with all tabs. */
    static Activity login() {
        // retter1 is the account the tests raise the operation for.
        return login("retter1", "Retter1!");
    }

    /** Starts the app and logs in (PIN 1234) on the settings tab; returns the start screen with all tabs. */
    static Activity login(String user, String password) {
        // Host.start also starts the server the tests talk to.
        Activity start = Host.start();
        ((EditText) start.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) start.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) start.findViewById(R.id.editTextPin)).setText("1234");
        start.findViewById(R.id.buttonSave).performClick();
        // "[Bereitschaft]" appears only after a successful login; on a timeout the screen dump
        // becomes the failure message.
        assertTrue(Host.screen(start), Host.waitFor(() -> Host.screen(start).contains("[Bereitschaft]"), 15000));
        return start;
    }

    /** A location fix from the provider as the platform delivers it. */
    static void fix(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A fine accuracy and current wall-clock and elapsed times make the fix look like a fresh
        // one from the platform.
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** A network fix; waits until the app has sent it to the server. */
    static void moveTo(double lat, double lng) {
        fix(LocationManager.NETWORK_PROVIDER, lat, lng);
        // Matches the latitude as JSON text, e.g. "latitude":51.9071, in the last mc_newpos event.
        assertTrue(Host.waitFor(() -> String.valueOf(Host.server.lastEvent("mc_newpos")).contains("\"latitude\":" + lat), 10000));
    }

    /** Logs in at a position near the case, has the server raise the test operation and accepts it on the operation screen. */
    static OperationTabbarActivity acceptOperation() throws Exception {
        login();
        // This spot lies near the case, and the server names its street in mc_state.
        moveTo(51.9071, 8.3810);
        Host.server.raiseOperation("retter1");
        RnApp.backgroundService.actionCheckAndDo("gq"); // the app asks the server
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(Host.app()).peekNextStartedActivity()).contains("OperationTabbarActivity"), 15000));
        // getNextStartedActivity takes the intent off the queue and builds the operation screen
        // from it.
        OperationTabbarActivity op = Robolectric.buildActivity(OperationTabbarActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup().get();
        ListView answers = op.findViewById(R.id.listViewAnswer);
        // More than one entry means the answers have arrived from the server.
        assertTrue(Host.waitFor(() -> answers.getCount() > 1, 10000));
        for (int i = 0; i < answers.getCount(); i++) {
            // The answer is picked by its text, not its position, so the order of the offered
            // answers does not matter. Every item must be a msgid_info.
            if (((msgid_info) answers.getItemAtPosition(i)).getMsgtext().equals("Ich übernehme den Einsatz")) answers.performItemClick(null, i, i);
        }
        // The "[Karte]" tab appears only once the operation has been accepted.
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("[Karte]"), 15000));
        return op;
    }
}
