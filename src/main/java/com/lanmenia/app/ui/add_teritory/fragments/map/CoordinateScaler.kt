/*
 * Adapts LatLng to ScaleAxes, giving longitude as x and latitude as y, each multiplied by one
 * million, with null read as 0.
 */
package com.lanmenia.app.ui.add_teritory.fragments.map

import com.google.android.gms.maps.model.LatLng
import unnamed.ScaleAxes

class CoordinateScaler : ScaleAxes {
    override fun x(point: Any) = scaledLongitude(point as LatLng)

    override fun y(point: Any) = scaledLatitude(point as LatLng)

    fun scaledLongitude(latLng: LatLng?): Double {
        return (latLng?.longitude ?: 0.0) * 1e6
    }

    fun scaledLatitude(latLng: LatLng?): Double {
        return (latLng?.latitude ?: 0.0) * 1e6
    }
}
