package com.lanmenia.app.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands each value of [liveData] to [onChanged] while [owner] is started; the null an event subject posts after each value is skipped. */
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) =
    liveData.observe(owner) { value -> value?.let(onChanged) }
