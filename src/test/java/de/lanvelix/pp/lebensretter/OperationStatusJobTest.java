package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the operation's status page: last message, answers from the msgid follow-ups, answering, ending. */
@RunWith(RobolectricTestRunner.class)
public class OperationStatusJobTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static void login(Activity a, String user, String password) {
        ((EditText) a.findViewById(R.id.editTextPin)).setText("1234");
        ((EditText) a.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) a.findViewById(R.id.editTextPassword)).setText(password);
        a.findViewById(R.id.buttonSave).performClick();
        assertTrue(Host.screen(a), Host.waitFor(() -> Host.screen(a).contains("[Bereitschaft]"), 15000));
    }

    /** Waits for the app to start an activity of this class and returns its intent (null if it did not). */
    private static Intent waitForStarted(Class<?> cls) {
        Intent[] found = new Intent[1];
        Host.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(Host.app()).getNextStartedActivity()) != null; )
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        if (list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        return rows;
    }

    private static void answer(ListView answers, String text) {
        int pos = rows(answers).indexOf(text);
        assertTrue(text + " not offered: " + rows(answers), pos >= 0);
        answers.performItemClick(answers.getAdapter().getView(pos, null, answers), pos, pos);
    }

    /** A position fix from the device's GPS, near the responder's home in Gütersloh. */
    private static void gpsFix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Test
    public void answersAdvanceTheOperationAndEndconfirmClearsIt() throws Exception {
        Activity a = Host.start();
        login(a, "retter1", "Retter1!");
        gpsFix(51.9071, 8.3810);
        assertTrue(Host.waitFor(() -> Host.server.lastEvent("mc_newpos") != null
                && Host.server.lastEvent("mc_newpos").get("latitude").getAsDouble() > 51, 10000));
        assertTrue(Host.server.raiseOperation("retter1"));
        RnApp.backgroundService.actionCheckAndDo("gq"); // the app's next request brings the operation
        Intent intent = waitForStarted(OperationTabbarActivity.class);
        assertTrue("operation screen not opened", intent != null);

        Activity op = Robolectric.buildActivity(OperationTabbarActivity.class, intent).setup().get();
        Host.settle();
        // the page's views are looked up each time: enabling the further tabs rebuilds them
        Supplier<String> from = () -> ((TextView) op.findViewById(R.id.textViewLastAction)).getText().toString();
        Supplier<List<String>> last = () -> rows(op.findViewById(R.id.listViewLastAction));
        Supplier<List<String>> offered = () -> rows(op.findViewById(R.id.listViewAnswer));
        assertEquals("Leitstelle Kreis Gütersloh", from.get());
        assertEquals(Arrays.asList("Notfall in Ihrer Nähe: Können Sie den Einsatz übernehmen?"), last.get());
        // follow-ups of msgid 1 are 2, 3 and 6; 6 is a read receipt ("seen") and never offered
        assertEquals(Arrays.asList("Ich übernehme den Einsatz", "Ich kann nicht"), offered.get());

        answer(op.findViewById(R.id.listViewAnswer), "Ich übernehme den Einsatz");
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == 2
                && offered.get().equals(Arrays.asList("Ich bin am Einsatzort eingetroffen", "Einsatz beenden")), 10000));
        assertEquals("Meine Antwort", from.get());
        assertEquals(Arrays.asList("Ich übernehme den Einsatz"), last.get());
        assertTrue(Host.screen(op), Host.screen(op).contains("Tabs: [Anfrage] [Details] [ID] [Karte]"));

        Host.settle();
        while (shadowOf(Host.app()).getNextStartedActivity() != null) { } // what was opened so far
        answer(op.findViewById(R.id.listViewAnswer), "Einsatz beenden");
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == -1 && op.isFinishing(), 10000));
        Host.settle();
        for (Intent i; (i = shadowOf(Host.app()).getNextStartedActivity()) != null; )
            assertNotEquals("operation screen opened again after the end",
                    OperationTabbarActivity.class.getName(), i.getComponent().getClassName());
        assertNull(RnService.irenaManager.getRq_info());
        assertEquals(0, RnService.irenaManager.getRq_messages().size());
    }
}
