// Stand-in for Google Maps SDK's Circle (Play services can't render here): a drawn circle, kept on its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> drawnOn;
    /** Read by tests in this package. */
    final LatLng center;
    final double radius;
    final int fillColor, strokeColor;
    final float strokeWidth;

    /** The stand-in's own: GoogleMap.addCircle makes it on its list of drawn objects. */
    public Circle(CircleOptions options, List<Object> drawnOn) {
        this.drawnOn = drawnOn;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        drawnOn.add(this);
    }

    public void remove() {
        drawnOn.remove(this);
    }
}
