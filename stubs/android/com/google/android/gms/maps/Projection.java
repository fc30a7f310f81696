// Stand-in for Google Maps SDK's Projection (Play services can't render here): Web-Mercator maths between screen pixels and LatLng.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot of the camera when it was made: the world is 256·2^zoom px wide, the camera target sits at
 * the centre of the padded area, tilt and bearing are taken as 0.
 */
public final class Projection {
    static final double TILE = 256.0;
    private final CameraPosition camera;
    private final int width, height, left, top, right, bottom;

    Projection(CameraPosition camera, int width, int height, int[] padding) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        left = padding[0];
        top = padding[1];
        right = padding[2];
        bottom = padding[3];
    }

    /** Longitude as a fraction of the world's width, from its west edge. */
    static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, from its north edge (Mercator, cut at ±85.05°). */
    static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double scale() {
        return TILE * Math.pow(2, camera.zoom);
    }

    private double centreX() {
        return left + (width - left - right) / 2.0;
    }

    private double centreY() {
        return top + (height - top - bottom) / 2.0;
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - centreX()) / scale();
        double y = worldY(camera.target.latitude) + (point.y - centreY()) / scale();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360.0 - 180.0);
    }

    /** Uses the copy of the world nearest the camera target. */
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        dx -= Math.rint(dx);
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(centreX() + dx * scale()), (int) Math.round(centreY() + dy * scale()));
    }

    /** The padded area; its bounds take every longitude when that area is wider than the world. */
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(left, height - bottom));
        LatLng nearRight = fromScreenLocation(new Point(width - right, height - bottom));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(width - right, top));
        boolean whole = width - left - right >= scale();
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, whole ? -180.0 : nearLeft.longitude),
                new LatLng(farRight.latitude, whole ? Math.nextDown(180.0) : farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
