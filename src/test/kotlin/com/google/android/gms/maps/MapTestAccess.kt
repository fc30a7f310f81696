package com.google.android.gms.maps

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.Marker

/** The markers the Maps stand-in keeps for the map of [fragment] (a SupportMapFragment), read in the stand-in's package. */
fun drawnMarkers(fragment: Fragment): List<Marker> = (fragment as SupportMapFragment).map.drawn(Marker::class.java)
