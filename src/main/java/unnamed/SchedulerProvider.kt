/*
 * One shared instance runs each request on a pool of four worker threads. It posts the response or
 * the thrown error to the main looper, where the callback's onSuccess or onError runs.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs [RequestExecutor]s on a worker pool and reports their outcome on the main thread. */
class SchedulerProvider private constructor() {
    private val workers: ExecutorService = Executors.newFixedThreadPool(4)
    private val main = Handler(Looper.getMainLooper())

    fun <Q : RequestExecutor.RequestValues, P> execute(request: RequestExecutor<Q, P>, values: Q, callback: RequestExecutor.RequestCallback<P>) {
        workers.execute {
            // runCatching captures any Throwable, so a failing request reaches onError instead of
            // ending the worker task.
            val outcome = runCatching { request.execute(values) }
            main.post { outcome.fold(callback::onSuccess, callback::onError) }
        }
    }

    companion object {
        private val shared by lazy { SchedulerProvider() }

        @JvmStatic
        fun getInstance(): SchedulerProvider = shared
    }
}
