package core

import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.models.InvitationResponse
import app.BaseApiClient
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.AppContextHolder
import common.HttpClientHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import com.prirero.android.fragments.ParsedResponseFlow
import com.prirero.android.fragments.getRequestLoader
import com.prirero.android.fragments.postResponseLoader
import common.ResponseJsonFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The open event and the calls the app makes on its node: app scripts, data sources and the
 * event's on-load/on-show events. Callers name it EventRepository, AppScriptsRepository and
 * DataRepository; they all point here.
 */
object EventRepository {

    /** The event the user has open; null until one is opened. */
    @JvmStatic
    var event: PrireRoEvent? = null

    /** A colour that overrides the contrast mode's for the open event's screens; none unless set. */
    @JvmStatic
    var overrideColor: String? = null

    /** The app's database; its responses table keeps the last answer of each data source. */
    @JvmStatic
    var database: PrireRoDB by lazyVar {
        Room.databaseBuilder(AppContextHolder.context, PrireRoDB::class.java, "prirero.db").build()
    }

    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    val dispatcher: CoroutineDispatcher get() = ioDispatcher

    /** [dispatcher] under the name the conversations' data flows use. */
    val context: CoroutineDispatcher get() = ioDispatcher

    @JvmStatic
    fun getInstance(): EventRepository = this

    @JvmStatic
    fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

    /** [objectMapper] under the name the agenda's and conversations' data flows use. */
    @JvmStatic
    fun mapper(): ObjectMapper = objectMapper()

    val activeEvent: PrireRoEvent? get() = event

    /** The open event; throws as an unset lateinit does (the callers catch that) when none is open. */
    val currentEvent: PrireRoEvent get() = event ?: throw UninitializedPropertyAccessException("No event is open")

    val prireRoEvent: PrireRoEvent get() = currentEvent

    val isPrireRoEventInitialized: Boolean get() = event != null

    val isEventInitialized: Boolean get() = event != null

    fun currentEvent(): PrireRoEvent = currentEvent

    fun hasCurrentEvent(): Boolean = event != null

    /** Stores the event's row again, e.g. after its participants were synced. */
    suspend fun saveEvent(event: PrireRoEvent) = database.dao().insertEvent(event)

    fun isEventOpen(): Boolean = event != null

    fun isCurrentEventInitialized(): Boolean = event != null

    /** The invitation token an activation waits on; logging out clears it. */
    val pendingToken: AtomicReference<String> = AtomicReference("")

    /** The event the user has open, read off the main thread; null when none is. */
    suspend fun getActiveEvent(): PrireRoEvent? = event

    /** Drops the event from the installed events; it is no longer the open one. */
    suspend fun clearEventData(event: PrireRoEvent) {
        database.dao().deleteEventByEIDPID(event.appEIDPID)
        if (this.event?.appEIDPID == event.appEIDPID) this.event = null
    }

    /** Stores the event's changed data; it stays the open one. */
    suspend fun updateEvent(event: PrireRoEvent) {
        database.dao().insertEvent(event)
        this.event = event
    }

    /** Makes the event the open one; what waits for it to open (o.EventActiveSource) goes on. */
    fun prepareEvent(event: PrireRoEvent) {
        this.event = event
        eventOpenState.postValue(true)
        o.EventActiveSource.onEventActive(event)
    }

    /** Whether an event is open: an observer learns it at once, and again each time one is opened. */
    val eventOpenState: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>() {
        override fun onActive() {
            value = event != null
        }
    }

    /** No event is open any more. */
    fun reset() {
        event = null
    }

    /** The installed events (push messages name theirs by eid and pid). */
    suspend fun getAllEvents(): List<PrireRoEvent> = o.GetEventsAction(this)()

    suspend fun getEvent(eid: String, pid: String): PrireRoEvent? = o.GetEventAction(this, eid, pid)()

    suspend fun countEvents(): Int = o.GetEventsCountAction(this)()

    /** The signed-in accounts, whose events the event list offers besides the installed ones. */
    suspend fun countPendingEvents(): Int = o.CountAccountsLambda(this)()

    /** A GET of [url] on the event's node with the given headers; an HTTP error throws. */
    suspend fun sendRequest(url: String, headers: Map<String, String>): String = request(url, "GET", null as String?, headers)

    /** The accounts stored for the event (their id is the event's id). */
    suspend fun accountsFor(eid: String, pid: String): List<DBAccount> =
        database.dao().getAccounts().first().filter { it.id == eid }

    /** Marks the event inactive in the events table; it is no longer the open event. */
    suspend fun deactivateEvent(event: PrireRoEvent) {
        event.activeEvent = false
        database.dao().insertEvent(event)
        if (this.event?.appEIDPID == event.appEIDPID) this.event = null
    }

    /** The invitations of an account, asked with its token. */
    suspend fun getInvitations(token: String): NetworkResult<InvitationResponse> = try {
        val answer = request(BaseApiClient.validateInvitationsUrl(), "POST", objectMapper().writeValueAsString(mapOf("token" to token)), emptyMap())
        NetworkResult.Success(objectMapper().readValue(answer, InvitationResponse::class.java))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    /** Posts an app script's params (a map, or a list of maps) as JSON and reads its answer. */
    suspend fun postAppScript(url: String, params: Any): NetworkResult<Any?> =
        call(url, "POST", objectMapper().writeValueAsString(params))

    /** Posts a multipart upload: the params part and the files. */
    suspend fun postUploadPartsAppScript(url: String, params: MultipartBody.Part, files: List<MultipartBody.Part>): NetworkResult<Any?> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(params)
        files.forEach { body.addPart(it) }
        return send(Request.Builder().url(url).post(body.build()))
    }

    /** The annotations the node keeps for a document, at the URL the caller builds. */
    suspend fun fetchAnnotations(url: String): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(request(url, "GET", json = null, headers = emptyMap()), PdfAnnotationDocument::class.java))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    /** Posts a document's annotations and reads whether the node created or updated it. */
    suspend fun saveAnnotations(url: String, payload: Map<String, Any?>): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(request(url, "POST", objectMapper().writeValueAsString(payload), emptyMap<String, String>()), PdfAnnotationAnswer::class.java))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    /** Reads the events a node URL answers with. */
    suspend fun fetchEvents(url: String): NetworkResult<Any?> = call(url, "GET", null)

    /**
     * A GET data source, decoded to T. With cache, its stored answer is followed: the request on
     * start (a failure is only logged) and every later reload of the source store a new answer,
     * which the collectors then receive. Without cache, one answer.
     */
    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> {
        if (!cache) return requestFlow(url, "GET", null, headers, false, object : TypeReference<T>() {})
        val client = ApiClient()
        return ParsedResponseFlow(ResponseJsonFlow(database.dao().getResponseFlow(url, 0, event?.appEIDPID.orEmpty()).distinctUntilChanged()), object : TypeReference<T>() {})
            .flowOn(ioDispatcher)
            .onStart { getRequestLoader(client, url, headers, true) }
    }

    /**
     * A POST data source (an app script's "response" part), decoded to T, as
     * postResponseLoader loads it: with cache and an answer, the stored answer is followed (reloads
     * reach the collectors); without cache the answer itself; after a failure the stored one, if any.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> postDataFlow(url: String, params: Map<String, Any?>, headers: Map<String, String>, cache: Boolean): Flow<T> {
        val client = ApiClient()
        return flow { postResponseLoader(client, url, params as Map<String, Any>, headers, object : TypeReference<T>() {}, cache) }
    }

    fun <T> requestFlow(url: String, method: String, params: Map<String, Any?>?, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): Flow<T> = flow {
        // A GET is stored under params hash 0, a POST under its params' hash.
        val paramsHash = params?.hashCode() ?: 0
        val appEIDPID = event?.appEIDPID.orEmpty()
        val answer = try {
            request(url, method, params?.let { objectMapper().writeValueAsString(it) }, headers).also {
                if (cache) database.dao().insertResponse(DBCachedResponse(url, appEIDPID, paramsHash, cachedPart(method, it)))
            }
        } catch (e: IOException) {
            if (!cache) throw e
            database.dao().getResponse(url, paramsHash, appEIDPID)?.responseJson ?: throw e
        }
        val node = objectMapper().readTree(answer)
        // App scripts answer {"response": ..., "events": [...]}; a plain document is the data itself.
        val data = if (method == "POST" && node.has("response")) node.get("response") else node
        emit(objectMapper().convertValue(data, type))
    }.flowOn(ioDispatcher)

    /** A cached answer's text decoded to T; no answer yet reads as an empty list. */
    fun <T> parse(json: String?, type: TypeReference<T>): T = objectMapper().readValue(json ?: "[]", type)

    /** Fetches a GET source again and stores its answer, so the screens observing its cache row update. */
    suspend fun refresh(url: String, headers: Map<String, String>, cache: Boolean) {
        try {
            val answer = request(url, "GET", null as String?, headers)
            if (cache) database.dao().insertResponse(DBCachedResponse(url, event?.appEIDPID.orEmpty(), 0, answer))
        } catch (e: IOException) {
            onRequestFailed(url, e)
        }
    }

    suspend fun <T> get(url: String, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): T =
        requestFlow(url, "GET", null, headers, cache, type).first()

    suspend fun <T> post(url: String, params: Map<String, Any?>, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): T =
        requestFlow(url, "POST", params, headers, cache, type).first()

    /** A POST body: the params with the ones every request carries. */
    fun prepareRequestBody(params: Map<String, Any?>): Map<String, Any?> = withRequiredParams(params)

    fun onRequestFailed(url: String, error: Throwable) = common.Logger.logError(error, "Request failed: $url")

    private suspend fun call(url: String, method: String, json: String?): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(request(url, method, json, emptyMap()), Any::class.java))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    private suspend fun send(builder: Request.Builder): NetworkResult<Any?> = try {
        NetworkResult.Success(objectMapper().readValue(execute(builder), Any::class.java))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e, (e as? HttpException)?.code)
    }

    /**
     * A request to the event's node: the body (for a POST) as JSON, the extra headers; with cache,
     * the answer is stored under the URL and the body's hash (0 without a body).
     */
    suspend fun request(
        method: String,
        path: String,
        body: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = emptyMap<String, String>(),
        cache: Boolean = false
    ): String {
        val headers = additionalHeaders.orEmpty().entries.associate { it.key.toString() to it.value.toString() }
        val answer = request(path, method, body?.let { objectMapper().writeValueAsString(it) }, headers)
        if (cache) database.dao().insertResponse(DBCachedResponse(path, event?.appEIDPID.orEmpty(), body?.hashCode() ?: 0, cachedPart(method, answer)))
        return answer
    }

    /**
     * What the responses table keeps of an answer: of an app script's {"response": ..., "events":
     * [...]}, the response part, which is what the readers of its row decode; else the answer.
     */
    fun cachedPart(method: String, answer: String): String {
        if (method != "POST") return answer
        val node = objectMapper().readTree(answer)
        return if (node.has("response")) objectMapper().writeValueAsString(node.get("response")) else answer
    }

    /** The params every data source is posted with, besides its own. */
    fun withRequiredParams(params: Map<String, Any?>): Map<String, Any?> =
        mapOf("platform" to "android", "env" to "native", "lang" to java.util.Locale.getDefault().toLanguageTag()) + params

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

/** A property that is made on first read unless it was set before. */
private fun <T> lazyVar(make: () -> T) = object : kotlin.properties.ReadWriteProperty<Any?, T> {
    @Volatile private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T {
        if (value === UNSET) synchronized(this) { if (value === UNSET) value = make() }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
        synchronized(this) { this.value = value }
    }
}

private val UNSET = Any()
