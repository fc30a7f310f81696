// Stand-in for Google Maps SDK's OnMapsSdkInitializedCallback (Play services can't render here): told which renderer is used.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
