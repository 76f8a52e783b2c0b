package app

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.result.NetworkResult
import common.AppScopes
import common.ErrorReporter
import common.TrHelper
import core.EventRepository
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import o.ApiServiceProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** What the clapping view works with: the app's scope, the reactions' texts and a live stream's claps. */
object Services {
    val scope: CoroutineScope get() = AppScopes.applicationScope

    /** The reactions' texts by key, from the open event's translations. */
    val reactionsI18 = Texts()

    class Texts {
        operator fun get(key: String): String = TrHelper.shared.translate(key)
    }

    val repository: ClapsRepository by lazy { ClapsRepository() }
}

/** A live stream's claps so far. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Claps(@JsonProperty("claps") val claps: Int = 0)

/** The claps of a live stream on the open event's node ("live-stream/<id>/reactions"). */
class ClapsRepository(private val api: ClapsApi = ApiServiceProvider.createService()) {

    interface ClapsApi {
        @GET
        suspend fun getClaps(@Url url: String): Response<Claps>

        @POST
        suspend fun postClaps(@Url url: String, @Body body: Map<String, Int>): Response<Claps>
    }

    private fun url(liveStreamId: String): String = EventRepository.currentEvent().let {
        it.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/reactions", it.eid, liveStreamId)
    }

    suspend fun sendClaps(liveStreamId: String, count: Int): NetworkResult<Claps> =
        call { api.postClaps(url(liveStreamId), mapOf("claps" to count)) }

    suspend fun fetchReactions(liveStreamId: String): NetworkResult<Claps> = call { api.getClaps(url(liveStreamId)) }

    private suspend fun call(request: suspend () -> Response<Claps>): NetworkResult<Claps> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) NetworkResult.Success(body)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

/** Logs this failure as the app's errors are logged. */
fun Throwable.logError() = ErrorReporter.report(this)

/** The event's signals, as the clapping view subscribes to one topic of a channel. */
object SignalChannel {
    open class Subscription(topic: String, channel: String) : o.WebSocketManager.SignalListener(topic, channel)
}

/** Hears one signal's data. */
interface SignalListener {
    fun onSignal(signal: Map<String, Any?>?) {}
}
