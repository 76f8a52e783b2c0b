/*
 * Retrofit service whose suspend calls each receive their complete endpoint through @Url, fetching
 * or posting live stream, poll, initial state and interaction data with string-keyed map bodies;
 * all but sendSignal return a Response, so callers check the status themselves.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Stops Kotlin emitting wildcard generics for Map<String, Any>, so Retrofit's converters see the
 * declared types exactly.
 */
@JvmSuppressWildcards
interface LiveStreamApi {

    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @GET
    suspend fun getPoll(@Url url: String): Response<Map<String, Any>>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction>

    @POST
    suspend fun sendPayload(@Url url: String, @Body payload: Map<String, Any>): Response<Map<String, Any>>

    @POST
    suspend fun sendSignal(@Url url: String)

    @POST
    suspend fun postRaw(@Url url: String, @Body body: Map<String, Any>): Response<Any?>

    @POST
    suspend fun submitPoll(@Url url: String, @Body body: Map<String, Any>): Response<PollExecution>

    @POST
    suspend fun postPayload(@Url url: String, @Body body: Map<String, Any>): Response<Map<String, Any>>
}
