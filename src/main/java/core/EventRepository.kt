package core

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.HttpClientHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The open event and the calls the app makes on its node: app scripts, data sources and the
 * event's on-load/on-show events. Callers name it EventRepository, AppScriptsRepository and
 * DataRepository; they all point here.
 */
object EventRepository {

    /** The event the user has open; null until one is opened. */
    @JvmStatic
    var event: PrireRoEvent? = null

    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    val dispatcher: CoroutineDispatcher get() = ioDispatcher

    @JvmStatic
    fun getInstance(): EventRepository = this

    @JvmStatic
    fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

    val activeEvent: PrireRoEvent? get() = event

    /** The open event; throws when none is open. */
    val currentEvent: PrireRoEvent get() = event ?: throw IllegalStateException("No event is open")

    val prireRoEvent: PrireRoEvent get() = currentEvent

    val isPrireRoEventInitialized: Boolean get() = event != null

    val isEventInitialized: Boolean get() = event != null

    fun currentEvent(): PrireRoEvent = currentEvent

    fun hasCurrentEvent(): Boolean = event != null

    fun isCurrentEventInitialized(): Boolean = event != null

    /** Posts an app script's params (a map, or a list of maps) as JSON and reads its answer. */
    suspend fun postAppScript(url: String, params: Any): NetworkResult<Any?> =
        call(url, "POST", objectMapper().writeValueAsString(params))

    /** Posts a multipart upload: the params part and the files. */
    suspend fun postUploadPartsAppScript(url: String, params: MultipartBody.Part, files: List<MultipartBody.Part>): NetworkResult<Any?> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(params)
        files.forEach { body.addPart(it) }
        return send(Request.Builder().url(url).post(body.build()))
    }

    /** Reads the events a node URL answers with. */
    suspend fun fetchEvents(url: String): NetworkResult<Any?> = call(url, "GET", null)

    /** A GET data source, decoded to T. */
    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> =
        requestFlow(url, "GET", null, headers, object : TypeReference<T>() {})

    /** A POST data source (an app script's answer, or its "response" part), decoded to T. */
    inline fun <reified T> postDataFlow(url: String, params: Map<String, Any?>, headers: Map<String, String>, cache: Boolean): Flow<T> =
        requestFlow(url, "POST", params, headers, object : TypeReference<T>() {})

    fun <T> requestFlow(url: String, method: String, params: Map<String, Any?>?, headers: Map<String, String>, type: TypeReference<T>): Flow<T> = flow {
        val answer = request(url, method, params?.let { objectMapper().writeValueAsString(it) }, headers)
        val node = objectMapper().readTree(answer)
        // App scripts answer {"response": ..., "events": [...]}; a plain document is the data itself.
        val data = if (method == "POST" && node.has("response")) node.get("response") else node
        emit(objectMapper().convertValue(data, type))
    }.flowOn(ioDispatcher)

    private suspend fun call(url: String, method: String, json: String?): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(request(url, method, json, emptyMap()), Any::class.java))
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    private suspend fun send(builder: Request.Builder): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(execute(builder), Any::class.java))
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    /** The body of a request to the event's node, with the event's key; an HTTP error throws. */
    suspend fun request(url: String, method: String, json: String?, headers: Map<String, String>): String {
        val builder = Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        val body = json?.toRequestBody("application/json; charset=utf-8".toMediaType())
        builder.method(method, if (method == "GET") null else body ?: "{}".toRequestBody("application/json".toMediaType()))
        return execute(builder)
    }

    private suspend fun execute(builder: Request.Builder): String = withContext(ioDispatcher) {
        event?.let { builder.header("X-Auth-Key", it.authKey).header("X-App-EIDPID", it.appEIDPID) }
        HttpClientHolder.getClient().newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw HttpException(response.code, text)
            text
        }
    }

    /** A node's answer other than 2xx. */
    class HttpException(val code: Int, message: String) : IOException("HTTP $code: $message")
}
