package unnamed

/** The outcome of a server call, under the name the repositories give it. */
typealias AsyncResult<T> = com.lanmenia.backend_api.ApiResult<T>

/** The data of a batch of car list requests: one result per request, in order. */
typealias CarsMeta = List<Any?>
