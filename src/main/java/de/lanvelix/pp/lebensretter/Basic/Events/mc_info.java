package de.lanvelix.pp.lebensretter.Basic.Events;

// Geraeteinformationen und Push-Token
public class mc_info extends global_event {
    private String device;
    private String os;
    private String version;
    private String token;

    public mc_info() { setName("mc_info"); }

    public mc_info(String device, String os, String version, String token) {
        this();
        this.device = device;
        this.os = os;
        this.version = version;
        this.token = token;
    }
}
