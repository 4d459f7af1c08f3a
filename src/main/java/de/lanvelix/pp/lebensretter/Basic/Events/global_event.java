package de.lanvelix.pp.lebensretter.Basic.Events;

// Basis aller Events: Name und ID (die ID des letzten Events geht als lastid zurueck an den Server)
public class global_event {
    private String name;
    private String id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
