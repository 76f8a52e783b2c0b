package com.prirero.android.models.result

/**
 * Outcome of a network call: the parsed data, or the exception with the HTTP status when the
 * server answered one.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}
