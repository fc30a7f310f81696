// Stand-in for Google Maps SDK's SupportMapFragment (Play services can't render here): a plain FrameLayout that hands out one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

/** Each getMapAsync callback gets this fragment's map on the main looper once the fragment is created. */
public class SupportMapFragment extends Fragment {
    /** Package-private so a test in this package can read what is drawn. */
    GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;

    public SupportMapFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new FrameLayout(inflater.getContext());
        return map.view;
    }

    /** The map goes with its view: a new view starts on a new, empty map, as a phone's new map view does. */
    @Override public void onDestroyView() {
        super.onDestroyView();
        map = new GoogleMap();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) deliver(callback);
        else waiting.add(callback);
    }

    /** The map loads after it has been handed out. */
    private void deliver(OnMapReadyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onMapReady(map));
        main.post(map::loaded);
    }
}
