// Stand-in for Google Maps SDK's Marker (Play services can't render here): a drawn marker, kept on its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> drawnOn;
    private LatLng position;
    private Object tag;
    private String title, snippet;
    private boolean visible = true, infoWindowShown;
    /** Read by tests in this package. */
    BitmapDescriptor icon;
    final float anchorU, anchorV;
    final boolean draggable, flat;

    /** The stand-in's own: GoogleMap.addMarker makes it on its list of drawn objects. */
    public Marker(MarkerOptions options, List<Object> drawnOn) {
        if (options.position == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.drawnOn = drawnOn;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        draggable = options.draggable;
        flat = options.flat;
        title = options.title;
        drawnOn.add(this);
    }

    public void remove() {
        drawnOn.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = latlng;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    /** A hidden marker's info window closes with it. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
    }

    /** Opens the info window of a visible marker still on the map. */
    public void showInfoWindow() {
        infoWindowShown = visible && drawnOn.contains(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && drawnOn.contains(this);
    }
}
