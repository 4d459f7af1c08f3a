package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Einstellungen vom Server (gesendet ohne Felder: fordert die Einstellungen an)
public class mc_settings extends global_event implements IEventProcess {
    // Schalter kommen als "0"/"1"
    private String timer_on;
    private String gps_region_based_on;
    private String isadmin;
    private String isdeveloper;
    private String selftest_allow;

    private Integer timer_action_minutes;
    private Integer timer_end_after_minutes;
    private Integer gps_accuracy;
    private Integer gps_max_tries;
    private Integer intervall_minutes;
    private Integer gps_skip_tries;
    private Integer pos_diff_max_meter;
    private Integer pos_diff_nomove_meter;
    private Integer gps_stop_seconds;
    private Integer pos_diff_nearer_meter;
    private Integer gps_region_min_seconds;
    private Integer android_gg_displacement;
    private Integer android_gg_fastest_interval;
    private Integer android_gg_update_interval;
    private Integer android_gg_priority_battery;

    private String timer_action;
    private String gps_region_based_action;
    private String gps_ondemand_action;
    private String onpush_action;
    private String intervall_action;
    private String pos_diff_action;
    private String gps_max_tries_action;
    private String gps_stop_without_sig_action;
    private String settingsname;
    private String onappfocus_action;
    private String oncasestart_action;

    public mc_settings() { setName("mc_settings"); }

    private static Boolean toBoolean(String s) {
        return s != null && (s.equals("1") || s.equalsIgnoreCase("true"));
    }

    public Boolean getBooleanTimer_on() { return toBoolean(timer_on); }
    public Boolean getBooleanGps_region_based_on() { return toBoolean(gps_region_based_on); }
    public Boolean getBooleanIsadmin() { return toBoolean(isadmin); }
    public Boolean getBooleanIsdeveloper() { return toBoolean(isdeveloper); }
    public Boolean getBooleanSelftest_allow() { return toBoolean(selftest_allow); }

    public Integer getTimer_action_minutes() { return timer_action_minutes; }
    public Integer getTimer_end_after_minutes() { return timer_end_after_minutes; }
    public Integer getGps_accuracy() { return gps_accuracy; }
    public Integer getGps_max_tries() { return gps_max_tries; }
    public Integer getIntervall_minutes() { return intervall_minutes; }
    public Integer getGps_skip_tries() { return gps_skip_tries; }
    public Integer getPos_diff_max_meter() { return pos_diff_max_meter; }
    public Integer getPos_diff_nomove_meter() { return pos_diff_nomove_meter; }
    public Integer getGps_stop_seconds() { return gps_stop_seconds; }
    public Integer getPos_diff_nearer_meter() { return pos_diff_nearer_meter; }
    public Integer getGps_region_min_seconds() { return gps_region_min_seconds; }
    public Integer getAndroid_gg_displacement() { return android_gg_displacement; }
    public Integer getAndroid_gg_fastest_interval() { return android_gg_fastest_interval; }
    public Integer getAndroid_gg_update_interval() { return android_gg_update_interval; }
    public Integer getAndroid_gg_priority_battery() { return android_gg_priority_battery; }

    public String getTimer_action() { return timer_action; }
    public String getGps_region_based_action() { return gps_region_based_action; }
    public String getGps_ondemand_action() { return gps_ondemand_action; }
    public String getOnpush_action() { return onpush_action; }
    public String getIntervall_action() { return intervall_action; }
    public String getPos_diff_action() { return pos_diff_action; }
    public String getGps_max_tries_action() { return gps_max_tries_action; }
    public String getGps_stop_without_sig_action() { return gps_stop_without_sig_action; }
    public String getSettingsname() { return settingsname; }
    public String getOnappfocus_action() { return onappfocus_action; }
    public String getOnCaseStart_action() { return oncasestart_action; }

    @Override
    public void process() {
        // App inaktiv: die lokalen Offline-Einstellungen bleiben
        if (Boolean.FALSE.equals(RnService.settings.getApp_active())) {
            RnService.bufferedLog.logAdd("mc_settings: App inaktiv, Server-Einstellungen nicht übernommen");
            return;
        }
        RnService.settings.updateSettingsFromMcSettings(this);
    }
}
