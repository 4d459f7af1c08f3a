package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.List;

// Nachricht im Einsatz: von der Leitstelle (fromtype "cc") oder Antwort des Mobile Retters ("mc")
public class rq_msg extends global_event implements IEventProcess {
    private Integer msgid;
    private String fromtype;
    private String msgtext;
    private transient boolean init;

    public rq_msg() { setName("rq_msg"); }

    public rq_msg(Integer msgid) {
        this();
        this.msgid = msgid;
    }

    public Integer getMsgid() { return msgid; }
    public String getFromtype() { return fromtype; }
    public String getMsgtext() { return msgtext; }
    public void setInit(Boolean init) { this.init = init; }

    // einmal je Event in die Nachrichtenliste; eine neue Nachricht ohne Vorgaenger startet den Einsatz
    @Override
    public void process() {
        try {
            Boolean caseStart;
            synchronized (RnService.irenaManager) {
                List<rq_msg> messages = RnService.irenaManager.getRq_messages();
                for (rq_msg m : messages) {
                    if (getId() != null && getId().equals(m.getId())) {
                        return;
                    }
                }
                caseStart = messages.isEmpty() && !init;
                messages.add(this);
            }
            RnService.bufferedLog.logAdd("rq_msg " + msgid + " from " + fromtype + (init ? " (init)" : ""));
            if (caseStart) {
                RnService.bufferedLog.logAdd("Case start, action: " + RnService.settings.getOnCaseStart_action());
                RnService.actionCheckAndDo(RnService.settings.getOnCaseStart_action());
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }
}
