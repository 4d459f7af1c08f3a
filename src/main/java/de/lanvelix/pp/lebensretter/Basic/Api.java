package de.lanvelix.pp.lebensretter.Basic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.lanvelix.pp.lebensretter.Basic.Events.global_event;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_info;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_log;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_newpos;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_offline;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_save;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_settings;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_msg;
import de.lanvelix.pp.lebensretter.Basic.Events.selftest;
import de.lanvelix.pp.lebensretter.Basic.Events.send_token;

import java.util.ArrayList;
import java.util.Date;

/**
 * Sammelt Events und stellt sie als ein Request in die Queue des HttpManagers
 */
public class Api {

    private Gson gson = new Gson();
    private ArrayList<String> unsentEvents = new ArrayList<String>();
    private Boolean containsMcNewPos = false;
    private Boolean refreshOperationStatus = false;
    private Boolean app = false;

    public Api() {
    }

    // App-Seite: sammelt nur Events, gesendet wird ueber den Service (Binder)
    public Api(Boolean app) {
        this.app = app;
    }

    public static String getApiBaseUrl() {
        return System.getProperty("lebensretter.api.url", "https://www.mobile-retter.de/irena/");
    }

    public ArrayList<String> getUnsentEvents() { return unsentEvents; }
    public void setUnsentEvents(ArrayList<String> unsentEvents) { this.unsentEvents = (unsentEvents == null) ? new ArrayList<String>() : unsentEvents; }
    public void setRefreshOperationStatus(Boolean refreshOperationStatus) { this.refreshOperationStatus = refreshOperationStatus; }

    private void addEvent(global_event event) {
        unsentEvents.add(gson.toJson(event));
    }

    // letzte Position mit Genauigkeit und Akkustand
    public void mc_newpos() {
        try {
            android.location.Location l = RnService.location.getLastLocationOnDemand();
            addEvent(new mc_newpos(l.getLatitude(), l.getLongitude(), l.getAccuracy(), Utilities.getBatteryLevel(RnService.context), Utilities.getNetDate(new Date(l.getTime()))));
            RnService.location.setLastSentLocation(l);
            containsMcNewPos = true;
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }

    public void mc_info() {
        addEvent(new mc_info(Utilities.getSmartphoneName(), Utilities.getOsVersion(), Utilities.getVersionName(), RnService.settings.getApp_token()));
    }

    public void send_token(String token) {
        addEvent(new send_token(token));
    }

    public void mc_log() {
        addEvent(new mc_log(new ArrayList<String>(RnService.bufferedLog.getLogs())));
    }

    public void mc_offline(Date offlineuntil, boolean offline_sleep) {
        addEvent(new mc_offline(Utilities.getNetDate(offlineuntil), offline_sleep ? "1" : "0"));
    }

    public void mc_settings() {
        mc_settings(new mc_settings());
    }

    public void mc_settings(mc_settings settings) {
        addEvent(settings);
    }

    public void mc_save() {
        addEvent(new mc_save());
    }

    public void selftest() {
        addEvent(new selftest());
    }

    public void rq_msg(int msgid) {
        addEvent(new rq_msg(msgid));
    }

    public HttpQueueItem request() {
        return request(false, false);
    }

    /**
     * Baut den Request (Login, MC-ID, lastid, Events) und stellt ihn in die Queue.
     * Ohne Login geht nur ein Request mit ignoreAuth raus; withoutLastId holt den vollstaendigen Stand.
     */
    public HttpQueueItem request(Boolean ignoreAuth, Boolean withoutLastId) {
        HttpQueueItem qi = new HttpQueueItem();
        try {
            Settings s = RnService.settings;
            if (app) {
                RnService.bufferedLog.logAdd("Api: request from the app is sent by the service");
                return qi;
            }
            if (!ignoreAuth && !Boolean.TRUE.equals(s.getAuth())) {
                RnService.bufferedLog.logAdd("Api: no auth, request not sent");
                return qi;
            }

            JsonObject req = new JsonObject();
            req.addProperty("username", (s.getUsername_prefix() == null ? "" : s.getUsername_prefix()) + s.getUsername());
            req.addProperty("password", s.getPassword());
            req.addProperty("device", s.getValidDeviceIdentifier());
            req.addProperty("mcid", RnService.irenaManager.getMcGuid());
            if (!withoutLastId && RnService.irenaManager.getEventLastId() != null) {
                req.addProperty("lastid", RnService.irenaManager.getEventLastId());
            }
            req.addProperty("version", Constants.Version);

            JsonArray events = new JsonArray();
            for (String e : unsentEvents) {
                events.add(JsonParser.parseString(e));
            }
            req.add("events", events);

            qi.setUrl(getApiBaseUrl() + "api.php");
            qi.setJson(gson.toJson(req));
            qi.setContainsMcNewPos(containsMcNewPos);
            qi.setRefreshOperationStatus(refreshOperationStatus);
            HttpManager.addQueue(qi);
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
        return qi;
    }
}
