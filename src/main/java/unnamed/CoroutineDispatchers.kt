package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The dispatchers the app's use cases and socket handlers run on. */
object CoroutineDispatchers {
    fun background(): CoroutineDispatcher = Dispatchers.IO

    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}

/** App-wide scope of the one-shot use cases: lives as long as the process. */
object CoroutineScopes : CoroutineScope by CoroutineScope(SupervisorJob())
