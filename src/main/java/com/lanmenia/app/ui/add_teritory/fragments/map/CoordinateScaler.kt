package com.lanmenia.app.ui.add_teritory.fragments.map

import com.google.android.gms.maps.model.LatLng
import unnamed.ScaleAxes

/**
 * Turns degrees into millionths of a degree for the simplifier, with x as longitude and y as
 * latitude. Null reads as 0.
 */
class CoordinateScaler : ScaleAxes {
    override fun x(o: Any) = scaledLongitude(o as LatLng)

    override fun y(o: Any) = scaledLatitude(o as LatLng)

    fun scaledLongitude(latLng: LatLng?): Double {
        return (latLng?.longitude ?: 0.0) * 1e6
    }

    fun scaledLatitude(latLng: LatLng?): Double {
        return (latLng?.latitude ?: 0.0) * 1e6
    }
}
