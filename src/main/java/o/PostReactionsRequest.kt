/*
 * Sends the clap count for an action on the current event's live stream to its node and wraps the
 * response in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody

/**
 * Post Reactions
 * @param claps number of claps
 */
internal suspend fun EventProvider.PostReactionsRequest(
    claps: Int,
    action: String
): NetworkResult<ResponseBody?> {
    return try {
        val data = mutableMapOf<String, Any?>(
            "claps" to claps
        )

        val nodeUrl = event.nodeUrl

        // With eid E1 and action clap the path is /api/v1/eid/E1/log/live-stream/clap/reactions,
        // appended to nodeUrl without an added separator.
        val url = String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", event.eid, action)

        val beid = "${nodeUrl}${url}"

        val response = eventApi.getRequest(beid, data)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!! )
        } else {
            NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
