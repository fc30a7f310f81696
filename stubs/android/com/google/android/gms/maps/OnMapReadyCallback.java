// Stand-in for Google Maps SDK's OnMapReadyCallback (Play services can't render here): receives the map from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
