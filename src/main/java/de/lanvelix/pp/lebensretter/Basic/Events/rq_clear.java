package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.ArrayList;

// Einsatz beendet: Einsatzdaten im IrenaManager loeschen
public class rq_clear extends global_event implements IEventProcess {

    public rq_clear() { setName("rq_clear"); }

    @Override
    public void process() {
        synchronized (RnService.irenaManager) {
            RnService.irenaManager.setRq_info(null);
            RnService.irenaManager.setCs_info(null);
            RnService.irenaManager.setCs_defi(null);
            RnService.irenaManager.setRq_messages(new ArrayList<rq_msg>());
            RnService.irenaManager.isNavigatingToCase = false;
            RnService.irenaManager.isNavigatingToDefi = false;
        }
        RnService.bufferedLog.logAdd("rq_clear: operation cleared");
    }
}
