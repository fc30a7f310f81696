// Stand-in for Google Maps SDK's Polygon (Play services can't render here): a drawn area, kept on its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> drawnOn;
    private List<LatLng> points;
    private Object tag;
    /** Read by tests in this package. */
    final int fillColor, strokeColor;
    final float strokeWidth;
    final boolean clickable;

    /** The stand-in's own: GoogleMap.addPolygon makes it on its list of drawn objects. */
    public Polygon(PolygonOptions options, List<Object> drawnOn) {
        this.drawnOn = drawnOn;
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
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

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
