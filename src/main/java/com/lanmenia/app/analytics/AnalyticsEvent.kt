package com.lanmenia.app.analytics

/** The app's analytics events (live map, car view); each is logged under its name in lower case. */
enum class AnalyticsEvent {
    LIVEMAP_OPEN_VIEW,
    LIVEMAP_SEARCH,
    LIVEMAP_CAR_FILTER,
    LIVEMAP_BLE_BEACONS_SEARCH,
    LIVEMAP_ZOOM_OUT,
    LIVEMAP_BLE_BEACONS_INFO_VIEW,
    CARVIEW_TRACKING_LINK_GENERATE
}
