package com.google.firebase.crashlytics

/** A custom key the Crashlytics stand-in kept. */
fun FirebaseCrashlytics.customKey(key: String): String? = customKeys[key]
