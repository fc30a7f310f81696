package unnamed

/**
 * One server request: [execute] runs it on a worker thread and returns its response (or throws); a
 * [SchedulerProvider] hands the outcome to a [RequestCallback] on the main thread.
 */
abstract class RequestExecutor<Q : RequestExecutor.RequestValues, P> {
    abstract fun execute(values: Q): P

    /** The parameters of a request. */
    interface RequestValues

    interface RequestCallback<in R> {
        fun onSuccess(response: R)
        fun onError(e: Throwable)
    }
}
