package de.lanvelix.pp.lebensretter.Basic.Events;

// Hinweis, den die App anzeigt (EventProcessor.processEventApp)
public class mc_alert extends global_event {
    private String message;

    public String getMessage() { return message; }
}
