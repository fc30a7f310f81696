// Stand-in for Google Maps SDK's MarkerOptions (Play services can't render here): how a marker is to be drawn.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    boolean draggable, flat;
    String title;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latlng) {
        // A null position is kept here and fails only when a Marker is built from these options;
        // the SDK's position(null) throws IllegalArgumentException at once.
        position = latlng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
