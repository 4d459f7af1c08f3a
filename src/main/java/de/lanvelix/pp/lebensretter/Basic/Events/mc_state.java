package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Status des Mobile Retters (Strasse der letzten Position)
public class mc_state extends global_event implements IEventProcess {
    private String gps_streetinfo;

    public String getGps_streetinfo() { return gps_streetinfo; }

    @Override
    public void process() {
        // Processing a status event only hands it on to the manager; nothing else is stored here.
        RnService.irenaManager.setMc_state(this);
    }
}
