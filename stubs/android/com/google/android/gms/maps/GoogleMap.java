// Stand-in for Google Maps SDK's GoogleMap (Play services can't render here): keeps what is drawn, the camera and the settings; renders nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves apply at once: the move-started listener hears REASON_DEVELOPER_ANIMATION, then the
 * callback's onFinish and the camera-idle listener run. The map "loads" once it has been handed out
 * (see SupportMapFragment): the camera-idle listener and the map-loaded callback then run.
 * Test hooks (not in the real API), for tests in this package: the package-private fields and methods.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    /** Markers, polylines, polygons, circles and tile overlays, in the order they were added. */
    final List<Object> drawn = new ArrayList<>();
    /** Left, top, right, bottom, in px. */
    final int[] padding = new int[4];
    /** The map's view, set by SupportMapFragment; its size is used once laid out, else 1080x1920. */
    View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, myLocationEnabled, buildingsEnabled = true, loaded;

    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    OnMapClickListener mapClickListener;
    OnPolygonClickListener polygonClickListener;
    OnCameraMoveStartedListener cameraMoveStartedListener;
    OnCameraIdleListener cameraIdleListener;
    OnInfoWindowClickListener infoWindowClickListener;
    InfoWindowAdapter infoWindowAdapter;
    OnMapLoadedCallback mapLoadedCallback;

    GoogleMap() {
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    /** The drawn objects of one kind, e.g. drawn(Marker.class). */
    <T> List<T> drawn(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object o : drawn) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    /** The first render is done: the camera settles (idle) and the map-loaded callback runs once. */
    void loaded() {
        if (loaded) return;
        loaded = true;
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        OnMapLoadedCallback callback = mapLoadedCallback;
        mapLoadedCallback = null;
        if (callback != null) callback.onMapLoaded();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), padding);
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        CameraPosition to = update.move.apply(this);
        if (cameraMoveStartedListener != null)
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = new CameraPosition(to.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, to.zoom)), to.tilt, to.bearing);
        if (callback != null) callback.onFinish();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, drawn);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, drawn);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, drawn);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, drawn);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options, drawn);
    }

    /** Removes every marker, polyline, polygon, circle and tile overlay. */
    public void clear() {
        drawn.clear();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Runs once, when the map has loaded; set after that, it runs on the main looper's next turn. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) new Handler(Looper.getMainLooper()).post(() -> {
            if (mapLoadedCallback != callback) return;
            mapLoadedCallback = null;
            callback.onMapLoaded();
        });
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
