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
import android.widget.ListView;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The operation's status page: last message, answers from the msgid follow-ups, answering, ending. */
@RunWith(RobolectricTestRunner.class)
public class OperationStatusTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** Texts of a list's rows (the current list: enabling the further tabs rebuilds the page's views). */
    private static List<String> rows(Activity op, int id) {
        ListView list = op.findViewById(id);
        List<String> rows = new ArrayList<>();
        // An adapter not yet set gives an empty list instead of a NullPointerException.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        return rows;
    }

    private static void answer(Activity op, String text) {
        ListView answers = op.findViewById(R.id.listViewAnswer);
        // indexOf gives -1 for an answer that is not offered, which fails the assertion below.
        int pos = rows(op, R.id.listViewAnswer).indexOf(text);
        assertTrue(text + " not offered", pos >= 0);
        answers.performItemClick(answers.getAdapter().getView(pos, null, answers), pos, pos);
    }

    private static String lastFrom(Activity op) {
        return ((TextView) op.findViewById(R.id.textViewLastAction)).getText().toString();
    }

    @Test
    public void answersAdvanceTheOperationAndEndconfirmClearsIt() throws Exception {
        Activity a = ResponderSteps.login();
        // The fix carries the current time, so it counts as a recent position.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER); // a known position (the map page routes from it)
        fix.setLatitude(51.9071);
        fix.setLongitude(8.3810);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // A latitude above 51 shows the simulated fix (51.9071) has reached the service.
        assertTrue(Host.waitFor(() -> RnService.location.getLastLocationOnDemand().getLatitude() > 51, 10000));
        assertTrue(Host.server.raiseOperation("retter1"));
        RnApp.backgroundService.actionCheckAndDo("gq"); // the app's next request brings the operation
        Intent[] opened = new Intent[1];
        // Skips other started activities until the operation screen's intent appears. It is kept
        // in the array for the build below.
        assertTrue(Host.waitFor(() -> (opened[0] = shadowOf(Host.app()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(OperationTabbarActivity.class.getName()), 10000));

        Activity op = Robolectric.buildActivity(OperationTabbarActivity.class, opened[0]).setup().get();
        Host.settle();
        assertEquals("Leitstelle Kreis Gütersloh", lastFrom(op));
        assertEquals(Arrays.asList("Notfall in Ihrer Nähe: Können Sie den Einsatz übernehmen?"), rows(op, R.id.listViewLastAction));
        // follow-ups of msgid 1 are 2, 3 and 6; 6 is a read receipt ("seen") and never offered
        assertEquals(Arrays.asList("Ich übernehme den Einsatz", "Ich kann nicht"), rows(op, R.id.listViewAnswer));

        answer(op, "Ich übernehme den Einsatz");
        // After accepting, the server state is 2 and the next answers are offered.
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == 2 && rows(op, R.id.listViewAnswer)
                .equals(Arrays.asList("Ich bin am Einsatzort eingetroffen", "Einsatz beenden")), 10000));
        assertEquals("Meine Antwort", lastFrom(op));
        assertEquals(Arrays.asList("Ich übernehme den Einsatz"), rows(op, R.id.listViewLastAction));
        // Accepting enables the further tabs, which is why rows() re-reads the current list.
        assertTrue(Host.screen(op), Host.screen(op).contains("Tabs: [Anfrage] [Details] [ID] [Karte]"));

        Host.settle();
        // Drains every intent started so far, so the check after the end sees only new ones.
        while (shadowOf(Host.app()).getNextStartedActivity() != null) { } // what was opened so far
        answer(op, "Einsatz beenden");
        // Ending sets the server state to -1 and finishes the operation screen.
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == -1 && op.isFinishing(), 10000));
        Host.settle();
        for (Intent i; (i = shadowOf(Host.app()).getNextStartedActivity()) != null; )
            assertNotEquals("operation screen opened again after the end",
                    OperationTabbarActivity.class.getName(), i.getComponent().getClassName());
        // After the end, the operation's info and messages are cleared.
        assertNull(RnService.irenaManager.getRq_info());
        assertEquals(0, RnService.irenaManager.getRq_messages().size());
    }
}
