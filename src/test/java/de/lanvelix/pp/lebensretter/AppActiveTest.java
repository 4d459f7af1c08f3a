package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.Switch;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The "App aktiv" switch: off = local offline settings, location and timer stopped; on = location again. */
@RunWith(RobolectricTestRunner.class)
public class AppActiveTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static Settings serviceSettings() throws Exception {
        return new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
    }

    /** The service's Timer1 thread is alive. */
    private static boolean timerRunning() {
        // Only live threads count; the stack holds Timer1.run only while its loop runs.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().endsWith(".Timer1") && e.getMethodName().equals("run")));
    }

    @Test
    public void switchOffStopsLocationAndTimerWithOfflineSettingsAndSwitchOnRestartsLocation() throws Exception {
        Activity a = ResponderSteps.login();
        ShadowLocationManager lm = shadowOf((LocationManager) Host.service.getSystemService(Context.LOCATION_SERVICE));
        // profile "standard": timer on, fused location; in front the permanent GPS joins after 5 s
        assertTrue(Host.waitFor(() -> timerRunning() && !lm.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty()
                && !lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(), 15000));

        Switch active = a.findViewById(R.id.switchAppEnabled);
        // The lock is released before settle, so the server's answer is only handled there.
        synchronized (Host.server) { // the server answers after the click has run, as over a real network
            active.performClick();
        }
        Host.settle();
        // The dialog comes from the server's answer, which is why settle has to run first.
        assertEquals("App ist inaktiv", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(active.isChecked());
        Settings s = serviceSettings();
        assertFalse(s.getApp_active());
        assertFalse("timer stopped", timerRunning());
        // Listeners of every provider, not only network and GPS.
        assertEquals("location updates stopped: " + lm.getLocationUpdateListeners(), 0, lm.getLocationUpdateListeners().size());
        // Switching off loads the offline settings: the timer does nothing, and a push asks for a
        // new position.
        assertEquals("localOfflineSettings", s.getSettingsname());
        assertEquals("nop", s.getTimer_action());
        assertEquals("np", s.getOnpush_action());

        // The switch and app_active change at once; location comes back only later on the looper.
        active.performClick();
        assertTrue(active.isChecked());
        assertTrue(serviceSettings().getApp_active());
        // Only the network provider is checked; the GPS listener joins later.
        assertTrue("fused location restarted",
                Host.waitFor(() -> !lm.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty(), 5000));
    }
}
