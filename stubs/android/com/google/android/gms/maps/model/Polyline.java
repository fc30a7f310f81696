// Stand-in for Google Maps SDK's Polyline (Play services can't render here): a drawn line, kept on its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> drawnOn;
    private List<LatLng> points;
    private int color;
    /** Read by tests in this package. */
    final float width;
    final boolean clickable;

    /** The stand-in's own: GoogleMap.addPolyline makes it on its list of drawn objects. */
    public Polyline(PolylineOptions options, List<Object> drawnOn) {
        this.drawnOn = drawnOn;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        clickable = options.clickable;
        drawnOn.add(this);
    }

    public void remove() {
        drawnOn.remove(this);
    }

    /** A copy: changing it changes nothing until it is handed back to setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
