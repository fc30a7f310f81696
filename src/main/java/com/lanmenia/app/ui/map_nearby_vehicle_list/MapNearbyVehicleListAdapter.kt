package com.lanmenia.app.ui.map_nearby_vehicle_list

/** The nearby list's adapter as the object graph names it; the fragment lists through its own VehicleListAdapter. */
class MapNearbyVehicleListAdapter
