// Stand-in for Google Maps' marker (see SupportMapFragment).
package com.google.android.gms.maps.model;

/**
 * Keeps only a position and a draggable flag; Google Maps' marker also has a title, an icon and
 * more.
 */
public final class Marker {

    private LatLng position;
    private boolean draggable;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
