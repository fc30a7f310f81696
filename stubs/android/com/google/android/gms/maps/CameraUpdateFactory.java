// Stand-in for Google Maps SDK's CameraUpdateFactory (Play services can't render here): makes the camera moves the map applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    /** Keeps zoom, tilt and bearing. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).build());
    }

    /** Keeps tilt and bearing. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(zoom).build());
    }

    /**
     * Centres the bounds in the map's padded area less {@code padding} px on each side, at the largest
     * zoom that shows them whole; tilt and bearing become 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double width = Math.max(1, map.width() - map.padding[0] - map.padding[2] - 2.0 * padding);
            double height = Math.max(1, map.height() - map.padding[1] - map.padding[3] - 2.0 * padding);
            double lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude) % 360.0 + 360.0) % 360.0 / 360.0;
            double latSpan = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            double zoom = Math.min(log2(width / (Projection.TILE * lngSpan)), log2(height / (Projection.TILE * latSpan)));
            return new CameraPosition(bounds.getCenter(), (float) zoom, 0f, 0f);
        });
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
