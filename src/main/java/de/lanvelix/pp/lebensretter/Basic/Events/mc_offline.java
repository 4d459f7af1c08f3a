package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Pause bis offlineuntil ("yyyy-MM-dd HH:mm:ss"), offline_sleep "0"/"1"
public class mc_offline extends global_event implements IEventProcess {
    private String offlineuntil;
    private String offline_sleep;

    public mc_offline() { setName("mc_offline"); }

    public mc_offline(String offlineuntil, String offline_sleep) {
        this();
        this.offlineuntil = offlineuntil;
        this.offline_sleep = offline_sleep;
    }

    public String getOfflineuntil() { return offlineuntil; }

    @Override
    public void process() {
        RnService.irenaManager.setMc_offline(this);
    }
}
