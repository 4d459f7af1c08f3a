package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Basic.Sound.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Alarm tone list, the chosen tone played (at full volume when switched on) and saved. */
@RunWith(RobolectricTestRunner.class)
public class AlarmToneTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void toneListPlaysChosenToneAtMaxVolumeAndSavesChoice() throws Exception {
        // the device has the tones: each plays for 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every player is kept as it is created, so its state can be checked after the app lets go
        // of it.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity a = ResponderSteps.login();
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Starts below the maximum, so the raise to full volume and the return to 2 can both be
        // seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Full volume is switched on before the list opens, so the tone played from the list uses
        // it.
        a.findViewById(R.id.switchAlertMaxVolume).performClick();
        a.findViewById(R.id.editTextAlarmSound).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        List<Object> tones = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) tones.add(list.getAdapter().getItem(i).toString());
        assertEquals("[Beep, Alert, Urgent, Morse]", tones.toString());

        // Item 1 is "Alert", played from R.raw.tone26.
        shadowOf(list).performItemClick(1);
        assertTrue("Alert played at full volume", Host.waitFor(() -> players.stream().anyMatch(p -> p.getSourceResId() == R.raw.tone26
                && p.getState() == ShadowMediaPlayer.State.STARTED) && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == max, 5000));
        // The tone lasts 3 s, so the volume goes back to 2 once it is over.
        assertTrue("volume back after the tone", Host.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 2, 10000));
        // All players of the tone must end, including any that were created but not started.
        assertTrue("player released", Host.waitFor(() -> players.stream().filter(p -> p.getSourceResId() == R.raw.tone26)
                .allMatch(p -> p.getState() == ShadowMediaPlayer.State.END), 5000));
        // a tone stopped while it plays at full volume gives the volume back too
        shadowOf(list).performItemClick(1);
        assertTrue(Host.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == max, 5000));
        SoundManager.stopAll();
        assertTrue("volume back after stopping", Host.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 2, 2000));

        // The positive button saves the chosen tone; the file name is what ends up in the
        // settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText tone = a.findViewById(R.id.editTextAlarmSound);
        assertTrue(tone.getText().toString(), Host.waitFor(() -> tone.getText().toString().equals("Alert"), 5000));
        Settings s = new Gson().fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);
        assertEquals("tone26.wav", s.getPushsound());
        assertTrue(s.getAlert_max_volume());
    }
}
