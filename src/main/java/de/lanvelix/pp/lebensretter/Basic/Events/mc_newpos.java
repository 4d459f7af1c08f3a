package de.lanvelix.pp.lebensretter.Basic.Events;

// Neue Position des Mobile Retters
public class mc_newpos extends global_event {
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    private Float battery;
    private String gpstime;

    public mc_newpos() { setName("mc_newpos"); }

    public mc_newpos(Double latitude, Double longitude, Float accuracy, Float battery, String gpstime) {
        this();
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.battery = battery;
        this.gpstime = gpstime;
    }
}
