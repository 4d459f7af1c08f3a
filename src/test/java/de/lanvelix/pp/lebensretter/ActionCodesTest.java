package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/** Rules: the service's action codes (RnService.actionCheckAndDo), single and in comma lists, through the binder. */
@RunWith(RobolectricTestRunner.class)
public class ActionCodesTest {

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

    /** Live threads running the service's timer loop. */
    private static long timerThreads() {
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().isAlive() && Arrays.stream(e.getValue())
                .anyMatch(f -> f.getClassName().endsWith(".Timer1") && f.getMethodName().equals("run"))).count();
    }

    /** The timer's thread sleeps until its next tick (its first tick is done). */
    private static boolean timerWaiting() {
        return Thread.getAllStackTraces().values().stream().anyMatch(st -> {
            int i = 0;
            while (i < st.length && st[i].getClassName().equals("java.lang.Thread")) i++;
            return i > 0 && i < st.length && st[i].getClassName().endsWith(".Timer1") && st[i].getMethodName().equals("run");
        });
    }

    /** Service log lines written since the given count. */
    private static List<String> logsSince(int from) throws Exception {
        List<String> all = RnApp.backgroundService.bufferedLogGetLogs();
        return all.subList(from, all.size());
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE));
    }

    private static boolean onDemandGpsListening() {
        return RnService.location.locationOnDemand != null && locationManager()
                .getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(RnService.location.locationOnDemand.locationListener);
    }

    private static void gpsFix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager().simulateLocation(l);
    }

    @Test
    public void actionCodes() throws Exception {
        Activity a = Host.start();
        login(a, "retter1", "Retter1!"); // profile "standard": timer on, gps_ondemand_action np
        IBackgroundService service = RnApp.backgroundService;

        // le logs, df/nop/mi do nothing, anything else is logged as unknown; list items are trimmed
        int before = service.bufferedLogGetLogsCount();
        service.actionCheckAndDo(" le , df,nop, mi ,xyz");
        String log = String.join("\n", logsSince(before));
        assertTrue(log, log.contains("Log for Action le"));
        assertTrue(log, log.contains("No action found \"xyz\""));
        assertFalse(log, log.matches("(?s).*No action found \"(le|df|nop|mi)\".*"));

        // kt stops the timer, st starts it (once), rt restarts a running timer
        service.actionCheckAndDo("kt");
        assertTrue(Host.waitFor(() -> timerThreads() == 0, 5000));
        service.actionCheckAndDo("st");
        assertTrue(Host.waitFor(ActionCodesTest::timerWaiting, 5000));
        service.actionCheckAndDo("st");
        assertEquals(1, timerThreads());
        service.actionCheckAndDo("rt");
        Host.settle();
        assertEquals("timer after rt", 1, timerThreads());
        service.actionCheckAndDo("kt");
        assertTrue(Host.waitFor(() -> timerThreads() == 0, 5000));

        // ssg starts and stops on-demand GPS; fg starts it; fsg also marks a position as pending and sends the fix
        service.actionCheckAndDo("ssg");
        assertFalse(onDemandGpsListening());
        service.actionCheckAndDo("fg");
        assertTrue(onDemandGpsListening());
        assertFalse(RnService.irenaManager.getPendingNewPos());
        service.actionCheckAndDo("ssg");
        assertFalse(onDemandGpsListening());
        Host.server.reset();
        service.actionCheckAndDo("fsg");
        assertTrue(onDemandGpsListening());
        assertTrue(RnService.irenaManager.getPendingNewPos());
        for (int i = 0; i < 3; i++) gpsFix(51.9075, 8.3805);
        assertTrue(Host.waitFor(() -> Host.server.lastEvent("mc_newpos") != null, 10000));
        assertEquals(51.9075, Host.server.lastEvent("mc_newpos").get("latitude").getAsDouble(), 1e-9);

        // sp sends nothing while no position is pending; np sends the last position
        Host.server.reset();
        assertTrue(Host.waitFor(() -> !RnService.irenaManager.getPendingNewPos(), 5000));
        service.actionCheckAndDo("sp");
        Host.settle();
        assertNull(Host.server.lastEvent("mc_newpos"));
        service.actionCheckAndDo("np");
        assertTrue(Host.waitFor(() -> Host.server.lastEvent("mc_newpos") != null, 10000));
        assertEquals(8.3805, Host.server.lastEvent("mc_newpos").get("longitude").getAsDouble(), 1e-9);

        // sl sends the service's logs; gq asks the server for news (here: a raised operation)
        service.actionCheckAndDo("sl");
        assertTrue(Host.waitFor(() -> Host.server.logs().stream().anyMatch(l -> l.endsWith("Log for Action le")), 10000));
        assertTrue(Host.server.raiseOperation("retter1"));
        service.actionCheckAndDo("gq");
        assertTrue(Host.waitFor(() -> RnService.irenaManager.getRq_info() != null, 10000));
        assertNotNull(RnService.irenaManager.getCs_info());
    }
}
