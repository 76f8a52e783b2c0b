/*
 * Sends live-stream requests for one event to its node and turns each response into a
 * NetworkResult. Each suspending method builds a URL by adding a formatted path to the event's
 * node URL, switches to the injected dispatcher and calls one LiveStreamApi method. A successful
 * response becomes Success with its body; a failed one becomes Error with the error body text and
 * the status code. Cancellation is rethrown, and any other exception becomes an Error.
 * stopWatching does not suspend: it launches its request on the shared scope and returns at once.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import o.LiveStreamApi
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each dependency has a default, so a bare constructor call uses ApiServiceProvider's service and
 * scope and Dispatchers.IO; the dispatcher given here is used both by every withContext and by the
 * launch in stopWatching.
 */
class LiveStreamRepository(
    private val service: LiveStreamApi = ApiServiceProvider.createService(),
    private val scope: CoroutineScope = ApiServiceProvider.defaultScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LiveStreamDataSource {

    override suspend fun getLiveStream(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<LiveStream> = withContext(dispatcher) {
        // The try also covers building the URL, so a failure there is returned as an Error, like a
        // failed call.
        try {
            // The node URL is joined with no separator added, so with node URL N, eid abc and
            // stream 42 the result is N/api/v1/eid/abc/live-stream/42.
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", event.eid, liveStreamId)
            val response = service.getLiveStream(url)
            if (response.isSuccessful) {
                // The body is asserted non-null, so a successful response with no body throws a
                // NullPointerException, which the general catch below returns as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body can be absent, which leaves the IOException with a null message;
                // the status code from the raw response still goes with it.
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            // This must come before the general catch, because CancellationException is itself an
            // Exception; without it a cancelled coroutine would come back as an Error result
            // instead of stopping.
            throw e
        } catch (e: Exception) {
            // Any other exception thrown inside this try block is returned as an Error rather than
            // propagated.
            NetworkResult.Error(e)
        }
    }

    override suspend fun getInitialState(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<InitialState> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/initial-state", event.eid, liveStreamId)
            val response = service.getInitialState(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        question: String,
        anonymous: Boolean
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, liveStreamId)
            // The Boolean flag is why the map's values are typed Any; both keys are always sent.
            val body = mutableMapOf<String, Any>(
                "question" to question,
                "anonymous" to anonymous
            )
            val response = service.postRaw(url, body)
            if (response.isSuccessful) {
                // The result type is Any, so any non-null body counts as success, whatever its
                // shape.
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun answerPoll(
        event: PrireRoEvent,
        liveStreamId: String,
        pollId: String,
        answers: List<String>
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            // The arguments fill the placeholders in order: eid, then stream id, then poll id.
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/poll/%s", event.eid, liveStreamId, pollId)
            // The answers list is sent as given under one key, even when it is empty.
            val body = mutableMapOf<String, Any>(
                "answers" to answers
            )
            val response = service.submitPoll(url, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun startWatching(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/start-watching", event.eid, liveStreamId)
            val response = service.postInteraction(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override fun stopWatching(
        event: PrireRoEvent,
        liveStreamId: String
    ) {
        // This uses the repository's scope rather than the caller's, so the request is not
        // cancelled with the caller and keeps running after the method returns.
        scope.launch(dispatcher) {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, liveStreamId)
            // The response is not inspected and no try surrounds this call, so an exception here
            // is left to the scope's handling instead of becoming a NetworkResult.
            service.sendSignal(url)
        }
    }

    override suspend fun checkTargeting(
        event: PrireRoEvent,
        targets: List<Any>,
        exceptions: List<Any>
    ): NetworkResult<Map<String, Any>> = withContext(dispatcher) {
        try {
            // This path uses only the event id, with no live stream in it, and ends in a slash:
            // eid abc gives N/api/v1/eid/abc/targeting/is-targeted/.
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/targeting/is-targeted/", event.eid)
            val body = mapOf<String, Any>(
                "targets" to targets,
                "exceptions" to exceptions
            )
            val response = service.sendPayload(url, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun voteQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        upvotes: List<String>,
        downvotes: List<String>
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions/vote", event.eid, liveStreamId)
            // Both lists are always sent, so an empty list is sent as an empty value, not left
            // out.
            val body = mapOf<String, Any>(
                "upvotes" to upvotes,
                "downvotes" to downvotes
            )
            val response = service.postPayload(url, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun getSignedAssets(
        event: PrireRoEvent,
        assetId: String
    ): NetworkResult<Map<String, Any>> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/signed-assets/%s", event.eid, assetId)
            // The asset id is the only value put into the path, and the decoded body is returned
            // as a map of string keys.
            val response = service.getPoll(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val message = response.errorBody()?.string()
                NetworkResult.Error(IOException(message), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    companion object
}
