package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Einsatzanfrage: state ist die msgid des aktuellen Status (-1 = beendet)
public class rq_info extends global_event implements IEventProcess {
    private Integer state;
    private String ccname;
    private String ccphone;
    private String ccid;
    private String mcname;
    private Double distancekm;
    private Double distancemin;

    public Integer getState() { return state; }
    public String getCcname() { return ccname; }
    public String getCcphone() { return ccphone; }
    public String getCcid() { return ccid; }
    public String getMcname() { return mcname; }
    public Double getDistancekm() { return distancekm; }
    public Double getDistancemin() { return distancemin; }

    @Override
    public void process() {
        RnService.irenaManager.setRq_info(this);
    }
}
