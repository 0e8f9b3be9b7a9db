/*
 * Holds the three plain fields of an organization as public fields with getter and setter pairs.
 * toMap copies them into a new HashMap under the same names, ready for a write.
 */
package com.daltaria.absensifie;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of an organization node; members and memberOf sit beside them in the same node.
 */
public class DbOrganizationData {

    public String organizationName;
    public double latitude;
    public double longitude;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only these three keys go into the map, so a write of it carries neither members nor
     * memberOf.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("organizationName", organizationName);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return map;
    }
}
