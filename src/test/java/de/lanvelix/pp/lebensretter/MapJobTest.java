package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import de.lanvelix.pp.lebensretter.Basic.Events.msgid_info;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the map tab draws the route from the current position to the defibrillator; "start navigation" hands it on. */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void mapShowsRouteToDefibrillatorAndStartsNavigation() throws Exception {
        OperationTabbarActivity op = openAcceptedOperation();
        op.tabLayout.getTabAt(3).select();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) op.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        assertTrue(Host.waitFor(() -> map[0] != null && !map[0].getPolylines().isEmpty(), 10000));
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        assertNear(51.9071, 8.3810, route.get(0));          // from the GPS fix
        assertNear(51.9024, 8.3864, route.get(route.size() - 1)); // to the nearest defibrillator (Apotheke am Markt)
        assertNear(51.9024, 8.3864, map[0].getMarkers().get(0).getPosition());
        assertNear(51.9024, 8.3810, map[0].getCameraUpdate().bounds.southwest); // camera on start and destination
        assertNear(51.9071, 8.3864, map[0].getCameraUpdate().bounds.northeast);
        assertEquals("Navigation zum Defi starten", ((EditText) op.findViewById(R.id.editTextNav)).getText().toString());

        shadowOf(Host.app()).clearNextStartedActivities();
        op.findViewById(R.id.editTextNav).performClick();
        Intent nav = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("google.navigation:q=51.9024,8.3864", nav.getDataString());
    }

    private static void assertNear(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-4);
        assertEquals(lng, p.longitude, 1e-4);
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
