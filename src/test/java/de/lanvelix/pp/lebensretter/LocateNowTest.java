package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "locate now" takes an on-demand GPS fix, sends the position and shows its street. */
@RunWith(RobolectricTestRunner.class)
public class LocateNowTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static boolean sentPosition(double lat) {
        JsonObject pos = Host.server.lastEvent("mc_newpos");
        // Compared exactly: the fix's latitude is expected to arrive in the report unchanged.
        return pos != null && pos.get("latitude").getAsDouble() == lat;
    }

    @Test
    public void locateNowSendsTheGpsFixAndShowsItsStreet() {
        Activity a = ResponderSteps.login();
        TextView street = a.findViewById(R.id.textViewStreetName);
        // A street has to be shown before the refresh, so the placeholder text below is a visible
        // change.
        ResponderSteps.fix(LocationManager.NETWORK_PROVIDER, 51.9060, 8.3790); // a rough position from the network first
        assertTrue(Host.waitFor(() -> street.getText().toString().equals("Berliner Straße, 33330 Gütersloh"), 10000));

        a.findViewById(R.id.buttonRefresh).performClick();
        // The placeholder is set at once on the click, before any fix arrives.
        assertEquals("(Ortung wird durchgeführt ~ 30 sek.)", street.getText().toString());
        // GPS fixes ~190 m away (too close for a position-change report); fixes while the try count is <= gps_skip_tries (1) are skipped
        for (int i = 0; i < 3; i++) ResponderSteps.fix(LocationManager.GPS_PROVIDER, 51.9075, 8.3805);
        // Only a report carrying the GPS latitude counts. The earlier network report has 51.9060.
        assertTrue(Host.waitFor(() -> sentPosition(51.9075), 10000));
        assertTrue(Host.waitFor(() -> street.getText().toString().equals("Kirchstraße, 33330 Gütersloh"), 10000));
    }
}
