package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen starts and binds the service and shows its (defaulted) settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void firstStartShowsSettingsTabWithHintAndDefaultsFromTheBoundService() {
        Activity a = Host.start();

        // The first service started must be the background service.
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());

        String screen = Host.screen(a);
        // The trailing "\n" makes sure the settings tab is the only tab before login.
        assertTrue(screen, screen.contains("Tabs: [Einstellungen]\n"));
        assertTrue(screen, screen.contains("Dialog: Die Nutzung der Notfallhelfer-APP setzt die Registrierung"));
        // defaults of the service's settings, read through the binder
        assertEquals("Beep", ((EditText) a.findViewById(R.id.editTextAlarmSound)).getText().toString());
        // The app is active by default.
        assertTrue(((Switch) a.findViewById(R.id.switchAppEnabled)).isChecked());
        // The PIN field starts empty.
        assertEquals("", ((EditText) a.findViewById(R.id.editTextPin)).getText().toString());
    }
}
