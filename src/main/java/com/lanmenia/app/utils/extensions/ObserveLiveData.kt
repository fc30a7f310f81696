package com.lanmenia.app.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands each value of [liveData] to [onChanged] while [owner] is started. */
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) =
    liveData.observe(owner) { onChanged(it) }
