package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.HttpManager;
import de.lanvelix.pp.lebensretter.Basic.HttpQueueItem;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP path: the Cryptor scheme both ways, queue items expiring after 120 s, failed position reports. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** A queue item as Api builds it, carrying one (stored only) event, created the given seconds ago. */
    private static HttpQueueItem item(String event, int ageSeconds) {
        HttpQueueItem qi = new HttpQueueItem();
        qi.setUrl(Api.getApiBaseUrl() + "api.php");
        qi.setJson("{\"username\":\"retter3\",\"password\":\"Retter3!\",\"events\":[{\"name\":\"" + event + "\"}]}");
        // Multiplying by a long literal keeps the product out of int range limits. For example,
        // 121 s gives a creation time 121 000 ms before now.
        qi.setCreated(new Date(System.currentTimeMillis() - ageSeconds * 1000L));
        return qi;
    }

    @Test
    public void cryptorQueueExpiryAndFailedPositionReports() throws Exception {
        Activity a = ResponderSteps.login("retter3", "Retter3!"); // profile "akku": no timer sending positions in between
        IBackgroundService service = RnApp.backgroundService;

        // Cryptor both ways: the app encrypts a long log with non-ASCII text, the stand-in decrypts it;
        // the stand-in encrypts the raised operation, the app decrypts it
        String marker = "Prüfung äöü ÄÖÜ ß € ✓ \"zitiert\" & 100% + Straße";
        service.bufferdLogAdd(marker);
        assertTrue(Host.server.raiseOperation("retter3"));
        service.bufferedLogSend();
        // Log lines carry text before the logged message, so only the end is matched. The umlauts,
        // quotes, "&", "%", "+", "€" and "✓" must all survive encryption and transport unchanged.
        assertTrue(Host.waitFor(() -> Host.server.logs().stream().anyMatch(l -> l.endsWith(marker)), 10000));
        assertTrue(Host.waitFor(() -> RnService.irenaManager.getRq_messages().size() == 1, 10000)); // the last event processed
        assertEquals("Leitstelle Kreis Gütersloh", RnService.irenaManager.getRq_info().getCcname());
        assertEquals("Notfall in Ihrer Nähe: Können Sie den Einsatz übernehmen?", RnService.irenaManager.getRq_messages().get(0).getMsgtext());

        // the queue drops items older than 120 seconds unsent and goes on with the next
        HttpQueueItem old = item("probe_old", 121);
        HttpManager.addQueue(old);
        // Added after the expired item. At 110 s it is still under the 120 s limit, so seeing it
        // arrive proves the drop did not stall the queue.
        HttpManager.addQueue(item("probe_fresh", 110));
        assertTrue(Host.waitFor(() -> Host.server.lastEvent("probe_fresh") != null, 10000));
        assertNull(Host.server.lastEvent("probe_old"));
        // Copied before streaming, so the check runs over a snapshot rather than the live log
        // list.
        assertTrue(new ArrayList<>(service.bufferedLogGetLogs()).stream().anyMatch(l -> l.endsWith("Remove item (its older than 120 seconds) " + old.getUuid())));

        // a position report that fails counts (and stays pending), other failed requests don't; a sent one resets
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening on it,
        // so connections there are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        String api = System.getProperty("lebensretter.api.url");
        // From here on every request goes to the closed port and fails.
        System.setProperty("lebensretter.api.url", "http://127.0.0.1:" + closedPort + "/");
        service.actionCheckAndDo("np");
        assertTrue(Host.waitFor(() -> RnService.mcNewPosHttpFails == 1, 10000));
        assertTrue(RnService.irenaManager.getPendingNewPos());
        service.actionCheckAndDo("np");
        assertTrue(Host.waitFor(() -> RnService.mcNewPosHttpFails == 2, 10000));
        service.apiGetSettings();
        service.actionCheckAndDo("np"); // queued after the failing settings request
        // Waits for at least three failures, then settles. The exact check below proves the
        // failing settings request added no fourth.
        assertTrue(Host.waitFor(() -> RnService.mcNewPosHttpFails >= 3, 10000));
        Host.settle();
        assertEquals(3, RnService.mcNewPosHttpFails);
        System.setProperty("lebensretter.api.url", api);
        service.actionCheckAndDo("np");
        // One successful report must reset the counter to 0 and clear the pending flag.
        assertTrue(Host.waitFor(() -> RnService.mcNewPosHttpFails == 0, 10000));
        assertFalse(RnService.irenaManager.getPendingNewPos());
    }
}
