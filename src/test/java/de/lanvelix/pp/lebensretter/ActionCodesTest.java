package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's action codes (RnService.actionCheckAndDo), single and in comma lists, through the binder. */
@RunWith(RobolectricTestRunner.class)
public class ActionCodesTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** Live threads running the service's timer loop. */
    private static long timerThreads() {
        // Counts every thread with Timer1.run anywhere on its stack, so a thread busy inside a
        // tick counts too.
        return Thread.getAllStackTraces().values().stream().filter(st -> Arrays.stream(st)
                .anyMatch(f -> f.getClassName().endsWith(".Timer1") && f.getMethodName().equals("run"))).count();
    }

    /** The timer's thread sleeps until its next tick. */
    private static boolean timerWaiting() {
        // Unlike timerThreads, this holds only while the timer thread sits in a Thread method (its
        // sleep) called straight from Timer1.run, not while it runs a tick.
        return Thread.getAllStackTraces().values().stream().anyMatch(st -> {
            int i = 0;
            while (i < st.length && st[i].getClassName().equals("java.lang.Thread")) i++;
            // i > 0 requires at least one Thread frame on top, so a thread running its tick code
            // does not count as waiting.
            return i > 0 && i < st.length && st[i].getClassName().endsWith(".Timer1") && st[i].getMethodName().equals("run");
        });
    }

    private static boolean onDemandGpsListening() {
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        // The null check comes first; the listener is read only once on-demand location exists.
        return RnService.location.locationOnDemand != null && shadowOf(lm)
                .getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(RnService.location.locationOnDemand.locationListener);
    }

    private static boolean sent(double lat) {
        JsonObject pos = Host.server.lastEvent("mc_newpos");
        // Exact comparison is fine: the same double set on the simulated fix comes back.
        return pos != null && pos.get("latitude").getAsDouble() == lat;
    }

    @Test
    public void actionCodes() throws Exception {
        Activity a = ResponderSteps.login(); // profile "standard": timer on, gps_ondemand_action np
        IBackgroundService service = RnApp.backgroundService;

        // le logs, df/nop/mi do nothing, anything else is logged as unknown; list items are trimmed
        service.actionCheckAndDo(" le , df,nop, mi ,xyz");
        String log = String.join("\n", new ArrayList<>(service.bufferedLogGetLogs())); // a copy: the service keeps logging
        assertTrue(log, log.contains("Log for Action le"));
        assertTrue(log, log.contains("No action found \"xyz\""));
        assertFalse(log, log.matches("(?s).*No action found \"(le|df|nop|mi)\".*"));

        // kt stops the timer (its ticks would send positions in between)
        service.actionCheckAndDo("kt");
        assertTrue(Host.waitFor(() -> timerThreads() == 0, 5000));

        // ssg starts and stops on-demand GPS; fg starts it; fsg also marks a position as pending and sends the fix
        service.appInForegroundStatus(false); // app in the background: only on-demand GPS listens to the GPS
        service.actionCheckAndDo("ssg");
        assertFalse(onDemandGpsListening());
        service.actionCheckAndDo("fg");
        assertTrue(onDemandGpsListening());
        assertFalse(RnService.irenaManager.getPendingNewPos());
        service.actionCheckAndDo("ssg");
        assertFalse(onDemandGpsListening());
        service.actionCheckAndDo("fsg");
        assertTrue(onDemandGpsListening());
        assertTrue(RnService.irenaManager.getPendingNewPos());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.9075);
        fix.setLongitude(8.3805);
        fix.setTime(System.currentTimeMillis());
        for (int i = 0; i < 3; i++) // fixes while the try count is <= gps_skip_tries (1) are skipped
            shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue(Host.waitFor(() -> sent(51.9075), 10000));

        // sp sends nothing while no position is pending; np sends the last position
        assertTrue(Host.waitFor(() -> !RnService.irenaManager.getPendingNewPos() && !RnService.irenaManager.getApiHttpRequestIsRunning(), 10000));
        // Lets late main-looper work run before the reset, so it cannot add a position afterwards.
        Host.settle();
        Host.server.reset();
        service.actionCheckAndDo("sp");
        Host.settle();
        assertNull(Host.server.lastEvent("mc_newpos"));
        service.actionCheckAndDo("np");
        assertTrue(Host.waitFor(() -> sent(51.9075), 10000));

        // sl sends the service's logs; gq asks the server for news (here: a raised operation)
        service.actionCheckAndDo("sl");
        assertTrue(Host.waitFor(() -> Host.server.logs().stream().anyMatch(l -> l.endsWith("Log for Action le")), 10000));
        assertTrue(Host.server.raiseOperation("retter1"));
        service.actionCheckAndDo("gq");
        assertTrue(Host.waitFor(() -> RnService.irenaManager.getRq_info() != null && RnService.irenaManager.getCs_info() != null, 10000));

        // st starts the timer (once), rt restarts a running timer, kt stops it
        service.actionCheckAndDo("st");
        assertTrue(Host.waitFor(ActionCodesTest::timerWaiting, 5000));
        // Checked only once the thread sleeps, so a tick cannot have run yet.
        assertEquals("no tick before the first minute is over", 0, (int) RnService.timer1tick);
        // A second st while the timer runs must not add a thread.
        service.actionCheckAndDo("st");
        assertEquals(1, timerThreads());
        for (int i = 0; i < 5; i++) { // repeated: whether rt loses the timer depends on thread timing
            service.actionCheckAndDo("rt");
            assertTrue("timer runs after rt", Host.waitFor(() -> timerWaiting() && timerThreads() == 1, 3000));
        }
        service.actionCheckAndDo("kt");
        assertTrue(Host.waitFor(() -> timerThreads() == 0, 5000));
    }
}
