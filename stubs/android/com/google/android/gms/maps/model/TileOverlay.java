// Stand-in for Google Maps SDK's TileOverlay (Play services can't render here): a tile layer, kept on its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<Object> drawnOn;
    /** Read by tests in this package. */
    final TileProvider tileProvider;

    /** The stand-in's own: GoogleMap.addTileOverlay makes it on its list of drawn objects. */
    public TileOverlay(TileOverlayOptions options, List<Object> drawnOn) {
        this.drawnOn = drawnOn;
        tileProvider = options.getTileProvider();
        drawnOn.add(this);
    }

    public void remove() {
        drawnOn.remove(this);
    }
}
