/*
 * Fetches reactions for one live-stream event under the current event's node and wraps the outcome
 * in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.FetchReactionsCall(
    eventId: String,
): NetworkResult<Any> {
    return try {

        // With eid "e1" and eventId "42", the path ends in
        // /api/v1/eid/e1/log/live-stream/42/reactions, and eventId is inserted unencoded.
        val response = apiService.fetch(
            event.nodeUrl + String.format(
                "/api/v1/eid/%s/log/live-stream/%s/reactions",
                event.eid,
                eventId
            )
        )

        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
