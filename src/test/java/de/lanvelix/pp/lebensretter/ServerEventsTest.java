package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each event type the server sends changes the app's state (ERROR and AUTH answers: EventProcessorTest). */
@RunWith(RobolectricTestRunner.class)
public class ServerEventsTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void serverEventsChangeTheAppsState() throws Exception {
        Activity start = ResponderSteps.login();

        // mc_settings: the server's profile becomes the app's settings
        Settings settings = new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
        assertEquals("Standard Bereitschaft", settings.getSettingsname());
        // "np,sp" comes from the server's profile and replaces the app's default.
        assertEquals("np,sp", settings.getTimer_action());

        // mc_state: the street of the position sent
        ResponderSteps.moveTo(51.9071, 8.3810);
        // The street and the approximate distance come from the server's mc_state answer for the
        // position sent.
        assertTrue(Host.screen(start), Host.waitFor(() -> Host.screen(start).contains("Kirchstraße, 33330 Gütersloh (ca. 60 m)"), 10000));

        // one answer brings the raised operation (msgid_info, rq_info, cs_info, cs_defi, mc_ccid, rq_msg), the break and lastid
        Host.server.raiseOperation("retter1");
        // Asks for a break until now plus 2 h (2 × 3600 × 1000 = 7,200,000 ms). The server's
        // answer also carries the raised operation.
        RnApp.backgroundService.apiSendMcOffline(System.currentTimeMillis() + 2 * 3600 * 1000L, false);
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(Host.app()).peekNextStartedActivity()).contains("OperationTabbarActivity"), 10000));
        IrenaManager im = irenaManager();
        // The raised operation offers 7 answers.
        assertEquals(7, im.getMsgid_infos().size());
        assertEquals("Leitstelle Kreis Gütersloh", im.getRq_info().getCcname());
        assertEquals("Selbsttest - RD 2 Bewusstlose Person", im.getCs_info().getXmlstichwort());
        assertEquals("Apotheke am Markt", im.getCs_defi().get_definame());
        assertEquals(1, (int) im.getRq_messages().get(0).getMsgid());
        assertTrue(im.isBreak());
        assertNotNull(im.getEventLastId());
        // The control centre image lands in the service's private "ccimages" directory; its length
        // is 0 until it has been written.
        assertTrue(Host.waitFor(() -> new File(Host.service.getDir("ccimages", Context.MODE_PRIVATE), "17_id.png").length() > 0, 10000));
        assertTrue(Host.screen(start), Host.waitFor(() -> Host.screen(start).contains("Pause bis zum"), 5000));

        // mc_alert: an answer the operation does not offer now is refused with a message
        RnApp.backgroundService.apiSendRqMsg(4);
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("Antwort 4 ist jetzt nicht möglich"), 10000));

        // rq_clear: accepted and ended, the operation is gone with all its messages
        RnApp.backgroundService.apiSendRqMsg(2);
        // Answer 2 accepts (server state 2) and answer 9 ends (state -1); each waits for the
        // server before the next is sent.
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == 2, 10000));
        RnApp.backgroundService.apiSendRqMsg(9);
        assertTrue(Host.waitFor(() -> Host.server.operationState("retter1") == -1, 10000));
        // Waits until rq_clear has been applied before the other parts are read.
        assertTrue(Host.waitFor(() -> irenaManager().getRq_info() == null, 10000));
        im = irenaManager();
        assertNull(im.getCs_info());
        assertNull(im.getCs_defi());
        // Gson writes null as "null", so this holds only for an empty list.
        assertEquals("[]", new Gson().toJson(im.getRq_messages()));
    }

    /**
     * Reads a fresh copy of the manager's state as JSON through the binder. The checked
     * RemoteException is wrapped so the method can be called inside waitFor lambdas.
     */
    private static IrenaManager irenaManager() {
        try {
            return new Gson().fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
