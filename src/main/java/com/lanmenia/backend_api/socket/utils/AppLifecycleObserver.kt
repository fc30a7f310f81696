/*
 * Publishes whether the app process is in the foreground as a StateFlow: the constructor registers
 * with the process lifecycle, whose onStart and onStop set the value, and it stays null until the
 * first of them arrives.
 */
package com.lanmenia.backend_api.socket.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Whether the app is in the foreground, as a flow: null until the process lifecycle reports. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    private val state = MutableStateFlow<State?>(null)

    init {
        // Lifecycle observers must be added on the main thread; the immediate dispatcher runs this
        // at once when already there.
        MainScope().launch(Dispatchers.Main.immediate) { ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserver) }
    }

    fun states(): StateFlow<State?> = state

    override fun onStart(owner: LifecycleOwner) {
        state.value = State(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        state.value = State(false)
    }

    data class State(private val foreground: Boolean) {
        fun isActive() = foreground
    }
}
