package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import de.lanvelix.pp.lebensretter.Views.StartTabs.StartBreakActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A standby break: a time in the past is refused, a future one is set and shown, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class BreakTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** Clicks the standby tab's break button and opens the screen it starts. */
    private static Activity openBreak(Activity a) {
        // Drains activities started earlier, so the next one taken is the break screen.
        while (shadowOf(Host.app()).getNextStartedActivity() != null) { }
        a.findViewById(R.id.buttonBreak).performClick();
        Intent i = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(StartBreakActivity.class.getName(), i.getComponent().getClassName());
        // Built from the started intent, so the screen gets the same extras as on a device.
        return Robolectric.buildActivity(StartBreakActivity.class, i).setup().get();
    }

    /**
     * Sets date, hour and minute only; seconds are not picked.
     */
    private static void pick(Activity b, Calendar c) {
        ((DatePicker) b.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) b.findViewById(R.id.timePicker)).setHour(c.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) b.findViewById(R.id.timePicker)).setMinute(c.get(Calendar.MINUTE));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void breakInThePastIsRefusedFutureBreakIsSetShownAndDeleted() {
        Activity a = ResponderSteps.login();
        assertEquals("Bereitschafts Pause einstellen", text(a, R.id.buttonBreak));

        Activity b = openBreak(a);
        assertEquals("Status: In Bereitschaft", text(b, R.id.textViewBreakStatus));
        pick(b, Calendar.getInstance()); // today, this minute: not in the future
        b.findViewById(R.id.buttonSetBreak).performClick();
        Host.settle();
        // No mc_offline was sent, so the refused break never reached the server.
        assertNull("a break in the past was sent", Host.server.lastEvent("mc_offline"));
        // The screen stays open for another try.
        assertFalse(b.isFinishing());

        // Tomorrow at 10:30 lies in the future whatever time the test runs.
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, 1);
        until.set(Calendar.HOUR_OF_DAY, 10);
        until.set(Calendar.MINUTE, 30);
        pick(b, until);
        b.findViewById(R.id.buttonSetBreak).performClick();
        // The button shows dd.MM.yyyy while the server gets yyyy-MM-dd with seconds 00, e.g.
        // "2024-05-02 10:30:00".
        String shown = "Pause bis zum " + new SimpleDateFormat("dd.MM.yyyy").format(until.getTime()) + " 10:30 Uhr";
        assertTrue(Host.screen(b), Host.waitFor(() -> b.isFinishing() && Host.screen(a).contains("Dialog: Bereitschaftspause wurde eingestellt"), 10000));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()) + " 10:30:00",
                Host.server.lastEvent("mc_offline").get("offlineuntil").getAsString());
        assertTrue(Host.waitFor(() -> text(a, R.id.buttonBreak).equals(shown), 5000));

        // Reopened with a break set, the screen shows that break and offers to delete it.
        Activity again = openBreak(a);
        assertEquals(shown, text(again, R.id.textViewBreakStatus));
        assertEquals(View.VISIBLE, again.findViewById(R.id.buttonDeleteBreak).getVisibility());
        again.findViewById(R.id.buttonDeleteBreak).performClick();
        assertTrue(Host.waitFor(() -> again.isFinishing() && Host.screen(a).contains("Dialog: Bereitschaftspause wurde gelöscht"), 10000));
        assertTrue(Host.waitFor(() -> text(a, R.id.buttonBreak).equals("Bereitschafts Pause einstellen"), 5000));
    }
}
