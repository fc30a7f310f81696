package com.lanmenia.backend_api

/** Outcome of a server call: the data, or the server's (or the app's) error message. */
sealed class ApiResult<out T> {
    data class ApiSuccess<out T>(val data: T) : ApiResult<T>()

    data class ApiError(val message: String) : ApiResult<Nothing>()

    fun fold(onSuccess: (T) -> Unit, onError: (String) -> Unit) = when (this) {
        is ApiSuccess -> onSuccess(data)
        is ApiError -> onError(message)
    }
}
