/*
 * Holds the app's configuration as one mutable object that can be filled from three places: a
 * server-sent mc_settings object, a JSON file read with Gson, or hardcoded defaults when that read
 * fails. After each of these, validateSettings replaces null or out-of-range values.
 * settingsChanged runs validation and then saving, so the file written after a server update holds
 * corrected values. A server update also acts on the running service through static RnService
 * fields: it starts or stops RnService.timer1, stops region-based location, restarts Google API
 * location and refreshes the settings page.
 */
package de.lanvelix.pp.lebensretter.Basic;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_settings;

public class Settings {

    /**
     * Read by Timer1 as the number of one-minute waits between timer actions; validateSettings
     * turns null or 0 into 1, so Timer1 can take a modulo by it.
     */
    private Integer timer_action_minutes;
    /**
     * Timer1 stops once more than this many minutes have passed since its start; 0 means it never
     * stops by time, and validateSettings maps null or negative values to 0.
     */
    private Integer timer_end_after_minutes;
    private Integer gps_accuracy;
    /**
     * Initialized to 60 so a fresh or Gson-created instance has a value; the getter also falls
     * back to 60 when the field is null.
     */
    private Integer intervall_minutes = 60;
    private Integer android_gg_displacement;
    private Integer android_gg_fastest_interval;
    private Integer android_gg_update_interval;
    private Integer android_gg_priority_battery;


    //Sound
    private String pushsound;       //Soundfile File

    //Default Push Action
    private String onpush_action;

    //Timer
    private Boolean timer_on;

    /**
     * Action string that Timer1 passes to RnService.actionCheckAndDo on each tick.
     */
    private String timer_action;

    //Region-Based GPS
    private Boolean gps_region_based_on;
    private String gps_region_based_action;
    private Integer gps_region_min_seconds;

    private String gps_max_tries_action;

    private Integer gps_max_tries;
    private String gps_ondemand_action;           //gps on demand

    private Integer gps_skip_tries;

    private Integer gps_stop_seconds;
    private String gps_stop_without_sig_action;

    private Integer pos_diff_max_meter;
    private String pos_diff_action;

    private Integer pos_diff_nomove_meter;

    private String intervall_action;

    /**
     * Persisted in the JSON file but not copied by updateSettingsFromMcSettings, so a server
     * update keeps the current token.
     */
    private String app_token;

    private Integer pos_diff_nearer_meter;

    /**
     * Credentials and device identifier are saved to and loaded from the JSON file with the other
     * fields; a server update does not change them.
     */
    private String username;
    private String password;
    private String pin;
    private String valid_device_identifier;

    private Boolean alert_max_volume;

    private Boolean app_active;
    private String username_prefix;

    private String settingsname;

    private Boolean isadmin;
    private Boolean isdeveloper;
    private Boolean selftest_allow;

    //Action on app focus
    private String onappfocus_action;

    //Default Case START Action
    private String oncasestart_action;

    public Boolean getAlert_max_volume() {
        return alert_max_volume;
    }

    public void setAlert_max_volume(Boolean alert_max_volume) {
        this.alert_max_volume = alert_max_volume;
    }

    public Integer getAndroid_gg_displacement() {
        return android_gg_displacement;
    }

    public void setAndroid_gg_displacement(Integer android_gg_displacement) {
        this.android_gg_displacement = android_gg_displacement;
    }

    public Integer getAndroid_gg_fastest_interval() {
        return android_gg_fastest_interval;
    }

    public void setAndroid_gg_fastest_interval(Integer android_gg_fastest_interval) {
        this.android_gg_fastest_interval = android_gg_fastest_interval;
    }

    public Integer getAndroid_gg_update_interval() {
        return android_gg_update_interval;
    }

    public void setAndroid_gg_update_interval(Integer android_gg_update_interval) {
        this.android_gg_update_interval = android_gg_update_interval;
    }

    public Integer getAndroid_gg_priority_battery() {
        return android_gg_priority_battery;
    }

    public void setAndroid_gg_priority_battery(Integer android_gg_priority_battery) {
        this.android_gg_priority_battery = android_gg_priority_battery;
    }

    public Boolean getSelftest_allow() {
        return selftest_allow;
    }

    public void setSelftest_allow(Boolean selftest_allow) {
        this.selftest_allow = selftest_allow;
    }

    public Boolean getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(Boolean isadmin) {
        this.isadmin = isadmin;
    }

    public Boolean getIsdeveloper() {
        return isdeveloper;
    }

    public void setIsdeveloper(Boolean isdeveloper) {
        this.isdeveloper = isdeveloper;
    }

    public Boolean getAuth() {
        return auth;
    }

    public void setAuth(Boolean auth) {
        // Logs each call, including calls that do not change the value.
        BufferedLog.lg.logAdd("Auth set: " + auth);
        this.auth = auth;
    }

    /**
     * Starts as false; it is restored from the JSON file but not changed by a server update.
     */
    private Boolean auth = false;

    public String getOnpush_action() {
        return onpush_action;
    }

    public void setOnpush_action(String onpush_action) {
        this.onpush_action = onpush_action;
    }

    public Boolean getGps_region_based_on() {
        return gps_region_based_on;
    }

    public void setGps_region_based_on(Boolean gps_region_based_on) {
        this.gps_region_based_on = gps_region_based_on;
    }

    public Boolean getTimer_on() {
        return timer_on;
    }

    public void setTimer_on(Boolean timer_on) {
        this.timer_on = timer_on;
    }

    public String getSettingsname() {
        return settingsname;
    }

    public void setSettingsname(String settingsname) {
        this.settingsname = settingsname;
    }

    public String getUsername_prefix() {
        return username_prefix;
    }

    public void setUsername_prefix(String username_prefix) {
        this.username_prefix = username_prefix;
    }

    public Boolean getApp_active() {
        return app_active;
    }

    public void setApp_active(Boolean app_active) {
        this.app_active = app_active;
    }

    public String getPushsound() {
        return pushsound;
    }

    public void setPushsound(String pushsound) {
        this.pushsound = pushsound;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidDeviceIdentifier() {
        return valid_device_identifier;
    }

    /**
     * Getter and setter names differ from the field, but Gson reads and writes the field name
     * valid_device_identifier in the JSON file.
     */
    public void setValidDeviceIdentifier(String _vdi) {
        valid_device_identifier = _vdi;
    }

    public Integer getGps_region_min_seconds() {
        return gps_region_min_seconds;
    }

    public void setGps_region_min_seconds(Integer gps_region_min_seconds) {
        this.gps_region_min_seconds = gps_region_min_seconds;
    }

    public Integer getPos_diff_nearer_meter() {
        return pos_diff_nearer_meter;
    }

    public void setPos_diff_nearer_meter(Integer pos_diff_nearer_meter) {
        this.pos_diff_nearer_meter = pos_diff_nearer_meter;
    }

    public String getGps_stop_without_sig_action() {
        return gps_stop_without_sig_action;
    }

    public void setGps_stop_without_sig_action(String gps_stop_without_sig_action) {
        this.gps_stop_without_sig_action = gps_stop_without_sig_action;
    }

    public String getGps_max_tries_action() {
        return gps_max_tries_action;
    }

    public void setGps_max_tries_action(String gps_max_tries_action) {
        this.gps_max_tries_action = gps_max_tries_action;
    }

    public Integer getGps_stop_seconds() {
        return gps_stop_seconds;
    }

    public void setGps_stop_seconds(Integer gps_stop_seconds) {
        this.gps_stop_seconds = gps_stop_seconds;
    }

    public Integer getPos_diff_nomove_meter() {
        return pos_diff_nomove_meter;
    }

    public void setPos_diff_nomove_meter(Integer pos_diff_nomove_meter) {
        this.pos_diff_nomove_meter = pos_diff_nomove_meter;
    }

    public String getPos_diff_action() {
        return pos_diff_action;
    }

    public void setPos_diff_action(String pos_diff_action) {
        this.pos_diff_action = pos_diff_action;
    }

    public String getUsername() {
        return username;
    }

    public Integer getTimer_action_minutes() {
        return timer_action_minutes;
    }

    public Integer getTimer_end_after_minutes() {
        return timer_end_after_minutes;
    }

    public String getTimer_action() {
        return timer_action;
    }

    public String getGps_region_based_action() {
        return gps_region_based_action;
    }

    public Integer getGps_accuracy() {
        return gps_accuracy;
    }

    public Integer getGps_max_tries() {
        return gps_max_tries;
    }

    public String getGps_ondemand_action() {
        return gps_ondemand_action;
    }

    public Integer getIntervall_minutes() {
        // Returns 60 for null, because neither validateSettings nor the server update or the
        // setter keeps this field non-null.
        return (intervall_minutes == null ? 60 : intervall_minutes);
    }

    public void setIntervall_minutes(Integer intervall_minutes) {
        this.intervall_minutes = intervall_minutes;
    }

    public String getIntervall_action() {
        return intervall_action;
    }

    public void setIntervall_action(String intervall_action) {
        this.intervall_action = intervall_action;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public Integer getGps_skip_tries() {
        return gps_skip_tries;
    }

    public void setGps_skip_tries(Integer gps_skip_tries) {
        this.gps_skip_tries = gps_skip_tries;
    }

    public Integer getPos_diff_max_meter() {
        return pos_diff_max_meter;
    }

    public void setPos_diff_max_meter(Integer pos_diff_max_meter) {
        this.pos_diff_max_meter = pos_diff_max_meter;
    }

    public String getOnappfocus_action() {
        return onappfocus_action;
    }

    public void setOnappfocus_action(String onappfocus_action) {
        this.onappfocus_action = onappfocus_action;
    }

    public void setOnCaseStart_action(String oncasestart_action_arg) {
        oncasestart_action = oncasestart_action_arg;
    }

    public String getOnCaseStart_action() {
        return oncasestart_action;
    }
    
    /**
     * Copies the server-controlled fields from set. Username, password, pin, device identifier,
     * app_token, pushsound, app_active, username_prefix, auth and alert_max_volume are not touched
     * and keep their current values.
     */
    public void updateSettingsFromMcSettings(mc_settings set) {
        try {

            RnService.bufferedLog.logAdd("updateSettingsFromMcSettings");

            // The old flags are read before they are overwritten, so the comparisons further down
            // can tell whether the timer or region-based GPS was switched.
            Boolean prevTimer_on = timer_on;
            Boolean prevGps_region_based_on = gps_region_based_on;

            timer_on = set.getBooleanTimer_on();
            timer_action_minutes = set.getTimer_action_minutes();
            timer_end_after_minutes = set.getTimer_end_after_minutes();
            timer_action = set.getTimer_action();
            gps_region_based_on = set.getBooleanGps_region_based_on();
            gps_region_based_action = set.getGps_region_based_action();
            gps_accuracy = set.getGps_accuracy();
            gps_max_tries = set.getGps_max_tries();
            gps_ondemand_action = set.getGps_ondemand_action();

            onpush_action = set.getOnpush_action();
            intervall_action = set.getIntervall_action();
            intervall_minutes = set.getIntervall_minutes();
            gps_skip_tries = set.getGps_skip_tries();
            pos_diff_max_meter = set.getPos_diff_max_meter();

            pos_diff_action = set.getPos_diff_action();
            pos_diff_nomove_meter = set.getPos_diff_nomove_meter();
            gps_max_tries_action = set.getGps_max_tries_action();
            gps_stop_without_sig_action = set.getGps_stop_without_sig_action();
            gps_stop_seconds = set.getGps_stop_seconds();
            pos_diff_nearer_meter = set.getPos_diff_nearer_meter();
            gps_region_min_seconds = set.getGps_region_min_seconds();

            settingsname = set.getSettingsname();
            isadmin = set.getBooleanIsadmin();
            isdeveloper = set.getBooleanIsdeveloper();

            selftest_allow = set.getBooleanSelftest_allow();
            onappfocus_action = set.getOnappfocus_action();
            oncasestart_action = set.getOnCaseStart_action();

            android_gg_displacement = set.getAndroid_gg_displacement();
            android_gg_fastest_interval = set.getAndroid_gg_fastest_interval();
            android_gg_update_interval = set.getAndroid_gg_update_interval();
            android_gg_priority_battery = set.getAndroid_gg_priority_battery();

            // Validates and saves before the timer is started below, so timer_action_minutes is
            // non-null and non-zero by the time Timer1 takes the modulo by it.
            settingsChanged();

            // The timer is only started or stopped when the flag changes. If the flag is
            // unchanged, a running timer keeps its thread and start time. A null timer_on throws
            // on unboxing here, and the catch below then skips the location restart and the page
            // refresh, although the new values are already saved.
            if (prevTimer_on != timer_on) {
                if (timer_on) {
                    RnService.timer1.start();
                } else {
                    RnService.timer1.stop();
                }
            }
            // Only switching region-based GPS off has an effect here; switching it on starts
            // nothing in this method.
            if (prevGps_region_based_on != gps_region_based_on) {
                if (!gps_region_based_on) {
                    RnService.location.locationRegionBasedStop();
                }
            }
            // Google API location is stopped and started again on every update, whether or not any
            // value changed.
            RnService.location.locationGoogleApiStop();
            RnService.location.locationGoogleApiStart();

            RnService.callbackApp.settingsPageRefresh();
        } catch (Exception e) {
            RnService.bufferedLog.logAdd(e);
        }
    }

    /**
     * Gson serializes every non-transient field of this object, including the credentials and
     * auth. By default Gson omits null fields, so a null value is simply absent from the file.
     */
    public void saveSettingsToJson() {

        Gson gson = new Gson();

        Utilities.stringToFile(RnService.context,Constants.SettingsFileName,gson.toJson(this));
        RnService.bufferedLog.logAdd("Service Save Settings");
    }

    /**
     * Parses the file into a temporary Settings and copies each field into this instance, so code
     * holding a reference to this object, such as RnService.settings, sees the loaded values. An
     * exception anywhere in the try, for example from a missing or unparsable file, switches to
     * the defaults in the catch.
     */
    public void loadSettingsFromJson() {

        try {
            String sharedSettingsJson = Utilities.fileToString(RnService.context,Constants.SettingsFileName);
            RnService.bufferedLog.logAdd("Service Load Settings");
            Gson gson = new Gson();
            // Gson returns null for empty content, and the first field copy below then throws,
            // which also leads to the defaults.
            Settings set = gson.fromJson(sharedSettingsJson, Settings.class);


            username = set.username;
            timer_action_minutes = set.timer_action_minutes;
            timer_on = set.timer_on;
            timer_end_after_minutes = set.timer_end_after_minutes;
            timer_action = set.timer_action;

            gps_region_based_on = set.gps_region_based_on;
            gps_accuracy = set.gps_accuracy;

            gps_region_based_action = set.gps_region_based_action;
            gps_max_tries = set.gps_max_tries;
            gps_ondemand_action = set.gps_ondemand_action;

            onpush_action = set.onpush_action;
            intervall_minutes = set.intervall_minutes;
            intervall_action = set.intervall_action;
            app_token = set.app_token;
            gps_skip_tries = set.gps_skip_tries;
            pos_diff_max_meter = set.pos_diff_max_meter;
            pos_diff_action = set.pos_diff_action;
            pos_diff_nomove_meter = set.pos_diff_nomove_meter;
            gps_max_tries_action = set.gps_max_tries_action;
            gps_stop_without_sig_action = set.gps_stop_without_sig_action;
            gps_stop_seconds = set.gps_stop_seconds;
            pos_diff_nearer_meter = set.pos_diff_nearer_meter;
            gps_region_min_seconds = set.gps_region_min_seconds;

            password = set.password;
            pin = set.pin;
            valid_device_identifier = set.valid_device_identifier;

            //Sound
            pushsound = set.pushsound;
            app_active = set.app_active;
            username_prefix = set.username_prefix;

            settingsname = set.settingsname;

            auth = set.auth;

            //Admins and Developers
            isadmin = set.isadmin;
            isdeveloper = set.isdeveloper;
            selftest_allow = set.selftest_allow;

            onappfocus_action = set.onappfocus_action;
            oncasestart_action = set.oncasestart_action;
            alert_max_volume = set.alert_max_volume;
            android_gg_displacement = set.android_gg_displacement;
            android_gg_fastest_interval = set.android_gg_fastest_interval;
            android_gg_update_interval = set.android_gg_update_interval;
            android_gg_priority_battery = set.android_gg_priority_battery;

            // Using Boolean.TRUE.equals lets a null timer_on from the file count as off without
            // throwing.
            if (Boolean.TRUE.equals(timer_on)) {
                RnService.timer1.start();
            }
            if (gps_region_based_on) {
            }

            // Loaded values are validated but not written back; the file only changes when
            // saveSettingsToJson is called.
            validateSettings();

            // The refresh is skipped when no app callback is registered. Its exceptions are
            // handled here, so a failed refresh does not reach the outer catch and does not
            // replace the loaded values with defaults.
            if (RnService.callbackApp!=null) {
                try {
                    RnService.callbackApp.settingsPageRefresh();
                }catch(Exception ex) {
                    BufferedLog.lg.logAdd("Exception Refresh Settings Page",ex);
                }
            }

            BufferedLog.lg.logAdd("Settings successfully loaded");
        }
        catch(Exception e)
        {
            // The log text names a missing file, but any exception from the try lands here.
            BufferedLog.lg.logAdd("No settings.json, load defaults",e);

            // Some defaults are changed again by validateSettings at the end: pos_diff_max_meter
            // goes from 0 to 3, and pushsound goes from "" to "tone34.wav". The android_gg fields
            // and gps_region_min_seconds are not set here, so validation fills them only if they
            // are null, and pos_diff_nearer_meter keeps whatever it held before. These defaults
            // are not saved to the file.
            username = "";
            timer_on = false;
            timer_action_minutes = 1;
            timer_end_after_minutes = 10;
            timer_action = "";

            gps_region_based_on = false;
            gps_region_based_action = "";
            gps_accuracy = 100;
            gps_max_tries = 10;
            gps_ondemand_action = "";

            onpush_action = "";
            intervall_minutes = 60;
            intervall_action = "";
            app_token = "";
            gps_skip_tries = 3;
            pos_diff_max_meter = 0;
            pos_diff_action = "";

            pos_diff_nomove_meter = 0;
            gps_max_tries_action = "";
            gps_stop_seconds = 30;
            gps_stop_without_sig_action = "";

            password = "";
            pin = "";
            valid_device_identifier = "";

            //Sound
            pushsound = "";
            app_active = true;
            username_prefix = "";
            settingsname = "";
            auth = false;

            selftest_allow = false;
            isadmin = false;
            isdeveloper = false;

            onappfocus_action = "";
            oncasestart_action = "";

            alert_max_volume = false;

            validateSettings();
        }

    }

    // Replaces missing or invalid values with defaults
    public void validateSettings() {

        // Each field is checked in its own try, so a problem with one field does not skip the
        // checks after it.
        try {
            // Only null and 0 are replaced here; a negative value stays as it is. The same applies
            // to gps_max_tries and the android_gg fields below.
            if (timer_action_minutes == null || timer_action_minutes == 0) {
                timer_action_minutes = 1;
            }

        } catch (Exception e) {
            timer_action_minutes = 1;
        }
        try {
            if (app_active == null) {
                app_active = true;
            }
        } catch (Exception e) {
            app_active = true;
        }
        try {
            // Example: -5 becomes 0. For Timer1, 0 means no time limit.
            if (timer_end_after_minutes == null || timer_end_after_minutes < 0) {
                timer_end_after_minutes = 0;
            }
        } catch (Exception e) {
            timer_end_after_minutes = 0;
        }
        try {
            if (gps_accuracy == null || gps_accuracy < 0) {
                gps_accuracy = 100;
            }
        } catch (Exception e) {
            gps_accuracy = 100;
        }
        try {
            // Null or 0 becomes 3, which differs from the 10 set in the load defaults. The rule
            // only applies when the defaults are not reached, that is, when a loaded or server
            // value is null or 0.
            if (gps_max_tries == null || gps_max_tries == 0) {
                gps_max_tries = 3;
            }
        } catch (Exception e) {
            gps_max_tries = 3;
        }
        try {
            // Null and values at or below 0 end up as 0, so in effect this only replaces null and
            // negatives. The same holds for gps_stop_seconds.
            if (gps_skip_tries == null || gps_skip_tries <= 0) {
                gps_skip_tries = 0;
            }
        } catch (Exception e) {
            gps_skip_tries = 0;
        }
        try {
            if (gps_stop_seconds == null || gps_stop_seconds <= 0) {
                gps_stop_seconds = 0;
            }
        } catch (Exception e) {
            gps_stop_seconds = 0;
        }
        try {
            // Example: the load defaults set 0, and this check turns it into 3.
            if (pos_diff_max_meter == null || pos_diff_max_meter <= 0) {
                pos_diff_max_meter = 3;
            }
        } catch (Exception e) {
            pos_diff_max_meter = 3;
        }
        try {
            if (gps_region_min_seconds == null || gps_region_min_seconds <= 0) {
                gps_region_min_seconds = 20;
            }
        } catch (Exception e) {
            gps_region_min_seconds = 20;
        }
        try {
            // Only intervall_action gets this fallback. The other action strings (timer, push,
            // region, position-difference and the others) can stay null.
            if (intervall_action == null) {
                intervall_action = "";
            }
        } catch (Exception e) {
            intervall_action = "";
        }
        try {
            // An empty string counts as missing here, unlike onappfocus_action and
            // oncasestart_action below, where only null is replaced.
            if (pushsound == null || pushsound.length() == 0) {
                pushsound = "tone34.wav";
            }
        } catch (Exception e) {
            pushsound = "tone34.wav";
        }
        try {
            if (android_gg_displacement == null || android_gg_displacement == 0) {

                android_gg_displacement = 50;
            }
        } catch (Exception e) {
            android_gg_displacement = 50;
        }
        try {
            if (android_gg_fastest_interval == null || android_gg_fastest_interval == 0) {
                android_gg_fastest_interval = 10000;
            }
        } catch (Exception e) {
            android_gg_fastest_interval = 10000;
        }
        try {
            if (android_gg_update_interval == null || android_gg_update_interval == 0) {
                android_gg_update_interval = 30000;
            }
        } catch (Exception e) {
            android_gg_update_interval = 30000;
        }
        try {
            if (android_gg_priority_battery == null || android_gg_priority_battery == 0) {
                android_gg_priority_battery = 100;
            }
        } catch (Exception e) {
            android_gg_priority_battery = 100;
        }
        try {
            // The load defaults set "" for this field, which is not null, so this fallback only
            // applies to a null value coming from the file or the server.
            if (onappfocus_action == null) {
                onappfocus_action = "fsg, sp";
            }
        } catch (Exception e) {
            onappfocus_action = "fsg, sp";
        }
        try {
            if (oncasestart_action == null) {
                oncasestart_action = "st";
            }
        } catch (Exception e) {
            oncasestart_action = "st";
        }
    }

    /**
     * Validation runs before saving so the file never receives the unvalidated server values. Both
     * the in-memory object and the file end up corrected.
     */
    public void settingsChanged() {
        validateSettings();
        saveSettingsToJson();
    }
}
