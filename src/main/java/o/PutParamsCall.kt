/*
 * Sends body to path through service.putParams and returns a NetworkResult, where a non-2xx reply
 * becomes an Error holding the error body text and the HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.putParamsCall(path: String, body: Map<String, Any?>) = try {
    val response = service.putParams(path, body)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            code = response.raw().code
        )
    }
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation propagates instead of being turned into an Error.
    throw e
} catch (e: Exception) {
    NetworkResult.Error(e)
}
