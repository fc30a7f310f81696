package com.lanmenia.app.analytics

/** The app's analytics events; each is logged under its name in lower case. */
enum class AnalyticsEvent {
    CARVIEW_TRACKING_LINK_GENERATE
}
