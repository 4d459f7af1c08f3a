package de.lanvelix.pp.lebensretter.Basic.Events;

import java.util.List;

// Antwort des Servers: data enthaelt die Events als URL-kodierte JSON-Strings
public class global_response {
    public String toid;
    public String datatype;
    public String rescode;
    public String resmessage;
    public List<String> data;
}
