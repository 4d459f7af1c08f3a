package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map tab draws the route from the current position to the defibrillator; "start navigation" hands it on. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void mapShowsRouteToDefibrillatorAndStartsNavigation() throws Exception {
        OperationTabbarActivity op = ResponderSteps.acceptOperation();
        op.tabLayout.getTabAt(3).select();
        // A one-element array lets the lambda set the map, since captured locals must be
        // effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) op.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        assertTrue(Host.waitFor(() -> map[0] != null && !map[0].getPolylines().isEmpty(), 10000));
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        assertNear(51.9071, 8.3810, route.get(0));          // from the position
        assertNear(51.9024, 8.3864, route.get(route.size() - 1)); // to the nearest defibrillator (Apotheke am Markt)
        assertNear(51.9024, 8.3864, map[0].getMarkers().get(0).getPosition());
        // Bounds cover start and destination. Southwest takes the smaller latitude (51.9024,
        // destination) and the smaller longitude (8.3810, start), and northeast takes the larger
        // ones.
        assertNear(51.9024, 8.3810, map[0].getCameraUpdate().bounds.southwest); // camera on start and destination
        assertNear(51.9071, 8.3864, map[0].getCameraUpdate().bounds.northeast);
        assertEquals("Navigation zum Defi starten", ((EditText) op.findViewById(R.id.editTextNav)).getText().toString());

        shadowOf(Host.app()).clearNextStartedActivities();
        op.findViewById(R.id.editTextNav).performClick();
        Intent nav = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The navigation URI carries the defibrillator's latitude and longitude.
        assertEquals("google.navigation:q=51.9024,8.3864", nav.getDataString());

        // With all four tabs present, no tab may be added twice.
        op.showAllTabs(); // all four are shown already
        assertTrue(Host.screen(op), Host.screen(op).contains("Tabs: [Anfrage] [Details] [ID] [Karte]\n"));
        op.removeTabCaseMap("Karte");
        assertTrue(Host.screen(op), Host.screen(op).contains("Tabs: [Anfrage] [Details] [ID]\n"));
        // The removed map page must be dropped from the pager, so its fragment has no view.
        assertNull("map page kept in the pager", op.mOperationMapFragment.getView());
    }

    private static void assertNear(double lat, double lng, LatLng p) {
        // A tolerance of 1e-4 degrees allows about 11 m in latitude.
        assertEquals(lat, p.latitude, 1e-4);
        assertEquals(lng, p.longitude, 1e-4);
    }
}
