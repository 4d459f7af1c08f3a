package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** "Logs senden" sends the service's logs (mc_log) and tells success or failure. */
@RunWith(RobolectricTestRunner.class)
public class SendLogsTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static boolean alertShown(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog still showing counts. String.valueOf keeps a missing message from
        // throwing.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    @Test
    public void logsReachServerWithSuccessAlertAndFailureAlertWhenUnreachable() {
        Activity a = ResponderSteps.login("retter2", "Retter2!");

        a.findViewById(R.id.buttonSendLog).performClick();
        assertTrue(Host.waitFor(() -> alertShown("Die Logs wurden erfolgreich gesendet"), 10000));
        // A line written during login proves the service's earlier log lines were sent.
        assertTrue("the login's log lines reached the server",
                Host.server.logs().stream().anyMatch(l -> l.contains("settingsSave username")));

        // With the server gone, the second send must fail. The @After stop runs again after this.
        Host.server.stop();
        a.findViewById(R.id.buttonSendLog).performClick();
        assertTrue(Host.waitFor(() -> alertShown("Fehler bei der Übertragung der Logs"), 10000));
    }
}
