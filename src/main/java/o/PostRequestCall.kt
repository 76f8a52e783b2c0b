/*
 * Sends a POST with only headers to url and wraps the outcome in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.PostRequestCall(
    url: String,
    headers: Map<String, Any>,
): NetworkResult<Any> {
    return try {

        val response = apiService.post(
            url, headers
        )

        // Failures carry the HTTP status, and the error body text becomes the IOException message,
        // which is null if there is no error body.
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
