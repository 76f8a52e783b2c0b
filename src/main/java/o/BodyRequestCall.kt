/*
 * Posts a body to url with optional query values and wraps the outcome in a NetworkResult instead
 * of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.BodyRequestCall(
    url: String,
    body: Any?,
    query: Map<String, Any>?
): NetworkResult<Any> {
    return try {

        val response = apiService.postBody(
            url, toMap(body), query
        )

        // A successful response with a null body throws at !! and ends in the generic Error branch
        // below.
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
