package de.lanvelix.pp.lebensretter.Basic.Events;

// Loest beim Server einen Testeinsatz aus
public class selftest extends global_event {
    public selftest() { setName("selftest"); }
}
