// Stand-in for Google Maps SDK's CameraUpdate (Play services can't render here): a camera move, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import java.util.function.Function;

/** Made by {@link CameraUpdateFactory}. */
public final class CameraUpdate {
    final Function<GoogleMap, CameraPosition> move;

    CameraUpdate(Function<GoogleMap, CameraPosition> move) {
        this.move = move;
    }
}
