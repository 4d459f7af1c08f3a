/*
 * Applies a server response to the service state. processEvents parses the JSON envelope, updates
 * the McGuid, the auth state and the last event id, and dispatches each URL-decoded item in data
 * to its packet class by name. Events named rq_msg are held back and processed after the loop,
 * once everything else in the batch has run. If the number of stored rq messages grew, the app is
 * moved to the operation status view. processEventApp is the app-side counterpart and only acts on
 * mc_alert.
 */
package de.lanvelix.pp.lebensretter.Basic;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.Events.IEventProcess;
import de.lanvelix.pp.lebensretter.Basic.Events.cs_defi;
import de.lanvelix.pp.lebensretter.Basic.Events.cs_info;
import de.lanvelix.pp.lebensretter.Basic.Events.global_event;
import de.lanvelix.pp.lebensretter.Basic.Events.global_response;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_alert;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_ccid;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_offline;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_settings;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_state;
import de.lanvelix.pp.lebensretter.Basic.Events.msgid_info;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_clear;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_info;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_msg;
import de.lanvelix.pp.lebensretter.Basic.Events.send_token;

import java.util.ArrayList;
import java.util.Date;

public class EventProcessor {


    /**
     * Every failure is logged rather than thrown; an exception before the loop, such as a null
     * rescode or datatype, ends processing of the whole response.
     */
    public void processEvents(String p) {

        RnService.bufferedLog.logAdd("EventProcessor processEvents");
        try {

            Gson gson = new Gson();

            global_response resp = gson.fromJson(p, global_response.class);

            //Events verarbeiten

            //Aktuelle MCID abgleichen
            RnService.irenaManager.setMcGuid(resp.toid);
            //Events parsen

            Boolean init = resp.datatype.toLowerCase().equals("init");

            // An ERROR response skips auth handling and every event, marks the position as still
            // pending and leaves the last API connection time unchanged.
            if (resp.rescode.equals("ERROR")) {
                RnService.bufferedLog.logAdd("HTTP Error Response Message: " + resp.resmessage);
                RnService.irenaManager.setPendingNewPos(true);
            } else {

                    // Any rescode other than AUTH counts as authorised; only the switch to true is
                    // saved to the settings JSON here.
                    Boolean prevAuth = RnService.settings.getAuth();

                    if (resp.rescode.equals("AUTH")) {
                        RnService.settings.setAuth(false);
                    } else {
                        if (!RnService.settings.getAuth()) {
                            RnService.settings.setAuth(true);
                            RnService.settings.saveSettingsToJson();
                        }
                    }

                    // Refreshes the settings page only when this response changed the auth flag.
                    if (prevAuth != RnService.settings.getAuth()) {
                        RnService.callbackApp.settingsPageRefresh();
                    }


                // Baseline for the check after the loop; rq_clear and mc_ccid set it to 0, so any
                // messages present afterwards count as new.
                Integer rq_messages_before = RnService.irenaManager.getRq_messages().size();

                ArrayList<IEventProcess> processAfter = new ArrayList<>();

                // Each item is handled in its own try, so one malformed event is logged and the
                // remaining items still run.
                for (String item : resp.data) {

                    String eventName = "";
                    try {

                        item = Utilities.urlDecode(item);
                        //Gesamtes Event parsen
                        global_event event = gson.fromJson(item, global_event.class);
                        // eventName is captured first so that the catch below can name the failing
                        // event.
                        eventName = event.getName();

                        if (event.getName().equals("mc_settings")) {
                            mc_settings packet = gson.fromJson(item, mc_settings.class);
                            RnService.bufferedLog.logAdd(gson.toJson(packet));
                            packet.process();
                        } else if (event.getName().equals("mc_alert")) {
                            // mc_alert is not parsed here; the raw JSON is handed to the app
                            // callback.
                            RnService.callbackApp.eventProcessorProcessEvent(item);
                        } else if (event.getName().equals("mc_offline")) {
                            mc_offline packet = gson.fromJson(item, mc_offline.class);
                            packet.process();
                        } else if (event.getName().equals("msgid_info")) {
                            msgid_info packet = gson.fromJson(item, msgid_info.class);
                            packet.process();
                        } else if (event.getName().equals("mc_state")) {
                            mc_state packet = gson.fromJson(item, mc_state.class);
                            RnService.bufferedLog.logAdd(gson.toJson(packet));
                            packet.process();
                        } else if (event.getName().equals("rq_msg")) {
                            rq_msg packet = gson.fromJson(item, rq_msg.class);
                            RnService.bufferedLog.logAdd(gson.toJson(packet));
                            // Records whether the response was an init load, taken from datatype
                            // compared case-insensitively with init.
                            packet.setInit(init);
                            // Deferred: processed after every other event in this response.
                            processAfter.add(packet);
                        } else if (event.getName().equals("rq_info")) {
                            rq_info packet = gson.fromJson(item, rq_info.class);
                            packet.process();
                            // callbackApp can be null, since HttpManager clears it when the app
                            // process is gone; hence the check.
                            if (RnService.callbackApp != null) RnService.callbackApp.refreshOperationPages();
                        } else if (event.getName().equals("cs_info")) {
                            cs_info packet = gson.fromJson(item, cs_info.class);
                            packet.process();
                            if (RnService.callbackApp != null) RnService.callbackApp.refreshOperationPages();
                        } else if (event.getName().equals("cs_defi")) {
                            cs_defi packet = gson.fromJson(item, cs_defi.class);
                            RnService.bufferedLog.logAdd(gson.toJson(packet));
                            packet.process();
                            if (RnService.callbackApp != null) RnService.callbackApp.refreshOperationPages();
                        } else if (event.getName().equals("rq_clear")) {
                            rq_clear packet = gson.fromJson(item, rq_clear.class);
                            packet.process();
                            rq_messages_before = 0;
                        } else if (event.getName().equals("mc_ccid")) {
                            mc_ccid packet = gson.fromJson(item, mc_ccid.class);
                            packet.process();
                            rq_messages_before = 0;
                        } else if (event.getName().equals("lastid")) {
                            // lastid carries only an id; the setEventLastId call below still
                            // records it.
                            RnService.bufferedLog.logAdd("lastid: " + event.getId());
                        } else if (event.getName().equals("send_token")) {
                            send_token packet = gson.fromJson(item, send_token.class);
                            packet.process();
                        } else {
                            RnService.bufferedLog.logAdd("Event \"" + event.getName() + "\" not processed: " + item);
                        }

                        // Runs for every successfully parsed item, unknown names included, so the
                        // stored last id follows the last event that got this far.
                        RnService.irenaManager.setEventLastId(event.getId());

                    } catch (Exception ex) {
                        RnService.bufferedLog.logAdd("Process Packet (" + eventName + ") Error: ", ex);
                    }
                }

                //Event process nachgelagerte Events, da abhängig von msgids
                for (IEventProcess p1 : processAfter) {
                    // Runs the deferred rq_msg packets in the order they arrived.
                    p1.process();
                }

                //nur wenn neue Einsätze vorhanden wurden
                if ((RnService.irenaManager.getRq_messages().size() > rq_messages_before)) {
                    RnService.callbackApp.goToOperationStatus();
                }

                // Set only after a non-ERROR response has been applied.
                RnService.irenaManager.setLastApiConnection(new Date());
            }


        } catch (Exception ex) {
            RnService.bufferedLog.logAdd("Event Processor Error Response: '" + p + "' Exception: ", ex);
        }
    }

    /**
     * Parses just the event name and shows an alert for mc_alert; any other name is logged and
     * ignored.
     */
    public void processEventApp(String p) {
        try {
            RnApp.bufferedLog.logAdd("APP Process: " + p);
            Gson gson = new Gson();

            global_event event = gson.fromJson(p, global_event.class);
            RnApp.bufferedLog.logAdd(event.getName());

            if (event.getName().equals("mc_alert")) {
                mc_alert packet = gson.fromJson(p, mc_alert.class);
                RnApp.showAlert(packet.getMessage());
            }


        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }

    }


}
