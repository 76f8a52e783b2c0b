/*
 * Models one bottom navigation entry read from JSON and keeps its badge count up to date.
 * initBadge converts the badge JSON into a DataSource, builds a SourceLoader for it, loads the
 * badge once and registers a local broadcast receiver so that each matching reload trigger loads
 * it again. Each load takes only the first value of a badge flow and passes position, count and
 * empty-badge flag to the listener. The flow comes from inline enum data, from a locally run
 * script action, or from a GET or POST request read through the response cache.
 * unregisterItemReload detaches the receiver that initBadge registered.
 */
package com.prirero.android.bottombar.data

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import common.Logger
import common.AppScopes
import common.ReflectionCache
import common.ContextProvider
import core.EventRepository
import androidx.localbroadcastmanager.content.LocalBroadcastManager
/**
 * Every JSON field has a default, so partial objects still deserialize; an item without "badge"
 * keeps badgeNode null and never loads a badge.
 */
data class BottomNavItem(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("img") val imgUrl: String = "",
    @JsonProperty("badge") val badgeNode: JsonNode? = null,
    @JsonProperty("actions") val actions: List<Map<String, Any>> = arrayListOf(),
) : Serializable {

    /**
     * Filled by initBadge from badgeNode; it stays null when the item has no badge node.
     */
    var ds: DataSource? = null

    /**
     * Transient, so it is not serialized and is null on any instance restored from Java
     * serialization.
     */
    @Transient
    var drawable: Drawable? = null

    /**
     * Sent back with every badge so the listener knows which item to update; each item reports 0
     * until it is assigned.
     */
    var position: Int = 0

    /**
     * Stored only by initBadge; while it is null, loaded badges are dropped.
     */
    private var listener: OnBottomNavigationItemReload? = null

    private var sourceLoader: SourceLoader? = null

    /**
     * Transient receiver that turns each reload broadcast into a new badge load.
     */
    @Transient
    private val badgesReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
        }
    }

    /**
     * The filter is built from the data source's reload triggers, so only those broadcasts reach
     * badgesReceiver.
     */
    private fun registerItemReload(reloadTriggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(ContextProvider.instance.getContext()).registerReceiver(
            badgesReceiver,
            AppReloadFilter(reloadTriggers)
        )
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(ContextProvider.instance.getContext()).unregisterReceiver(badgesReceiver)
    }

    /**
     * Order matters: sourceLoader has to be set before updateBadgeFromDs, because a null loader
     * makes the load do nothing.
     */
    fun initBadge(listener: OnBottomNavigationItemReload) {

        // With no badge node, no listener, loader or receiver is set up.
        if (badgeNode == null) {
            return
        }

        this.listener = listener
        ds = ObjectMapperFactory.getMapper().convertValue(badgeNode, DataSource::class.java)
        ds?.also { dataSource ->
            sourceLoader = SourceLoader.forDataSource(dataSource, id)
            // The first load happens at once, and the receiver registered next covers later
            // reloads.
            updateBadgeFromDs()
            registerItemReload(dataSource.reloadTriggers)
        }
    }

    /**
     * Runs asynchronously in the shared scope. An empty flow, a null flow or a null first value
     * means the listener is not called.
     */
    fun updateBadgeFromDs() {
        AppScopes.scope.launch {
            sourceLoader
                ?.let { loader ->
                    loader.loadBadgeFlow()
                }?.firstOrNull()
                ?.also { badge ->
                    listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
                }
        }
    }

    /**
     * Chooses how the badge is obtained: enum data is returned directly, a script result is used
     * if one runs locally, and otherwise a request URL and method are built and turned into a
     * cached or uncached flow. Errors thrown while building the URL or choosing the method come
     * from this call itself, not from collecting the flow.
     */
    @Suppress("Detekt.TooGenericExceptionCaught")
    private fun SourceLoader.loadBadgeFlow(cache: Boolean = true): Flow<Badge?>? {
        // Enum
        if (DataSource.Type.Enum == dataSource.sourceType) {
            val typeRef = object : TypeReference<Badge>() {}
            // Enum badges are converted straight from dataSource.source, before any event check,
            // so they load even when the repository has no event.
            return flow<Badge> {
                emit(
                    ObjectMapperFactory.getMapper().convertValue(
                        dataSource.source,
                        typeRef
                    )
                )
            }.flowOn(dispatcher)
        }

        // With no current event, no request can be built, and the empty flow leaves the badge
        // unchanged.
        val prireRoEvent = repository.event ?: return emptyFlow()

        // Check if loadable locally :
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            val executor = localAppScriptExecutor
            val action = AppScriptInfo(getRenderedString(dataSource.jsPath), getRenderedParams())
            val scriptEvent = executor.repository.event
            // Local execution needs an event on the executor's repository and local execution
            // turned on. Only a MorselVisibility path yields a result; other types, unknown paths,
            // failures and results that are not a Badge all give null and fall through to the
            // request.
            val scriptResult = if (scriptEvent != null && executor.configurationManager.isLocalExecutionEnabled()) {
                NavigationActionType.from(action.path)?.let { type ->
                    runCatching {
                        when (type) {
                            NavigationActionType.MorselVisibility -> MorselVisibilityAction.handleSourceLoad(
                                scriptEvent,
                                action,
                                executor.trHelper,
                                executor.configurationManager
                            )
                            else -> return@let null
                        }
                    }.onFailure { e ->
                        Logger.log("Exception in executeSourceLoadLocally: $e")
                    }.getOrNull() as? Badge
                }
            } else {
                null
            }
            if (scriptResult != null) {
                // A local result is served as a one-value flow and no request is made.
                return flowOf(scriptResult)
            }
        }

        // Assigned exactly once in each branch of the when below.
        val dsUrl: String
        val dsMethod: String
        val dsHeaders = getRenderedHeaders()
        val dsParams: Map<String, Any>?

        when (dataSource.sourceType) {
            // Reached only when no local script result was available; the badge is then fetched by
            // POST.
            DataSource.Type.JavaScript -> {
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                val scriptPath = getRenderedString(dataSource.jsPath)
                // The request URL builder is resolved and invoked reflectively; invocation errors are unwrapped
                dsUrl = try {
                    // The URL builder is looked up only once and stored in
                    // ReflectionCache.methodCache under a fixed key. It is then called statically
                    // with node URL, eid and rendered script path.
                    var method = ReflectionCache.methodCache[593682306]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (36026 - View.MeasureSpec.getSize(0)).toChar(),
                            32 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                            KeyEvent.normalizeMetaState(0) + 1889
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache[593682306] = method
                    }
                    (method as Method).invoke(null, nodeUrl, eid, scriptPath) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                dsMethod = "POST"
                // The rendered params become the POST body, before the required params are added.
                dsParams = getRenderedParams() as Map<String, Any>
            }

            DataSource.Type.Enum, null ->
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")

            else -> {
                // A lowercase method such as "get" becomes "GET". A missing method becomes "" and
                // ends in the unknown-method exception below.
                dsMethod = (dataSource.method ?: "").uppercase()
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                val siteUrl = try {
                    // Same cached reflective lookup as above, under its own key. It returns the
                    // site prefix for the node URL and eid.
                    var method = ReflectionCache.methodCache[1622425504]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (36026 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                            32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            1889 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                        ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                        ReflectionCache.methodCache[1622425504] = method
                    }
                    (method as Method).invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The request URL is the site prefix followed by the rendered sourceUrl, for
                // example prefix S and path /badge give S/badge.
                dsUrl = "$siteUrl${getRenderedString(dataSource.sourceUrl)}"
                // Without params, a POST from this branch sends only the required params.
                dsParams = null
            }
        }

        val repositoryInterface = repository

        return when (dsMethod) {
            "GET" -> {
                // The request runs in onStart before the cache is read. The cache flow then
                // re-emits whenever the stored row for this URL changes. GET rows use body key 0,
                // rows with null JSON are skipped, and distinctUntilChanged drops repeated rows.
                if (cache) {
                    val event = repositoryInterface.event
                    // With no event the app id is "", so lookups use the empty-id rows.
                    val appId = if (event != null) event.appEIDPID else ""
                    val typeRef = object : TypeReference<Badge>() {}
                    repositoryInterface.database.dao().getResponseFlow(dsUrl, 0, appId)
                        .distinctUntilChanged()
                        .mapNotNull { cacheContent -> cacheContent?.responseJson }
                        .map<String, Badge?> { json -> EventRepository.objectMapper().readValue(json, typeRef) }
                        .flowOn(repositoryInterface.dispatcher)
                        .onStart {
                            try {
                                repositoryInterface.request(
                                    "GET",
                                    dsUrl,
                                    additionalHeaders = dsHeaders,
                                    cache = cache
                                )
                            } catch (e: Exception) {
                                Logger.logError(e)
                                // With nothing cached, null is emitted so a first-value collector completes.
                                if (repositoryInterface.database.dao().getResponse(dsUrl, 0, appId) == null) {
                                    emit(null)
                                }
                            }
                        }
                } else {
                    // Without caching, one request gives one value. On any failure the first
                    // cached value is emitted instead, or null if nothing is stored.
                    val typeRef = object : TypeReference<Badge>() {}
                    flow<Badge?> {
                        val json = repositoryInterface.request(
                            "GET",
                            dsUrl,
                            additionalHeaders = dsHeaders,
                            cache = cache
                        )
                        emit(EventRepository.objectMapper().readValue(json, typeRef))
                    }.catch {
                        // Fall back to the cached response when the request fails
                        val event = repositoryInterface.event
                        val appId = if (event != null) event.appEIDPID else ""
                        val cachedTypeRef = object : TypeReference<Badge>() {}
                        emit(
                            repositoryInterface.database.dao().getResponseFlow(dsUrl, 0, appId)
                                .distinctUntilChanged()
                                .mapNotNull { cacheContent -> cacheContent?.responseJson }
                                .map { json -> EventRepository.objectMapper().readValue(json, cachedTypeRef) }
                                .flowOn(repositoryInterface.dispatcher)
                                .firstOrNull()
                        )
                    }.flowOn(repositoryInterface.dispatcher)
                }
            }

            "POST" -> {
                // The body's hashCode is the cache key, so identical bodies share one cached row
                // and different params use different rows.
                val bodyWithRequiredParams = repositoryInterface.withRequiredParams(dsParams ?: mapOf())
                val typeRef = object : TypeReference<Badge>() {}
                flow<Badge?> {
                    // A failed request becomes a null response, so the cached fallback below is
                    // used rather than an exception.
                    val response = runCatching {
                        repositoryInterface.request(
                            "POST",
                            dsUrl,
                            bodyWithRequiredParams,
                            dsHeaders,
                            cache
                        )
                    }.getOrNull()
                    // After a successful cached request, cache rows are streamed; with cache off
                    // the answer itself is emitted. After a failure one stored response is read,
                    // and nothing is emitted if none exists.
                    if (cache && response != null) {
                        val event = repositoryInterface.event
                        val appId = if (event != null) event.appEIDPID else ""
                        val cachedTypeRef = object : TypeReference<Badge>() {}
                        emitAll(
                            repositoryInterface.database.dao()
                                .getResponseFlow(dsUrl, bodyWithRequiredParams.hashCode(), appId)
                                .distinctUntilChanged()
                                .mapNotNull { cacheContent -> cacheContent?.responseJson }
                                .map { json -> EventRepository.objectMapper().readValue(json, cachedTypeRef) }
                                .flowOn(repositoryInterface.dispatcher)
                        )
                        return@flow
                    }
                    if (response != null) {
                        // The raw response goes through EventRepository.cachedPart before it is
                        // parsed.
                        emit(EventRepository.objectMapper().readValue(EventRepository.cachedPart("POST", response), typeRef))
                        return@flow
                    }
                    val event = repositoryInterface.event
                    val appId = if (event != null) event.appEIDPID else ""
                    // With no stored response the flow finishes empty, and updateBadgeFromDs gets
                    // null and does not call the listener.
                    val cachedResponse = repositoryInterface.database.dao()
                        .getResponse(dsUrl, bodyWithRequiredParams.hashCode(), appId) ?: return@flow
                    emit(EventRepository.objectMapper().readValue(cachedResponse.responseJson, typeRef))
                }
            }

            else -> throw IllegalStateException("Unknown method type for: $docId")
        }
    }

    companion object {
        /**
         * Fixed serial version, so serialized items stay readable while the class shape is
         * compatible.
         */
        private const val serialVersionUID = 8035436846343222708L
    }

    /**
     * Receives the item position, the badge count and whether an empty badge should still be
     * shown.
     */
    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }
}
