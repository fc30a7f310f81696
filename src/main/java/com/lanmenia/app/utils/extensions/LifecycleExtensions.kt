package com.lanmenia.app.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [liveData] for this owner's lifetime, skipping nulls. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) = liveData.observe(this) { it?.let(onChanged) }
