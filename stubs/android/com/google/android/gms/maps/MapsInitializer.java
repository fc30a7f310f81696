// Stand-in for Google Maps SDK's MapsInitializer (Play services can't render here): chooses the renderer and reports it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    /**
     * The first call picks the renderer (LATEST when none is asked for); the callback gets the one in
     * use on the main looper. Returns 0, ConnectionResult.SUCCESS.
     */
    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (renderer == null) renderer = preferredRenderer != null ? preferredRenderer : Renderer.LATEST;
        Renderer inUse = renderer;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(inUse));
        return 0;
    }
}
