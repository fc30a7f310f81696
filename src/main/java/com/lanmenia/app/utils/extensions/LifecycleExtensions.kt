package com.lanmenia.app.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands each value of [liveData] to [action] while this owner is started. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(this) { action(it) }
