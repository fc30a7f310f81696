package com.lanmenia.app.helpers.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

/** The scope of [lifecycle]: its coroutines end when it is destroyed. */
fun lifecycleCoroutineScope(lifecycle: Lifecycle): CoroutineScope = lifecycle.coroutineScope
