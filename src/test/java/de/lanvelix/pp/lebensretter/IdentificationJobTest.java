package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Basic.Events.msgid_info;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the ID tab of an accepted operation shows the control centre with its logo (mc_ccid download), case and responder. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationJobTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void idTabShowsControlCentreLogoCaseAndResponder() throws Exception {
        OperationTabbarActivity op = openAcceptedOperation();
        op.tabLayout.getTabAt(2).select();
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("Anna Berger"), 5000));
        assertEquals("Leitstelle Kreis Gütersloh", text(op, R.id.ccName));
        assertEquals("Anna Berger", text(op, R.id.mcName));
        assertEquals("Selbsttest - RD 2 Bewusstlose Person", text(op, R.id.csStichwort));
        assertEquals("Mehrfamilienhaus, 2. OG", text(op, R.id.csObjekt));
        assertEquals("Strengerstraße", text(op, R.id.csStrasse));
        assertEquals("33330 Gütersloh", text(op, R.id.csOrt));
        assertTrue(text(op, R.id.csMeldung).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Bitmap logo = ((BitmapDrawable) ((ImageView) op.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(96, logo.getWidth()); // the server's logo: red with a white cross
        assertEquals(0xffc62828, logo.getPixel(10, 48));
        assertEquals(0xffffffff, logo.getPixel(48, 48));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in as retter1 with a GPS fix, lets the server raise the test operation and accepts it. */
    private static OperationTabbarActivity openAcceptedOperation() throws Exception {
        Activity start = Host.start();
        ((EditText) start.findViewById(R.id.editTextUsername)).setText("retter1");
        ((EditText) start.findViewById(R.id.editTextPassword)).setText("Retter1!");
        ((EditText) start.findViewById(R.id.editTextPin)).setText("1234");
        start.findViewById(R.id.buttonSave).performClick();
        assertTrue(Host.waitFor(() -> Host.screen(start).contains("[Bereitschaft]"), 15000));
        LocationManager lm = (LocationManager) Host.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(51.9071);
            l.setLongitude(8.3810);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
        assertTrue(Host.waitFor(() -> getLastLocation().startsWith("51.9071"), 10000));

        Host.server.raiseOperation("retter1");
        RnApp.backgroundService.actionCheckAndDo("gq");
        assertTrue(Host.waitFor(() -> {
            Intent i = shadowOf(Host.app()).peekNextStartedActivity();
            return i != null && OperationTabbarActivity.class.getName().equals(i.getComponent().getClassName());
        }, 15000));
        OperationTabbarActivity op = Robolectric.buildActivity(OperationTabbarActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup().get();
        ListView answers = op.findViewById(R.id.listViewAnswer);
        assertTrue(Host.waitFor(() -> answers.getCount() > 1, 10000));
        for (int i = 0; i < answers.getCount(); i++) {
            if (((msgid_info) answers.getItemAtPosition(i)).getMsgtext().equals("Ich übernehme den Einsatz")) {
                answers.performItemClick(answers.getChildAt(i), i, i);
                break;
            }
        }
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("[Karte]"), 15000));
        return op;
    }

    private static String getLastLocation() {
        try {
            return RnApp.backgroundService.getLastLocation();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
