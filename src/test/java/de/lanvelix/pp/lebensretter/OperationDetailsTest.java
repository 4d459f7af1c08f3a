package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Details tab of an accepted operation shows case, address, control centre (phone: call or ask) and defibrillator. */
@RunWith(RobolectricTestRunner.class)
public class OperationDetailsTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void detailsTabShowsCaseControlCentreAndDefibrillator() throws Exception {
        OperationTabbarActivity op = ResponderSteps.acceptOperation();
        op.tabLayout.getTabAt(1).select();
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("Stichwort"), 5000));
        String operation = rows(op, R.id.listViewOperation);
        // Report time, distance and minutes vary between runs. The distance may use "." or "," as
        // the decimal separator.
        assertTrue(operation, operation.matches("Meldung: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|"
                + "Stichwort: Selbsttest - RD 2 Bewusstlose Person\\|Bemerkung: Person liegt im Hausflur, Haustür ist offen\\|"
                + "Entfernung: \\d+[.,]\\d\\d km\\|in Minuten: \\d+\\|"));
        assertEquals("Objekt: Mehrfamilienhaus, 2. OG|Strasse: Strengerstraße 7|Ort: 33330 Gütersloh|"
                + "Melder: Nachbarin, Frau Köhler|Betroffener: männlich, ca. 65 Jahre|", rows(op, R.id.listViewOperationDetails));
        // The control centre row has an empty value, so it ends in ": ".
        assertEquals("Leitstelle Kreis Gütersloh: |Telefon Nr.: 0524198765112|", rows(op, R.id.listViewOperationCentral));
        assertEquals("Definame: Apotheke am Markt|Straße: Strengerstraße 10|Ort: 33330 Gütersloh|"
                + "Verfügbarkeit: Defi möglicherweise nicht erreichbar. Siehe Beschreibung.|"
                + "Beschreibung: Nur zu den Öffnungszeiten 8-19 Uhr|", rows(op, R.id.listViewOperationDefi));

        // the phone row calls the control centre, without the permission it asks for it
        ListView central = op.findViewById(R.id.listViewOperationCentral);
        shadowOf(Host.app()).clearNextStartedActivities();
        // Row 1 is the phone number.
        central.performItemClick(central.getChildAt(1), 1, 1);
        Intent call = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0524198765112", call.getDataString());

        // Without CALL_PHONE, the same click must ask for the permission instead of calling.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        central.performItemClick(central.getChildAt(1), 1, 1);
        Intent ask = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }

    /** The rows of a list as the list draws them: "title: value|" each. */
    private static String rows(Activity a, int listId) {
        // Each row is built fresh with a null convertView and must hold text1 and text2, or
        // findViewById returns null.
        ListView list = a.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append(": ")
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append('|');
        }
        return sb.toString();
    }
}
