package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Defibrillator in der Naehe des Einsatzortes
public class cs_defi extends global_event implements IEventProcess {
    private Double defilattitude;
    private Double defilongitude;
    private String definame;
    private String defistreet;
    private String defizip;
    private String deficity;
    private Integer defiavailability;
    private String defidescription;

    public Double get_defilattitude() { return defilattitude; }
    public Double get_defilongitude() { return defilongitude; }
    public String get_definame() { return definame; }
    public String get_defistreet() { return defistreet; }
    public String get_defizip() { return defizip; }
    public String get_deficity() { return deficity; }
    public Integer get_defiavailability() { return defiavailability; }
    public String get_defidescription() { return defidescription; }

    @Override
    public void process() {
        RnService.irenaManager.setCs_defi(this);
    }
}
