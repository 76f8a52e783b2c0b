/*
 * Runs a query request with the given parameters and wraps the outcome in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.QueryRequestCall(
    url: String,
    query: Map<String, Any?>
): NetworkResult<Any> {
    return try {

        val response = apiService.query(url, query)

        // Success needs a non-null body, because a null one throws at !! and is reported through
        // the catch-all Error below.
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
