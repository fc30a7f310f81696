// Stand-in for Google Maps SDK's TileProvider (Play services can't render here): gives the image for a tile.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /** Returned when there is no tile at the given place. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
