/*
 * Runs named app scripts by posting their parameters to a node URL and applying the events that
 * come back. The executeAppScript overloads launch executeAppScriptFlow in the injected scope and
 * collect it. The flow takes a local result from localAppScriptsExecutor when there is one;
 * otherwise it builds the URL, posts plain or multipart parameters through the repository and
 * emits the response map. Each emitted map goes through handleEvents, which forwards its "events"
 * list to AppEvents, merges several "steps" events into one and starts a further script for
 * "openDocument". The on-load and on-show entry points fetch event lists from other URLs and pass
 * each map in the answer to handleEvents.
 */
package com.prirero.android.appscripts

import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.AppContextHolder
import common.AppDependencies
import common.AppEvents
import common.Logger
import common.FilePathResolver
import common.IdlingResourceHelper
import common.ReflectionCache
import core.EventRepository
import common.SessionInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import java.lang.reflect.Method
import java.net.URLConnection
import java.util.Locale
import java.util.TimeZone

/**
 * Every constructor argument except localAppScriptsExecutor has a default from AppDependencies or
 * Dispatchers, so that one must always be passed; dispatcher is where the script flow runs and
 * where params are serialized.
 */
class AppScriptsExecutor(
    val repository: EventRepository = AppDependencies.metadataSource(),
    val espressoIdlingResource: IdlingResourceHelper = AppDependencies.idlingResource(),
    val scope: CoroutineScope = AppDependencies.appScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val localAppScriptsExecutor: LocalAppScriptsExecutor
) {

    fun executeAppScript(
        jsSourceName: String,
        params: Map<String, Any?> = emptyMap(),
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null
    ) {
        // The launch returns at once, so the caller sees the outcome only through the callbacks;
        // collect() with no action just drives the flow so that its catch and onEach steps run.
        scope.launch {
            executeAppScriptFlow<Any?>(
                AppScriptInfo(path = jsSourceName, params = params),
                successCallback,
                errorCallback
            )
                .collect()
        }
    }

    /**
     * Runs the script described by [appScriptInfo], using the locally available result when there is one.
     *
     * @param successCallback invoked for each successful result.
     * @param errorCallback will be executed only if there was an error during source execution or during API call.
     */
    fun executeAppScript(
        appScriptInfo: AppScriptInfo,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null
    ) {
        scope.launch {
            executeAppScriptFlow<Any?>(
                appScriptInfo,
                successCallback,
                errorCallback
            )
                .collect()
        }
    }

    /**
     * Must be inline with a reified T so that the anonymous TypeReference below keeps the caller's
     * real T at runtime; convertValue then turns the response map into that type, and for T = Any?
     * it stays a map.
     */
    inline fun <reified T> executeAppScriptFlow(
        appScriptInfo: AppScriptInfo,
        noinline successCallback: (() -> Unit)? = null,
        noinline errorCallback: ((Throwable) -> Unit)? = null
    ): Flow<T> {
        val typeRef = object : TypeReference<T>() {}

        // A local result goes through the same handling as the node's answer: its events run,
        // the callbacks are called and it is converted to T.
        return (localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)?.let { flowOf(it) } ?: flow<Map<String, Any?>> {
                // The remote branch reads the event through AppDependencies.metadataSource()
                // instead of the injected repository, and it does so only when the flow is
                // collected, because flow {} is cold.
                val event = AppDependencies.metadataSource().prireRoEvent
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // A bare "openDocument" becomes "actions/open-document"; any other path is sent as
                // given.
                val path = fixOpenDocumentPath(appScriptInfo.path)
                // The request URL comes from a method resolved by reflection and cached under a fixed key.
                val url: String = try {
                    // The three strings are passed in this order to the three String parameters of
                    // the resolved static method, which is invoked with a null receiver.
                    val arguments = arrayOf<Any?>(nodeUrl, eid, path)
                    var method = ReflectionCache.cache[593682306]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 36025).toChar(),
                            31 - TextUtils.indexOf("", '0', 0, 0),
                            -16775327 - Color.rgb(0, 0, 0)
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.cache[593682306] = method
                    }
                    (method as Method).invoke(null, *arguments) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps the target's own exception in InvocationTargetException;
                    // rethrowing the cause hands the real error to the catch step below, which
                    // logs it and calls errorCallback.
                    throw e.cause ?: e
                }
                // postType picks the request shape: the two multipart kinds upload files plus a
                // JSON "params" part, and every other kind posts listParams, or params when
                // listParams is null.
                val callResult: NetworkResult<Any?> = when (appScriptInfo.postType) {
                    AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST -> {
                        val mediaParams =
                            postFeedImageOrVideoMultipart((appScriptInfo.params ?: emptyMap()) as Map<String, Any>)
                        // Only the multipart uploads are wrapped in the repository's ioDispatcher;
                        // the plain post is called straight from the flow's dispatcher.
                        withContext(repository.ioDispatcher) {
                            repository.postUploadPartsAppScript(
                                url,
                                mediaParams.first,
                                mediaParams.second
                            )
                        }
                    }
                    AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
                        val mediaParams =
                            postNoteImagesMultipart((appScriptInfo.params ?: emptyMap()) as Map<String, Any>)

                        withContext(repository.ioDispatcher) {
                            repository.postUploadPartsAppScript(
                                url,
                                mediaParams.first,
                                mediaParams.second
                            )
                        }
                    }
                    else -> {
                        repository.postAppScript(
                            url,
                            appScriptInfo.listParams ?: appScriptInfo.params ?: emptyMap<String, Any?>()
                        )
                    }
                }
                // Success emits exactly one map and Error throws into catch; a result that is
                // neither emits nothing, so the flow ends without calling either callback.
                if (callResult is NetworkResult.Success) {
                    // Data that is not a map fails this cast with ClassCastException, which the
                    // catch step handles like any other error.
                    emit(callResult.data as Map<String, Any?>)
                }
                if (callResult is NetworkResult.Error) {
                    throw callResult.exception
                }
            })
                .catch {
                    // catch only sees failures from the steps above it, meaning the local lookup
                    // and the network call; an exception thrown later in handleEvents,
                    // successCallback or convertValue is not caught here. After catch the flow
                    // completes empty.
                    Logger.log(it)
                    errorCallback?.invoke(it)
                    espressoIdlingResource.decrement()
                }.onEach {
                    // Events are applied before successCallback, so by the time the callback runs,
                    // any UI events from the answer have already been sent.
                    handleEvents(it)
                    successCallback?.invoke()
                }
                .mapNotNull { it }
                .map {
                    // Jackson converts the map through the captured TypeReference; a map whose
                    // fields do not fit T throws here, outside the catch above.
                    EventRepository.objectMapper().convertValue(it, typeRef)
                }.onEach {
                    // decrement runs once per converted value and catch decrements once per
                    // failure, so a run with one result, or one error, decrements once. flowOn
                    // makes all of the steps above, callbacks included, run on dispatcher (IO by
                    // default), not on the caller's thread.
                    espressoIdlingResource.decrement()
                }.flowOn(dispatcher)
    }

    /**
     * Each shorter overload forwards to a full one, passing null for missing callbacks and an
     * empty map for missing params.
     */
    fun executeAppScript(
        jsSourceName: String,
        params: Map<String, Any?>,
        successCallback: (() -> Unit)?
    ) {
        executeAppScript(jsSourceName, params, successCallback, null)
    }

    fun executeAppScript(jsSourceName: String, params: Map<String, Any?>) {
        executeAppScript(jsSourceName, params, null, null)
    }

    fun executeAppScript(jsSourceName: String) {
        executeAppScript(jsSourceName, emptyMap(), null, null)
    }

    /**
     * @param successCallback invoked for each successful result.
     */
    fun executeAppScript(
        appScriptInfo: AppScriptInfo,
        successCallback: (() -> Unit)?
    ) {
        executeAppScript(appScriptInfo, successCallback, null)
    }

    fun executeAppScript(appScriptInfo: AppScriptInfo) {
        executeAppScript(appScriptInfo, null, null)
    }

    /**
     * toMutableMap copies only the top level, so mediaMeta is the very map stored under
     * "_media_meta" in params and in the caller's map; removing "thumbnail" from it changes the
     * JSON sent as params too.
     */
    suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val params = appScriptParams.toMutableMap()
        val mediaMeta = appScriptParams["_media_meta"] as MutableMap<String, Any>
        val multiPartList = mutableListOf<MultipartBody.Part>()

        if (mediaMeta.containsKey("data")) {
            val mediaFilePath = mediaMeta["data"] as String
            val file = File(mediaFilePath)
            // The type is guessed from the file name's extension, so a path such as clip.mp4 that
            // the map reports as video/mp4 takes the video branch and produces two parts, while
            // photo.jpg gives one "media" part.
            val contentType = URLConnection.getFileNameMap().getContentTypeFor(mediaFilePath)

            if (contentType.startsWith("video")) {
                params["_thumbnail_meta"] = mediaMeta["thumbnail"] as Map<String, Any>
                mediaMeta.remove("thumbnail")
                multiPartList += MultipartBody.Part.createFormData("media", file.name, file.asRequestBody(contentType.toMediaType()))
                multiPartList += MultipartBody.Part.createFormData(
                    "thumbnail",
                    File(((params["_thumbnail_meta"] as Map<String, Any>)["data"] as String).toString()).name,
                    File(((params["_thumbnail_meta"] as Map<String, Any>)["data"] as String).toString()).asRequestBody("image/jpeg".toMediaType())
                )
            } else {
                multiPartList += MultipartBody.Part.createFormData("media", file.name, file.asRequestBody(contentType.toMediaType()))
            }
        }

        // Without a "data" key in _media_meta, no file part is built and only the params part is
        // sent.
        return Pair(convertParamsToPart(params), multiPartList)
    }

    suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val params = appScriptParams.toMutableMap()
        // The note and its rich_text_body list must be present, or richTextImages is null and the
        // !! below throws; image maps are edited in place, and because the copy is shallow these
        // edits reach the serialized params.
        val note = appScriptParams["note"] as MutableMap<String, Any>?
        val richTextBody = note?.get("rich_text_body") as List<MutableMap<String, Any>>?
        val richTextImages = richTextBody?.filter { it["type"] == "image" }

        val multiPartList = mutableListOf<MultipartBody.Part>()

        richTextImages!!.forEach { image ->
            val imageData = image["image_data"] as Map<String, Any>?
            if (imageData != null) {
                // The part name and the image's media_key are the same string, which links the
                // JSON entry to its file part; a timestamp of 42 gives "media-42".
                val mediaKey = "media-${image["timestamp"]}"
                image["media_key"] = mediaKey
                image["content_type"] = imageData["content_type"] as String

                // image_data.data holds a URI string that FilePathResolver turns into a file path;
                // image_data is then dropped, so the JSON carries only media_key and content_type.
                val uri = Uri.parse(imageData["data"] as String?)
                val path = FilePathResolver.resolveFilePath(AppContextHolder.instance.context(), uri)
                val imageFile = File(path)

                val requestBody = imageFile.asRequestBody((imageData["content_type"] as String?)?.toMediaType())
                image.remove("image_data")
                multiPartList += MultipartBody.Part.createFormData(mediaKey, imageFile.name, requestBody)
            } else {
                val url = image["url"] as String
                // Images without image_data take their id from the first non-empty segment of the
                // url, so "/abc/img.png" gives "abc".
                image["id"] = url.split("/").filter { it.isNotEmpty() }[0]
            }
        }

        return Pair(convertParamsToPart(params), multiPartList)
    }

    suspend fun convertParamsToPart(appScriptParams: Map<String, Any>): MultipartBody.Part {
        // Serialization runs on dispatcher, and it runs after the multipart builders have finished
        // editing the maps, so the JSON reflects media_key, id and the removed fields.
        return withContext(dispatcher) {
            val params = ObjectMapperFactory.objectMapper.writeValueAsString(appScriptParams)
            MultipartBody.Part.createFormData(
                "params",
                params
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun handleEvents(responseJSON: Map<String, Any?>) {
        try {
            // A response without "events" does nothing; any cast failure inside is logged by the
            // catch below and swallowed, while events already sent stay sent.
            responseJSON["events"]?.run {
                var stepsHandled = false
                val dataEvents = (this as List<HashMap<String, Any?>>)
                // Steps are merged only when at least two "steps" events exist and at least two of
                // them have non-empty params. For example, three steps events, one with empty
                // params, give a list of two that is sent once as a single "steps" event, and the
                // loop then skips every steps event. With only one non-empty params, the value is
                // null and each steps event is sent on its own.
                val stepsEvents = dataEvents.filter { ((it["method"] as? String) ?: "") == "steps" }
                    .takeIf { list -> list.size > 1 }
                    ?.map { (it["params"] as? Map<String, Any?>) ?: emptyMap<String, Any?>() }
                    ?.filter { map -> map.isNotEmpty() }
                    ?.takeIf { list -> list.size > 1 }
                if (stepsEvents != null) {
                    Logger.log(stepsEvents.toString())
                    val data = mapOf(
                        "method" to "steps",
                        "params" to mapOf("list" to stepsEvents)
                    )
                    AppEvents.send(data)
                    stepsHandled = true
                }
                for (event in dataEvents) {
                    when (val method = (event["method"] as? String) ?: "") {
                        "openDocument" -> {
                            // The "openDocument" name is passed as the script path, which
                            // fixOpenDocumentPath maps to actions/open-document, and the event's
                            // params start a new, separately launched script run.
                            executeAppScript(
                                method,
                                (event["params"] as? Map<String, Any?>) ?: emptyMap()
                            )
                        }
                        "steps" -> {
                            if (!stepsHandled) AppEvents.send(event)
                        }
                        else -> AppEvents.send(event)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(e, "AppscriptsExecutor - handleDataEvents")
        }
    }

    @Suppress("ComplexMethod")
    fun executeOnLoadAppScripts() {
        // Nothing happens until the repository's event is initialized; unlike the script flow, a
        // failure in the reflective call here propagates to the caller.
        if (repository.isPrireRoEventInitialized) {
            val event = repository.prireRoEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL comes from a method resolved by reflection and cached under a fixed key.
            val encodedUri: String = try {
                val arguments = arrayOf<Any?>(nodeUrl, eid)
                var method = ReflectionCache.cache[1004151749]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (MotionEvent.axisFromString("") + 36027).toChar(),
                        31 - KeyEvent.getModifierMetaStateMask().toByte(),
                        1889 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>).getMethod("setIconSize", String::class.java, String::class.java)
                    ReflectionCache.cache[1004151749] = method
                }
                (method as Method).invoke(null, *arguments) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The resolved URL is fetched in the background, and every map in the answer is
            // applied through handleEvents.
            executeAppEventAppScripts(encodedUri)
        }
    }

    @Suppress("ComplexMethod")
    fun executeOnShowAppScripts() {
        // Same pattern as executeOnLoadAppScripts, except that the method is resolved and cached
        // under its own key.
        if (repository.isPrireRoEventInitialized) {
            val event = repository.prireRoEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL comes from a method resolved by reflection and cached under a fixed key.
            val encodedUri: String = try {
                val arguments = arrayOf<Any?>(nodeUrl, eid)
                var method = ReflectionCache.cache[821581597]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (36025 - TextUtils.indexOf("", '0')).toChar(),
                        31 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1889
                    ) as Class<*>).getMethod("onScreenBlur", String::class.java, String::class.java)
                    ReflectionCache.cache[821581597] = method
                }
                (method as Method).invoke(null, *arguments) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            executeAppEventAppScripts(encodedUri)
        }
    }

    private fun executeAppEventAppScripts(url: String) {
        // The query adds platform, env, the default time zone id, the locale's language tag and
        // the current session id, so a URL ending in /events gets
        // ?platform=android&env=native&timezone=…&lang=…&session_id=….
        scope.launch {
            val uriBuilder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .appendQueryParameter("timezone", TimeZone.getDefault().id)
                .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
                .appendQueryParameter("session_id", SessionInfo.current().sessionId)
            val callResult: NetworkResult<Any?> = repository.fetchEvents(uriBuilder.toString())
            // Each top-level value of the answer that is itself a map is treated as a separate
            // response with its own "events"; values that are not maps are ignored.
            if (callResult is NetworkResult.Success) {
                (callResult.data as Map<*, *>).forEach { v ->
                    if (v.value is Map<*, *>) handleEvents(v.value as Map<String, Any?>)
                }
            }
            if (callResult is NetworkResult.Error) {
                // Fetch errors are only logged; no callback exists on this path.
                Logger.log(callResult.exception)
            }
        }
    }

    fun fixOpenDocumentPath(path: String): String {
        if (path == "openDocument") return "actions/open-document"
        return path
    }

}
