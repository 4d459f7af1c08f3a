package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.List;

// Beschreibung einer Nachricht (msgid) mit den moeglichen Antworten (followmc)
public class msgid_info extends global_event implements IEventProcess {
    private Integer msgid;
    private String msgtext;
    private String eqcmds;
    private List<Integer> followmc;
    private Integer send_once;
    private String color_code;
    private Integer isend;

    public Integer getMsgid() { return msgid; }
    public void setMsgid(Integer msgid) { this.msgid = msgid; }
    public String getMsgtext() { return msgtext; }
    public void setMsgtext(String msgtext) { this.msgtext = msgtext; }
    public String getEqcmds() { return eqcmds; }
    public List<Integer> getFollowmc() { return followmc; }
    public Integer getSend_once() { return send_once; }
    public String getColor_code() { return color_code; }
    public Integer getIsend() { return isend; }

    // ersetzt eine vorhandene Beschreibung mit gleicher msgid
    @Override
    public void process() {
        synchronized (RnService.irenaManager) {
            List<msgid_info> infos = RnService.irenaManager.getMsgid_infos();
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getMsgid().equals(msgid)) {
                    infos.set(i, this);
                    return;
                }
            }
            infos.add(this);
        }
    }
}
