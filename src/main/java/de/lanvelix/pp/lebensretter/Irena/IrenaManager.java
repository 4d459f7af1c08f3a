/*
 * Keeps in memory the state that the rest of the app reads and writes while it runs. This covers
 * the sound choices, the last event id, msgid info, status objects (mc_state, mc_offline, cs_info,
 * cs_defi, rq_info), the current message list, and flags for a pending position and a running HTTP
 * request. Most members are plain accessors. The setters for mc_state and the last API connection
 * time also call RnService.callbackApp.refreshStartStandBy. The other methods look up sounds and
 * messages by key, decide whether a break is active, and send a pending position through Api when
 * the timing allows.
 */
package de.lanvelix.pp.lebensretter.Irena;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Events.cs_defi;
import de.lanvelix.pp.lebensretter.Basic.Events.cs_info;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_offline;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_state;
import de.lanvelix.pp.lebensretter.Basic.Events.msgid_info;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_clear;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_info;
import de.lanvelix.pp.lebensretter.Basic.Events.rq_msg;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Sound.SoundFile;
import de.lanvelix.pp.lebensretter.Basic.Utilities;
import de.lanvelix.pp.lebensretter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IrenaManager {
    private Boolean isInit = false;
    /**
     * getSoundFiles returns this list itself, so any change a caller makes is seen by the lookups
     * below.
     */
    private List<SoundFile> soundFiles = new ArrayList<>();
    private Date lastApiConnection;
    private String eventLastId;
    private String mcGuid;
    private List<msgid_info> msgid_infos;
    private mc_state mc_state;
    private mc_offline mc_offline;
    private cs_info cs_info;
    private cs_defi cs_defi;
    private rq_info rq_info;
    /**
     * sendPendingEvents reads this flag through RnService.irenaManager and clears it after
     * sending.
     */
    private Boolean pendingNewPos = false;
    private List<rq_msg> rq_messages;
    private Boolean apiHttpRequestIsRunning = false;

    public Boolean isNavigatingToDefi = false;
    public Boolean isNavigatingToCase = false;

    /**
     * isInit is an instance field that starts false, so init runs exactly once for each new
     * object.
     */
    public IrenaManager() {
        if (!isInit) {
            init();
            isInit = true;
        }
    }

    public mc_offline getMc_offline() {
        return mc_offline;
    }

    public cs_info getCs_info() {
        return cs_info;
    }

    public void setCs_info(cs_info cs_info) {
        this.cs_info = cs_info;
    }

    public cs_defi getCs_defi() {
        return cs_defi;
    }

    public void setCs_defi(cs_defi cs_defi) {
        this.cs_defi = cs_defi;
    }

    public List<rq_msg> getRq_messages() {
        return rq_messages;
    }

    /**
     * Returns the first message in list order whose fromtype, lowercased, equals "mc", or null
     * when there is none.
     */
    public rq_msg getLastMcAnswer() {
        for (rq_msg msg : rq_messages) {
            if (msg.getFromtype().toLowerCase().equals("mc")) {
                return msg;
            }
        }
        return null;
    }

    public void setRq_messages(List<rq_msg> rq_messages) {
        this.rq_messages = rq_messages;
    }

    public rq_info getRq_info() {
        return rq_info;
    }

    public void setRq_info(rq_info rq_info) {
        this.rq_info = rq_info;
    }

    public String getMcGuid() {
        return mcGuid;
    }

    public void setMcGuid(String mcGuid) {
        this.mcGuid = mcGuid;
    }

    public void setEventLastId(String eventLastId) {
        this.eventLastId = eventLastId;
    }

    public String getEventLastId() {
        return eventLastId;
    }

    public mc_state getMc_state() {
        return mc_state;
    }

    /**
     * refreshStartStandBy runs before the new value is stored; any exception from it, including
     * one from a missing callbackApp, is swallowed so the value is still set.
     */
    public void setMc_state(mc_state mc_state) {
        try {
            RnService.callbackApp.refreshStartStandBy();
        } catch (Exception ignored) {
        }
        this.mc_state = mc_state;
    }

    public void setMc_offline(mc_offline mc_offline) {
        this.mc_offline = mc_offline;
    }

    public List<SoundFile> getSoundFiles() {
        return soundFiles;
    }

    public Date getLastApiConnection() {
        return lastApiConnection;
    }

    /**
     * Same order as setMc_state: the callback fires first, then the time is stored.
     */
    public void setLastApiConnection(Date lastApiConnection) {
        try {
            RnService.callbackApp.refreshStartStandBy();
        } catch (Exception ignored) {
        }
        this.lastApiConnection = lastApiConnection;
    }

    public List<msgid_info> getMsgid_infos() {
        return msgid_infos;
    }

    public void setMsgid_infos(List<msgid_info> msgid_infos) {
        this.msgid_infos = msgid_infos;
    }

    public Boolean getApiHttpRequestIsRunning() {
        return apiHttpRequestIsRunning;
    }

    public void setApiHttpRequestIsRunning(Boolean apiHttpRequestIsRunning) {
        this.apiHttpRequestIsRunning = apiHttpRequestIsRunning;
    }

    public Boolean getPendingNewPos() {
        return pendingNewPos;
    }

    public void setPendingNewPos(Boolean pendingNewPos) {
        this.pendingNewPos = pendingNewPos;
    }

    /**
     * The visible names are what getSoundFileByVisibleName matches, and the wav names are what
     * getSoundFileBySystemName matches.
     */
    private void init() {
        // fill soundFiles
        soundFiles.add(new SoundFile("Beep", "tone34.wav", R.raw.tone34));
        soundFiles.add(new SoundFile("Alert", "tone26.wav", R.raw.tone26));
        soundFiles.add(new SoundFile("Urgent", "tone17.wav", R.raw.tone17));
        soundFiles.add(new SoundFile("Morse", "morse.wav", R.raw.morse));

        msgid_infos = new ArrayList<>();

        rq_messages = new ArrayList<>();
    }

    /**
     * Linear search with case-sensitive equals that returns the first match or null; e.g. "Alert"
     * yields the tone26 entry and "alert" yields null.
     */
    public SoundFile getSoundFileByVisibleName(String visibleName) {
        for (SoundFile file : soundFiles) {
            if (file.getVisibleName().equals(visibleName)) {
                return file;
            }
        }
        return null;
    }

    public SoundFile getSoundFileBySystemName(String systemName) {
        for (SoundFile file : soundFiles) {
            if (file.getSystemName().equals(systemName)) {
                return file;
            }
        }
        return null;
    }

    public Boolean isBreak() {
        // A break is active only while an mc_offline is stored and the current time is still
        // before its parsed offlineuntil value; with no mc_offline the result is false.
        return mc_offline != null ? new Date().before(Utilities.getNetDateFromString(mc_offline.getOfflineuntil())) : false;
    }

    /**
     * True as soon as any message in rq_messages carries the given msgid; false for an empty list.
     */
    public Boolean alreadySend(Integer msgId) {
        Boolean ret = false;
        for (rq_msg r : rq_messages) {
            if (r.getMsgid().equals(msgId)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Sends when no connection time is recorded yet, or when a position is pending, no HTTP
     * request is running and more than 40 seconds have passed since the last connection.
     */
    public void sendPendingEvents() {
        Boolean send = false;
        // A missing time becomes the epoch and forces a send, so the first call posts a position
        // even if none is pending.
        if (lastApiConnection == null) {
            lastApiConnection = new Date();
            lastApiConnection.setTime(0);
            send = true;
        }
        if (RnService.irenaManager.pendingNewPos && !RnService.irenaManager.apiHttpRequestIsRunning) {
            // E.g. with the last connection 41 seconds ago the difference exceeds 40 and a send
            // follows; at exactly 40 seconds nothing is sent.
            if (Utilities.getTimeDiffInSeconds(lastApiConnection, new Date()) > 40) {
                send = true;
            }
        }
        if (send) {
            RnService.bufferedLog.logAdd("Send pending events");
            Api api = new Api();
            // lastApiConnection is not changed here apart from the epoch case; pendingNewPos is
            // cleared right after the request call.
            api.mc_newpos();
            api.request();
            RnService.irenaManager.pendingNewPos = false;
        }
    }

    public msgid_info getMsgidInfoByRqMsg(rq_msg msg) {
        return getMsgidInfoByRqMsg(msg.getMsgid());
    }

    /**
     * Returns the first msgid_info with an equal msgid, or null when none matches.
     */
    public msgid_info getMsgidInfoByRqMsg(Integer msgId) {
        for (msgid_info e : msgid_infos) {
            if (e.getMsgid().equals(msgId)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Static, so it needs no instance; it logs the local clear and runs process on a new rq_clear.
     */
    public static void rqClear() {
        BufferedLog.lg.logAdd("Local rq_clear");
        rq_clear rq = new rq_clear();
        rq.process();
    }
}
