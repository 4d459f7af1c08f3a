package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: defaults, validateSettings, settings.json saved and loaded through the service's files. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void serviceFiles() {
        // Settings read and write settings.json through RnService.context, which must be set
        // before any load or save.
        RnService.context = Host.app();
    }

    private static Settings load(String fileContent) {
        // null writes nothing, so whatever file is already there, or none, is read.
        if (fileContent != null) Utilities.stringToFile(RnService.context, "settings.json", fileContent);
        Settings s = new Settings();
        s.loadSettingsFromJson();
        return s;
    }

    private static boolean timerRunning() {
        // No handle on the timer's thread exists here, so a live thread running run() of a class
        // named ...Timer1 counts as the timer.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().endsWith(".Timer1") && e.getMethodName().equals("run")));
    }

    @Test
    public void missingOrUnreadableFileGivesDefaults() {
        // null means no file and "kaputt{" means JSON that does not parse; both must give the same
        // defaults.
        for (String file : new String[]{null, "kaputt{"}) {
            Settings s = load(file);
            String what = "settings.json " + file;
            assertEquals(what, "", s.getUsername());
            assertEquals(what, "", s.getPin());
            assertFalse(what, s.getAuth());
            assertTrue(what, s.getApp_active());
            assertFalse(what, s.getAlert_max_volume());
            assertFalse(what, s.getTimer_on());
            assertEquals(what, "tone34.wav", s.getPushsound());
            assertEquals(what, 100, (int) s.getGps_accuracy());
            assertEquals(what, 10, (int) s.getGps_max_tries());
            assertEquals(what, 60, (int) s.getIntervall_minutes());
            assertEquals(what, 30000, (int) s.getAndroid_gg_update_interval());
        }
    }

    @Test
    public void validateSettingsReplacesMissingAndInvalidValues() {
        // Every number here is zero or negative and pushsound is empty, so each one must be
        // replaced.
        Settings s = load("{\"username\":\"retter1\",\"timer_on\":false,\"gps_region_based_on\":false,"
                + "\"timer_action_minutes\":0,\"timer_end_after_minutes\":-5,\"gps_accuracy\":-1,\"gps_max_tries\":0,"
                + "\"gps_skip_tries\":-2,\"gps_stop_seconds\":0,\"pos_diff_max_meter\":0,\"gps_region_min_seconds\":-1,"
                + "\"pushsound\":\"\"}");
        assertEquals("retter1", s.getUsername());
        // Worked replacements: timer_action_minutes 0 → 1, timer_end_after_minutes -5 → 0,
        // gps_accuracy -1 → 100, gps_max_tries 0 → 3, gps_skip_tries -2 → 0, pos_diff_max_meter 0
        // → 3, gps_region_min_seconds -1 → 20, pushsound "" → tone34.wav.
        assertEquals(1, (int) s.getTimer_action_minutes());
        assertEquals(0, (int) s.getTimer_end_after_minutes());
        assertEquals(100, (int) s.getGps_accuracy());
        assertEquals(3, (int) s.getGps_max_tries());
        assertEquals(0, (int) s.getGps_skip_tries());
        assertEquals(0, (int) s.getGps_stop_seconds());
        assertEquals(3, (int) s.getPos_diff_max_meter());
        assertEquals(20, (int) s.getGps_region_min_seconds());
        assertEquals("tone34.wav", s.getPushsound());
        // Keys missing from the file get their defaults.
        assertTrue(s.getApp_active());
        assertEquals("", s.getIntervall_action());
        assertEquals("fsg, sp", s.getOnappfocus_action());
        assertEquals("st", s.getOnCaseStart_action());
        assertEquals(50, (int) s.getAndroid_gg_displacement());
        assertEquals(10000, (int) s.getAndroid_gg_fastest_interval());
        assertEquals(30000, (int) s.getAndroid_gg_update_interval());
        assertEquals(100, (int) s.getAndroid_gg_priority_battery());
    }

    @Test
    public void savedSettingsLoadBackUnchangedAndStartTheTimer() {
        String json = "{\"timer_action_minutes\":30,\"timer_end_after_minutes\":1440,\"gps_accuracy\":50,\"intervall_minutes\":120,"
                + "\"android_gg_displacement\":20,\"android_gg_fastest_interval\":30000,\"android_gg_update_interval\":60000,"
                + "\"android_gg_priority_battery\":102,\"pushsound\":\"tone26.wav\",\"onpush_action\":\"fsg,gq\",\"timer_on\":true,"
                + "\"timer_action\":\"le\",\"gps_region_based_on\":true,\"gps_region_based_action\":\"np\",\"gps_region_min_seconds\":300,"
                + "\"gps_max_tries_action\":\"le\",\"gps_max_tries\":5,\"gps_ondemand_action\":\"np\",\"gps_skip_tries\":1,"
                + "\"gps_stop_seconds\":60,\"gps_stop_without_sig_action\":\"le,sp\",\"pos_diff_max_meter\":500,\"pos_diff_action\":\"np\","
                + "\"pos_diff_nomove_meter\":25,\"intervall_action\":\"sp\",\"app_token\":\"tok-1\",\"pos_diff_nearer_meter\":100,"
                + "\"username\":\"retter1\",\"password\":\"Retter1!\",\"pin\":\"1234\",\"valid_device_identifier\":\"dev-1\","
                + "\"alert_max_volume\":true,\"app_active\":false,\"username_prefix\":\"#\",\"settingsname\":\"Standard Bereitschaft\","
                + "\"isadmin\":false,\"isdeveloper\":true,\"selftest_allow\":true,\"onappfocus_action\":\"gq\","
                + "\"oncasestart_action\":\"fsg,gq\",\"auth\":true}";
        // Writes settings.json through RnService.context; the load below reads that file.
        new Gson().fromJson(json, Settings.class).saveSettingsToJson();
        try {
            Settings loaded = load(null);
            JsonObject saved = JsonParser.parseString(json).getAsJsonObject();
            JsonObject back = JsonParser.parseString(new Gson().toJson(loaded)).getAsJsonObject();
            // Compares key by key as JSON elements, so 30 and "30" count as different. Each
            // mismatch is listed, e.g. "gps_accuracy 50 -> 100". Keys present only in the loaded
            // copy are ignored.
            String notLoaded = saved.keySet().stream().filter(k -> !saved.get(k).equals(back.get(k)))
                    .map(k -> k + " " + saved.get(k) + " -> " + back.get(k)).collect(Collectors.joining(", "));
            assertEquals("loaded back differently", "", notLoaded);
            // Loading settings with timer_on true must start the timer thread.
            assertTrue("timer_on starts the timer", timerRunning());
        } finally {
            // Stops the timer even when an assertion fails, so its thread does not run on into
            // later tests.
            RnService.timer1.stop();
        }
    }
}
