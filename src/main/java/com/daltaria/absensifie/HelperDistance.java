/*
 * Wraps Location.distanceBetween for callers that need a rounded distance in metres.
 */
package com.daltaria.absensifie;

import android.location.Location;

public class HelperDistance {

    /**
     * Distance in whole metres between two coordinates.
     */
    public static long distance(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        float[] results = new float[1];
        Location.distanceBetween(latitudeFrom, longitudeFrom, latitudeTo, longitudeTo, results);
        // results[0] holds the float distance, and Math.round rounds half up, so 12.5 m gives 13.
        return Math.round(results[0]);
    }
}
