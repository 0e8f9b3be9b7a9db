package com.daltaria.absensifie;

/**
 * One "in" or "out" record: where it was captured and its time as "HH:mm:ss Z".
 */
public class DbPresenceData {

    public double lat;
    public double lon;
    public String time;
}
