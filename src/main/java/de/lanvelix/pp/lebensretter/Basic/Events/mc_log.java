package de.lanvelix.pp.lebensretter.Basic.Events;

import java.util.List;

// Gepufferte Logs des Service
public class mc_log extends global_event {
    private List<String> logs;

    public mc_log(List<String> logs) {
        setName("mc_log");
        this.logs = logs;
    }
}
