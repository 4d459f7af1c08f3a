package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings form: each username prefix (- # !; + in LoginTest) is split off and kept, a name
 * without one clears it. (The PIN field takes at most 4 digits, android:maxLength: the short PIN is LoginTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class UsernamePrefixTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void eachPrefixSplitOffAndKeptNoPrefixClearsIt() throws Exception {
        Activity a = Host.start();
        EditText username = a.findViewById(R.id.editTextUsername);
        ((EditText) a.findViewById(R.id.editTextPassword)).setText("Retter2!");
        ((EditText) a.findViewById(R.id.editTextPin)).setText("1234");

        // "" comes last, so a name saved without a prefix must clear the "!" stored just before.
        for (String prefix : new String[]{"-", "#", "!", ""}) {
            username.setText(prefix + "retter2");
            a.findViewById(R.id.buttonSave).performClick();
            // Each save is read back through the binder, not from the form.
            Settings s = new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
            assertEquals(prefix, s.getUsername_prefix());
            assertEquals("retter2", s.getUsername());
            // The field shows the prefix and the name joined again.
            assertEquals(prefix + "retter2", username.getText().toString());
        }
    }
}
