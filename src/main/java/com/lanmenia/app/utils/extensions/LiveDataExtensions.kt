package com.lanmenia.app.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/** Observes [liveData] for as long as this owner lives. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) = liveData.observe(this) { body(it) }

/** Observes [liveData] for as long as [owner] lives (called inside with/apply blocks). */
@Suppress("unused")
fun <T> Any.observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = liveData.observe(owner) { body(it) }
