package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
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

/** Job 13: the Details tab of an accepted operation shows case, address, control centre (phone: call or ask) and defibrillator. */
@RunWith(RobolectricTestRunner.class)
public class OperationDetailsJobTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void detailsTabShowsCaseControlCentreAndDefibrillator() throws Exception {
        OperationTabbarActivity op = openAcceptedOperation();
        op.tabLayout.getTabAt(1).select();
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("Stichwort"), 5000));
        String operation = rows(op, R.id.listViewOperation);
        assertTrue(operation, operation.matches("Meldung: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|"
                + "Stichwort: Selbsttest - RD 2 Bewusstlose Person\\|Bemerkung: Person liegt im Hausflur, Haustür ist offen\\|"
                + "Entfernung: \\d+[.,]\\d\\d km\\|in Minuten: \\d+\\|"));
        assertEquals("Objekt: Mehrfamilienhaus, 2. OG|Strasse: Strengerstraße 7|Ort: 33330 Gütersloh|"
                + "Melder: Nachbarin, Frau Köhler|Betroffener: männlich, ca. 65 Jahre|", rows(op, R.id.listViewOperationDetails));
        assertEquals("Leitstelle Kreis Gütersloh: |Telefon Nr.: 0524198765112|", rows(op, R.id.listViewOperationCentral));
        assertEquals("Definame: Apotheke am Markt|Straße: Strengerstraße 10|Ort: 33330 Gütersloh|"
                + "Verfügbarkeit: Defi möglicherweise nicht erreichbar. Siehe Beschreibung.|"
                + "Beschreibung: Nur zu den Öffnungszeiten 8-19 Uhr|", rows(op, R.id.listViewOperationDefi));

        // the phone row calls the control centre, without the permission it asks for it
        ListView central = op.findViewById(R.id.listViewOperationCentral);
        shadowOf(Host.app()).clearNextStartedActivities();
        central.performItemClick(central.getChildAt(1), 1, 1);
        Intent call = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0524198765112", call.getDataString());

        shadowOf(Host.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        central.performItemClick(central.getChildAt(1), 1, 1);
        Intent ask = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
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

    /** The rows of a list as the list draws them: "title: value|" each. */
    private static String rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append(": ")
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append('|');
        }
        return sb.toString();
    }

    private static String getLastLocation() {
        try {
            return RnApp.backgroundService.getLastLocation();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
