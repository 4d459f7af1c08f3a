package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings.Secure;
import android.widget.EditText;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Login on the settings tab: PIN check, credentials saved in the service, server OK / AUTH switch the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The "Tabs: " prefix and the trailing newline make contains() match the whole tab line, so a
     * line with more tabs never matches SETTINGS_ONLY.
     */
    private static final String ALL_TABS = "Tabs: [Bereitschaft] [Mehr] [Einstellungen]\n";
    private static final String SETTINGS_ONLY = "Tabs: [Einstellungen]\n";

    @After
    public void stopServer() {
        Host.server.stop();
    }

    private static void save(Activity a, String user, String password, String pin) {
        ((EditText) a.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) a.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) a.findViewById(R.id.editTextPin)).setText(pin);
        a.findViewById(R.id.buttonSave).performClick();
    }

    private static Settings serviceSettings() throws Exception {
        // Settings are read back from the service as JSON, not from the form.
        return new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
    }

    @Test
    public void loginNeedsFourDigitPinSavesCredentialsAndSwitchesTabsOnOkAndAuth() throws Exception {
        // Set before start, so the identifier stored at login can be compared at the end.
        Secure.putString(Host.app().getContentResolver(), Secure.ANDROID_ID, "9774d56d682e549c"); // the device's id
        Activity a = Host.start();

        save(a, "+retter1", "Retter1!", "123");
        assertEquals("Der Pin muss 4 Ziffern haben", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The three-digit PIN is rejected before anything is saved, so the username stays empty.
        assertEquals("", serviceSettings().getUsername());

        save(a, "+retter1", "Retter1!", "1234");
        assertTrue(Host.screen(a), Host.waitFor(() -> Host.screen(a).contains(ALL_TABS), 15000));
        assertNotNull(Host.server.lastEvent("mc_save"));
        Settings s = serviceSettings();
        assertEquals("retter1", s.getUsername());
        // "+retter1" is stored split into the prefix "+" and the username "retter1", while the
        // form still shows it joined.
        assertEquals("+", s.getUsername_prefix());
        assertEquals("Retter1!", s.getPassword());
        assertEquals("1234", s.getPin());
        assertTrue(s.getAuth());
        assertEquals("9774d56d682e549c", s.getValidDeviceIdentifier());
        assertEquals("+retter1", ((EditText) a.findViewById(R.id.editTextUsername)).getText().toString());

        save(a, "+retter1", "falsch", "1234");
        // A wrong password makes the server answer AUTH. Only the settings tab remains, and auth
        // turns false.
        assertTrue(Host.screen(a), Host.waitFor(() -> Host.screen(a).contains(SETTINGS_ONLY), 15000));
        assertFalse(serviceSettings().getAuth());

        // the service is gone: the form is not saved, so no save is started
        Dialog shown = ShadowDialog.getLatestDialog();
        RnApp.getInstance().binderDied();
        save(a, "+retter1", "Retter1!", "1234");
        // The same dialog object means the click opened no new dialog, so no save began.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
