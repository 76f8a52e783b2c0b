/*
 * Posts data with the given headers to postEventUrl and maps the response: Success holds the body,
 * Error holds the error text and status code, and thrown exceptions other than cancellation also
 * become an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody

internal suspend fun EventProvider.PostEventRequest(
    postEventUrl: String,
    headers: Map<String, Any?>,
    data: Map<String, Any?>
): NetworkResult<ResponseBody?> {
    return try {
        val response = eventApi.postEvent(postEventUrl, headers, data)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
