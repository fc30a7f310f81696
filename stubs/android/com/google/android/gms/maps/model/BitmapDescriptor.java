// Stand-in for Google Maps SDK's BitmapDescriptor (Play services can't render here): an icon kept by where it came from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Made by {@link BitmapDescriptorFactory}; toString() names the source, e.g. "resource:0x7f080123". */
public final class BitmapDescriptor {
    /** Source, read by tests in this package: a drawable id, a bitmap, or a default marker's hue. */
    final int resourceId;
    final Bitmap bitmap;
    final Float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, Float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    @Override public String toString() {
        if (bitmap != null) return "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight();
        if (hue != null) return "defaultMarker:" + hue;
        return "resource:0x" + Integer.toHexString(resourceId);
    }
}
