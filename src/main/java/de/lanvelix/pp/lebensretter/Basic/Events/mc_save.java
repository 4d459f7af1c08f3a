package de.lanvelix.pp.lebensretter.Basic.Events;

// Einstellungen (Login) wurden in der App gespeichert
public class mc_save extends global_event {
    public mc_save() { setName("mc_save"); }
}
