package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.lanvelix.pp.lebensretter.Basic.EventProcessor;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EventProcessor: full-state ("init") answers, ERROR and AUTH answers. */
@RunWith(RobolectricTestRunner.class)
public class EventProcessorTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void initErrorAndAuthAnswers() throws Exception {
        Activity start = ResponderSteps.login();
        // With fsg on case start, a pending position shows whether a case was started.
        RnApp.backgroundService.settingsSave("oncasestart_action", "fsg"); // a case start asks for a position
        assertFalse(irenaManager().getPendingNewPos());

        // a full state ("init", after a restart) takes the running operation over without starting the case again,
        // and the same messages sent again are kept once
        String alarm = "{\"name\":\"rq_msg\",\"id\":\"9001\",\"msgid\":1,\"fromtype\":\"cc\",\"msgtext\":\"Notfall\"}";
        // Both spellings of the datatype are fed; the second repeats the same message.
        feed("Init", "OK", alarm);
        feed("init", "OK", alarm);
        assertEquals(1, irenaManager().getRq_messages().size());
        assertFalse(irenaManager().getPendingNewPos());
        // a new operation in an update starts the case
        feed("update", "OK", "{\"name\":\"rq_clear\",\"id\":\"9002\"}");
        feed("update", "OK", "{\"name\":\"rq_msg\",\"id\":\"9003\",\"msgid\":1,\"fromtype\":\"cc\",\"msgtext\":\"Notfall\"}");
        // Still one message: the cleared operation's messages are gone and 9003 has one.
        assertEquals(1, irenaManager().getRq_messages().size());
        assertTrue(irenaManager().getPendingNewPos());

        // ERROR: nothing of the answer is taken, the position is sent again later
        RnApp.backgroundService.actionCheckAndDo("np");
        assertTrue(Host.waitFor(() -> !irenaManager().getPendingNewPos(), 10000));
        IrenaManager before = irenaManager();
        feed("update", "ERROR", "{\"name\":\"mc_state\",\"id\":\"9004\",\"gps_streetinfo\":\"Teststraße 1\"}");
        IrenaManager after = irenaManager();
        assertTrue(after.getPendingNewPos());
        // Compared as JSON, since the two managers are separate copies taken from the service.
        assertEquals(new Gson().toJson(before.getMc_state()), new Gson().toJson(after.getMc_state()));
        assertEquals(before.getEventLastId(), after.getEventLastId());
        assertTrue(settings().getAuth());

        // AUTH logs out (only the settings tab), the next OK answer logs in again
        feed("update", "AUTH");
        assertFalse(settings().getAuth());
        assertTrue(Host.screen(start), Host.waitFor(() -> Host.screen(start).contains("Tabs: [Einstellungen]\n"), 5000));
        feed("update", "OK");
        assertTrue(settings().getAuth());
        assertTrue(Host.screen(start), Host.waitFor(() -> Host.screen(start).contains("Tabs: [Bereitschaft] [Mehr] [Einstellungen]"), 5000));
    }

    /** Hands EventProcessor an answer as HttpManager does: global_response with URL-encoded events. */
    private static void feed(String datatype, String rescode, String... events) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("toid", "4711");
        r.addProperty("datatype", datatype);
        r.addProperty("rescode", rescode);
        r.addProperty("resmessage", "");
        JsonArray data = new JsonArray();
        // Encoded as ISO-8859-1, so the "ß" in the street name travels the same way as in a server
        // answer.
        for (String e : events) data.add(URLEncoder.encode(e, "ISO-8859-1"));
        r.add("data", data);
        new EventProcessor().processEvents(r.toString());
    }

    /**
     * Turns RemoteException into an unchecked exception so it can be called inside waitFor's
     * lambdas.
     */
    private static IrenaManager irenaManager() {
        try {
            return new Gson().fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Settings settings() throws Exception {
        return new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
    }
}
