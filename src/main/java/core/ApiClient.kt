package core

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import common.HttpClientHolder
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The app's JSON client: requests to the open event's node with its key, answers kept in the
 * responses cache when asked, and the app's mappers. The open event, its database and dispatcher
 * are the event repository's.
 */
open class ApiClient @JvmOverloads constructor(private val client: OkHttpClient = HttpClientHolder.getClient()) {

    /** The open event; before one is open this throws, as an unset event would. */
    val event: PrireRoEvent
        get() = EventRepository.event ?: throw UninitializedPropertyAccessException("No event is open")
    val prireRoEvent: PrireRoEvent get() = event

    fun hasEvent(): Boolean = EventRepository.event != null

    val database: PrireRoDB get() = EventRepository.database
    val dispatcher: CoroutineDispatcher get() = EventRepository.ioDispatcher
    val context: CoroutineContext get() = dispatcher

    /** The email activation request: the JSON body is posted to the account PIN endpoint. */
    @Throws(IOException::class)
    fun post(body: ByteArray): Response = client.newCall(
        Request.Builder().url(ApiConfig.baseUrl() + "account/pin").post(body.toRequestBody(JSON)).build()
    ).execute()

    /**
     * A request to path: a GET sends params in the query, a POST sends body (else params) as JSON;
     * headers and additionalHeaders go with it. With a cache flag the answer is stored under the
     * path. Returns the answer's JSON text; an HTTP error throws.
     */
    suspend fun request(
        method: String,
        path: String,
        body: Any? = null,
        headers: Any? = null,
        cached: Boolean = false,
        params: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = null,
        authenticated: Boolean = true,
        useCache: Boolean = false,
        offline: Boolean = false,
        isPersonalized: Boolean = false,
        startCacheResponse: Boolean = false,
        failOnUnknownProperties: Boolean = false,
        useNetwork: Boolean = true,
        skipReadFromDisk: Boolean = false,
    ): String? {
        val url = if (method == "GET" && params != null) {
            path.toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k.toString(), v?.toString()) } }.build().toString()
        } else path
        val sent = (body ?: params.takeIf { method != "GET" }) as? Map<*, *>
        val allHeaders = ((headers as? Map<*, *>).orEmpty() + additionalHeaders.orEmpty())
            .filterValues { it != null }.entries.associate { it.key.toString() to it.value.toString() }
        return EventRepository.request(method, url, sent, allHeaders, cached || useCache || startCacheResponse)
    }

    /** The same request, as the block loaders name its arguments. */
    suspend fun request(requestMethod: String, url: String, params: Map<String, String?>? = null, headers: Map<String, String?>, allEntries: Boolean): String? =
        request(method = requestMethod, path = url, body = params, headers = headers, cached = allEntries)

    object Mappers {
        fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()
        fun mapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        val objectMapper: ObjectMapper get() = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        val jsonMapper: ObjectMapper get() = ObjectMapperFactory.getObjectMapper()

        @JvmField
        val mappers = Mappers

        /** The mappers, as the data source loaders name them. */
        @JvmField
        val json = Mappers
    }
}
