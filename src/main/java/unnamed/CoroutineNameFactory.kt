package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retry

/** Names the coroutines of a scope, for debugging. */
object CoroutineNameFactory {
    fun create(name: String) = CoroutineName(name)
}

/** kotlinx.coroutines.flow's operators, as the shrinker named their facade: k = retry. */
object vJ {
    fun <T> k(flow: Flow<T>, retries: Int): Flow<T> = flow.retry(retries.toLong())
}
