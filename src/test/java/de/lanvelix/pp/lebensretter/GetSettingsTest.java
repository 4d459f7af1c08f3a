package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The developer's "get settings" button brings back the server's settings (timer, GPS, actions). */
@RunWith(RobolectricTestRunner.class)
public class GetSettingsTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static boolean timerRunning() {
        // Matches only the Timer1 class in Basic, on live threads.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey().isAlive()
                && java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().endsWith("Basic.Timer1") && f.getMethodName().equals("run")));
    }

    @Test
    public void getSettingsButtonAppliesServerSettings() throws Exception {
        Activity a = ResponderSteps.login();
        View button = a.findViewById(R.id.buttonGetSettings);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(Host.waitFor(GetSettingsTest::timerRunning, 5000));

        // the local settings drift from the server's: timer off, other GPS values and actions
        IBackgroundService service = RnApp.backgroundService;
        // Both the setting and the running timer are turned off, so the button has to restore
        // both.
        service.settingsSaveBoolean("timer_on", false);
        service.actionCheckAndDo("kt");
        service.settingsSave("timer_action", "nop");
        service.settingsSave("gps_accuracy", "66");
        service.settingsSave("gps_ondemand_action", "df,sp");
        service.settingsSave("onpush_action", "np");
        assertTrue(Host.waitFor(() -> !timerRunning(), 5000));

        button.performClick();
        // The service's own settings object, read again on each check; if the button replaced it,
        // s would show the old values.
        Settings s = RnService.settings;
        // The values of the server's profile, each different from the ones saved above.
        assertTrue(Host.waitFor(() -> s.getTimer_on() && "np,sp".equals(s.getTimer_action()) && s.getGps_accuracy() == 50
                && "np".equals(s.getGps_ondemand_action()) && "fsg,gq".equals(s.getOnpush_action()), 10000));
        assertTrue("timer restarted", Host.waitFor(GetSettingsTest::timerRunning, 5000));
    }
}
