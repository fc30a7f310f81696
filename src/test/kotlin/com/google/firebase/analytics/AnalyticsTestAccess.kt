package com.google.firebase.analytics

import android.os.Bundle

/** The events the Analytics stand-in kept, oldest first: name and parameters. */
fun loggedEvents(): List<Pair<String, Bundle>> = FirebaseAnalytics.getInstance(null).events.map { it[0] as String to it[1] as Bundle }
