package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The standby tab: last contact, street of the last position, lost server, break text, operation button. */
@RunWith(RobolectricTestRunner.class)
public class StandbyTest {

    /**
     * Stops the shared static server after every test, passed or failed.
     */
    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** A position fix from the network (the Play services client listens there in the profile's battery mode). */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void standbyTabShowsContactStreetOperationAndLostServer() throws Exception {
        Activity a = ResponderSteps.login();
        // The last contact is shown as a time of day, e.g. "14:05:09 Uhr".
        assertTrue(text(a, R.id.textViewLastOnline), text(a, R.id.textViewLastOnline).matches("\\d\\d:\\d\\d:\\d\\d Uhr"));
        assertEquals("Bereitschafts Pause einstellen", text(a, R.id.buttonBreak));
        // The operation button stays invisible while there is no operation.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttonOperation).getVisibility());

        ResponderSteps.fix(LocationManager.NETWORK_PROVIDER, 51.9071, 8.3810); // the first fix is sent (pos_diff_action np); the server answers with mc_state
        assertTrue(Host.waitFor(() -> text(a, R.id.textViewStreetName).equals("Kirchstraße, 33330 Gütersloh (ca. 60 m)"), 10000));

        assertTrue(Host.server.raiseOperation("retter1"));
        RnApp.backgroundService.actionCheckAndDo("gq");
        // The button becomes visible only once the operation from the "gq" answer has been stored.
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.buttonOperation).getVisibility() == View.VISIBLE, 10000));
        Host.settle();
        while (shadowOf(Host.app()).getNextStartedActivity() != null) { } // the operation screen opened by itself
        a.findViewById(R.id.buttonOperation).performClick();
        // The queue was emptied above, so this intent is the click's.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(OperationTabbarActivity.class.getName(), next.getComponent().getClassName());

        // The server is stopped first, so the next position cannot be delivered.
        Host.server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // a minute later (the update interval)
        // 51.9071 → 51.9000 is 0.0071° of latitude, about 790 m. 8.3810 → 8.3900 is 0.009° of
        // longitude, about 620 m at this latitude. Together that is about 1 km.
        ResponderSteps.fix(LocationManager.NETWORK_PROVIDER, 51.9000, 8.3900); // moved ~1 km: the position is sent, but the server is gone
        assertTrue(Host.waitFor(() -> text(a, R.id.textViewStreetName).equals("Warte auf Serververbindung"), 10000));
    }
}
