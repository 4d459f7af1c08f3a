package de.lanvelix.pp.lebensretter.Basic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLogService;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.IBufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Location.Location;
import de.lanvelix.pp.lebensretter.Basic.Push.PushManager;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RnService {

    private RnService() {
        if (bufferedLog == null)
            bufferedLog = new BufferedLogService();
        location = new Location();
        timer1 = new Timer1();
        settings = new Settings();
        pushManager = new PushManager();
        irenaManager = new IrenaManager();
    }

    // Singleton
    private static RnService instance = new RnService();

    public static RnService getInstance() {
        return instance;
    }

    // No initializers here: they would run after the singleton constructor and reset its values
    public static Context context;
    public static Settings settings;
    public static IrenaManager irenaManager;
    public static Location location;
    public static Timer1 timer1;
    public static ICallbackApp callbackApp;
    public static Integer timer1tick;
    public static Boolean backgroundServiceStarted;
    public static PushManager pushManager;
    public static int mcNewPosHttpFails = 0;
    public static boolean firstCheckLocationPermission = true;

    public static IBufferedLog bufferedLog;

    public static void setContext(Context c) {

        context = c;
        bufferedLog.logAdd("RnService setContext, App Version: " + Constants.Version);
        try {

            ((BufferedLogService) bufferedLog).loadLogsFromDisk();
            BufferedLog.lg.logAdd("loaded logs");

            settings.loadSettingsFromJson();
            BufferedLog.lg.logAdd("loaded settings");

            if (settings.getApp_active() == null) {
                bufferedLog.logAdd("active null");
            }

            bufferedLog.logAdd("pushManager.startRegistration();");
            pushManager.startRegistration();
            BufferedLog.lg.logAdd("registered");
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }
    }

    private static void actionCheckAndDoPart(String data) {

        try {
            // Trim Data
            data = data.trim();

            //le: only writes a log entry
            if (data.equals("le")) {
                bufferedLog.logAdd("Log for Action le");
            }

//#RESTART TIMER#, #IP#:#CLIENT# restarts the timer on the app
            else if (data.equals("rt")) {
                timer1.restart();
            }

            //#FORCE SINGLE GPS#,	#IP#:#CLIENT# enables the GPS on demand
            else if (data.equals("fsg")) {
                //1. set mo_newpos pending
                irenaManager.setPendingNewPos(true);

                //2. enable gps
                location.locationOnDemandStart();

            } else if (data.equals("ssg")) {
                //1. enable gps
                location.locationOnDemandStart();
                //2. disable Gps
                location.locationOnDemandStop();
            }

            else if (data.equals("sl")) {
                //send logs
                Api api = new Api();
                api.mc_log();
                api.request();
            }


            //fg :#FORCE GPS#	#IP#:#CLIENT# enables the GPS on demand
            else if (data.equals("fg")) {
                location.locationOnDemandStart();
            }

            //gq: #GET QUEUES#	#IP#:#CLIENT# forces a JSON request with the queue state
            else if (data.equals("gq")) {
                Api api = new Api();
                api.request();
            }

//st: 	#START TIMER#	#IP#:#CLIENT# starts the timer on the app
            else if (data.equals("st")) {
                timer1.start();
            }

// nop or df: do nothing
            else if (data.equals("df") || data.equals("nop")) {
                //do nothing
            }

            //send pending data
            else if (data.equals("sp")) {
                irenaManager.sendPendingEvents();
            }

            //send newpos
            else if (data.equals("np")) {
                Api api = new Api();
                api.mc_newpos();
                api.request();
            }
            else if (data.equals("mi")) {
                //do nothing
            }

            //kt: #KILL TIMER#	#IP#:#CLIENT# stops the timer on the app
            else if (data.equals("kt")) {
                timer1.stop();
            } else {
                bufferedLog.logAdd("No action found \"" + data + "\"");
            }
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }
    }

    public static boolean checkCallPermission() {
        boolean ret = false;
        String permission = android.Manifest.permission.CALL_PHONE;

        int res = 0;

        if (BufferedLog.isService || RnApp.context == null) // ein Prozess: Service ohne App nutzt seinen eigenen Context
            res = context.checkCallingOrSelfPermission(permission);
        else
            res = RnApp.context.checkCallingOrSelfPermission(permission);

        if (res == PackageManager.PERMISSION_GRANTED)
            ret = true;
        else
            ret = false;

        return ret;
    }

    public static boolean checkLocationPermission() {
        boolean ret = false;
        String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;

        int res = 0;

        if (BufferedLog.isService || RnApp.context == null) // ein Prozess: Service ohne App nutzt seinen eigenen Context
            res = context.checkCallingOrSelfPermission(permission);
        else
            res = RnApp.context.checkCallingOrSelfPermission(permission);

        if (res == PackageManager.PERMISSION_GRANTED)
            ret = true;
        else
            ret = false;

        if (ret == false) {
            try {
                if (BufferedLog.isService) {
                    if (callbackApp != null) {
                        //check if in foreground
                        if (isAppInforeground() && firstCheckLocationPermission == false)
                            callbackApp.requestPermissions();
                    }
                } else {
                    // Bin ich in der App oder im Service?
                    RnApp.requestPermissions();
                }

            } catch (Exception ex) {
                BufferedLog.lg.logAdd(ex);
                return false;
            }
        }

        RnService.firstCheckLocationPermission = false;

        return ret;
    }

    public static void actionCheckAndDo(String data) {

        try {
            String[] actions = null;
            if (data != null) {
                actions = data.split(",");
                if (actions.length > 0) {
                    for (int i = 0; i < actions.length; i++) {
                        actionCheckAndDoPart(actions[i]);
                    }
                } else
                    actionCheckAndDoPart(data);
            } else
                bufferedLog.logAdd("actionCheckAndDo, action is null");
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }

    }

    public static Boolean isAppInforeground() {

        boolean isActivityFound = false;


        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


            ComponentName cn = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;

            //at this point we have information about the foreground application
            if (cn.getPackageName().equalsIgnoreCase(Constants.packageNameSpace)) {
                isActivityFound = true;
            }
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
            isActivityFound = false;
        }
        return isActivityFound;
    }

    public static void backgroundCheck() {
        // Send Debug Messages
        ((BufferedLogService) bufferedLog).logCheckLastSend();
    }

    public static String getWifiCellList() {
        RnService.bufferedLog.logAdd("getWifiList, Start");

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled() == false) {
            bufferedLog.logAdd("getWifiList, Wifi disabled, enabling");
            wifi.setWifiEnabled(true);
        }

        List<ScanResult> results = wifi.getScanResults();

        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        tel.getPhoneType();

        StringBuilder sbuilder = new StringBuilder();


        List<CellInfo> Cells;
        Cells = tel.getAllCellInfo();
        if (Cells == null) Cells = new ArrayList<CellInfo>();

        int i = 0;
        sbuilder.append("[");
        for (CellInfo cinfo : Cells) {

            sbuilder.append("{");

            if (cinfo instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) cinfo;

                sbuilder.append("\"LTE-CI\":\"" + lte.getCellIdentity().getCi() + "\",");

                sbuilder.append("\"LTE-PCI\":\"" + lte.getCellIdentity().getPci() + "\",");
                sbuilder.append("\"LTE-MCC\":\"" + lte.getCellIdentity().getMcc() + "\",");
                sbuilder.append("\"LTE-TAC\":\"" + lte.getCellIdentity().getTac() + "\",");
                sbuilder.append("\"Signal Strength\":\"" + lte.getCellSignalStrength() + "\"");
            } else if (cinfo instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) cinfo;
                sbuilder.append("\"WCDMA-CID\":\"" + wcdma.getCellIdentity().getCid() + "\",");
                sbuilder.append("\"WCDMA-LAC\":\"" + wcdma.getCellIdentity().getLac() + "\",");
                sbuilder.append("\"WCDMA-MNC\":\"" + wcdma.getCellIdentity().getMnc() + "\",");
                sbuilder.append("\"Signal Strength\":\"" + wcdma.getCellSignalStrength() + "\"");
            } else if (cinfo instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) cinfo;
                sbuilder.append("\"GSM-CID\":\"" + gsm.getCellIdentity().getCid() + "\",");
                sbuilder.append("\"GSM-LAC\":\"" + gsm.getCellIdentity().getLac() + "\",");
                sbuilder.append("\"GSM-MCC\":\"" + gsm.getCellIdentity().getMcc() + "\",");
                sbuilder.append("\"GSM-MNC\":\"" + gsm.getCellIdentity().getMnc() + "\",");
                sbuilder.append("\"Signal Strength\":\"" + gsm.getCellSignalStrength() + "\"");
            }
            i++;
            sbuilder.append("}");

            if (i < Cells.size())
                sbuilder.append(",");

        }
        sbuilder.append("]");

        i = 0;
        sbuilder.append("[");
        for (ScanResult i_result : results) {
            sbuilder.append("{");
            i++;
            sbuilder.append("\"NR\":\"" + i + "\",");
            sbuilder.append("\"SSID\":" + JSONObject.quote(i_result.SSID) + ",");
            sbuilder.append("\"MAC\":\"" + i_result.BSSID + "\",");
            sbuilder.append("\"FREQ\":\"" + i_result.frequency + "\",");
            sbuilder.append("\"LEVEL\":\"" + i_result.level + "\"");
            sbuilder.append("}");

            if (i < results.size())
                sbuilder.append(",");
        }
        sbuilder.append("]");

        return sbuilder.toString();
    }
}
