package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart

// Starts a coroutine in a context derived from this scope; a lazy start only prepares it.
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(this, context)
    // A lazy coroutine keeps the block and runs it on first start or join; otherwise it starts at
    // once.
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

// Like launch, but the returned coroutine also carries the block's result.
fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): kotlinx.coroutines.h<T> {
    val newContext = newCoroutineContext(this, context)
    val coroutine = if (start.isLazy)
        LazyDeferredCoroutine(newContext, block) else DeferredCoroutine<T>(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

// Runs the block in the caller's context merged with the given one: in place when nothing changed,
// undispatched when the interceptor stays the same, otherwise through a dispatched coroutine.
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldContext = continuation.context
    val newContext = oldContext.mergeContexts(context)
    newContext.checkCoroutineContext()
    // fast path -- avoid restart
    if (newContext === oldContext) {
        val coroutine = UndispatchedScopeCoroutine(newContext, continuation)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        val coroutine = UndispatchedCoroutine(newContext, continuation)
        val threadContext = coroutine.context
        val oldValue = updateThreadContext(threadContext, null)
        try {
            coroutine.startUndispatchedOrReturn(coroutine, block)
        } finally {
            restoreThreadContext(threadContext, oldValue)
        }
    } else {
        // coroutine with different dispatcher
        val coroutine = kotlinx.coroutines.f(newContext, continuation)
        // Started cancellable, so the block is dispatched onto the new interceptor.
        block.startCoroutineCancellable(coroutine, coroutine)
        // The result or the suspension marker of the dispatched block is returned from here.
        coroutine.U0()
    }
}
