/*
 * Declares the calls the live map's screen makes on its presenter: lifecycle steps (onStart,
 * onStop, onDestroy), user taps, map settings, permission results and data updates. Because it
 * extends OnMapReadyCallback, the presenter can be handed to the map to receive onMapReady when
 * the map is built. The screen reads state back through the getters.
 */
package unnamed;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails;
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail;
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.MapMarkersWrapper;
import com.lanmenia.backend_api.generated.socket.event.struct.Pos;
import java.util.HashMap;

/** What the live map's screen asks of its presenter (CarMapPresenter); it is also the map's ready-callback. */
public interface CarMapPresenterApi extends OnMapReadyCallback {
    void onScreenOpened();

    CameraPosition getCameraPosition();

    boolean setMapType(int mapType);

    void onStart();

    void onStop();

    void onDestroy();

    void setClusteringEnabled(boolean enabled);

    void setBeaconsEnabled(boolean enabled);

    /**
     * The code the screen sends with its permission request; the same code comes back through
     * onRequestPermissionsResult.
     */
    int getPermissionRequestCode();

    void onRequestPermissionsResult(int requestCode, int[] grantResults);

    void onVehiclePositionUpdated(Pos pos);

    void onSearchClick();

    void onLegendClick(boolean isOpen);

    void onFilterClick();

    void onBeaconsSearchClick();

    void resetZoom(boolean fromUser);

    void setTrafficEnabled(boolean traffic);

    MapPresenter getOverlayPresenter();

    void setTerritoriesVisible(boolean visible);

    void updateRoutePath(String path);

    Detail getSelectedVehicle();

    BeaconDetails getSelectedBeacon();

    boolean isFollowSelected();

    void onBeaconSelected(BeaconDetails item);

    void selectVehicle(Detail detail);

    void updateActiveGroupState();

    void onMapDataUpdated(MapMarkersWrapper data);

    /**
     * Keys are filter names; each value tells whether that filter is checked.
     */
    void onFilterChanged(HashMap<String, Boolean> checkMap);
}
