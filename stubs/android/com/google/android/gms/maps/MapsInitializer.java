// Stand-in for Google Maps' com.google.android.gms.maps.MapsInitializer (play-services-maps needs Play
// services to render): only the members the app calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() {}

    /** Reports the renderer asked for as the one in use; 0 is ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        Renderer renderer = preferredRenderer == null ? Renderer.LATEST : preferredRenderer;
        if (callback != null) callback.onMapsSdkInitialized(renderer);
        return 0;
    }
}
