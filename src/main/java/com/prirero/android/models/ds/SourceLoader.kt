/*
 * Turns one DataSource into a Flow of typed data. load picks a path by source type: an Enum source
 * converts its params with Jackson, while other sources need a current event from the repository
 * and otherwise give an empty flow. A JavaScript source may first be answered locally by a
 * navigation action. If it is not, JavaScript and URL sources build their address through a static
 * method found by reflection, then go to the repository as a POST or a GET. Paths, headers and
 * params all pass through TemplateRenderer with the same renderValues, and eidParamOverride is
 * laid over the params on every later render.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

import common.AppDependencies
import common.IdlingResourceHelper
import common.Logger
import core.ConfigurationManager
import core.EventRepository
import shared.DefaultDelayedPreloadManager
import shared.DelayedPreloadManager
import common.ReflectionCache
import o.TemplateRenderer

/**
 * Holds one source and its collaborators; each dependency has a default taken from
 * AppDependencies, so a caller can pass its own scope, repository or dispatcher instead.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = AppDependencies.applicationScope(),
    val repository: EventRepository = AppDependencies.repository(),
    val configurationManager: ConfigurationManager = AppDependencies.configurationManager(),
    val localAppScriptExecutor: LocalAppScriptsExecutor = AppDependencies.localAppScriptsExecutor(),
    val espressoIdlingResource: IdlingResourceHelper = AppDependencies.espressoIdlingResource(),
    val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Inline and reified so that T reaches Jackson's type reference and the repository calls; only
     * the home delay suspends the caller, and it does so before any flow is returned.
     */
    suspend inline fun <reified T> load(isHome: Boolean, cache: Boolean = true): Flow<T> {
        // Only the home module waits, and only when the preload manager enables it; the delay
        // length comes from configuration.
        if (isHome && delayedPreloadManager.isPreloadDelayEnabled()) {
            // Postpone loading of the home module
            delay(configurationManager.preloadDelayMillis())
        }

        // Enum sources need no current event and no network: on each collection params are
        // converted to T with a new mapper, on the given dispatcher through flowOn.
        if (DataSource.Type.Enum == dataSource.sourceType) {
            val typeReference = jacksonTypeRef<T>()
            return flow {
                emit(jacksonObjectMapper().convertValue(dataSource.params, typeReference))
            }.flowOn(dispatcher)
        }

        // Without a current event no address can be built, so non-enum sources give a flow that
        // completes without emitting.
        if (!repository.hasCurrentEvent()) return emptyFlow()

        val prireRoEvent = repository.currentEvent()

        // Execute local app scripts operations if applicable
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            // Path and params are rendered here, and rendered again below if the local route gives
            // nothing.
            val appScriptInfo = AppScriptInfo(getRenderedString(dataSource.jsPath), getRenderedParams())
            // The local route runs only when the executor's own repository has an event and its
            // configuration enables local app scripts.
            val localResult = if (localAppScriptExecutor.repository.hasCurrentEvent() &&
                localAppScriptExecutor.configurationManager.isLocalAppScriptsEnabled()
            ) {
                // A path that maps to no NavigationActionType, or any action other than
                // MorselVisibility, gives null and falls through to the remote call.
                NavigationActionType.from(appScriptInfo.path)?.let { actionType ->
                    runCatching {
                        when (actionType) {
                            NavigationActionType.MorselVisibility -> MorselVisibilityAction.handleSourceLoad(
                                localAppScriptExecutor.repository.currentEvent(),
                                appScriptInfo,
                                localAppScriptExecutor.trHelper,
                                localAppScriptExecutor.configurationManager
                            )
                            else -> null
                        }
                    }.getOrElse {
                        // A failing handler is logged and treated like no local result, so the
                        // remote call still runs; a result that is not a T also becomes null
                        // through the safe cast.
                        Logger.logError("Exception in executeSourceLoadLocally: $it")
                        null
                    } as? T
                }
            } else {
                null
            }
            // A non-null local result is emitted once and ends load, with no headers rendered and
            // no request made.
            localResult?.let { return flowOf(it) }
        }

        val headers = getRenderedHeaders()

        // Initialize URL and method based on dataSource.sourceType
        val (url: String, params: Map<String, Any?>?, method: String) = when (dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                val jsPath = getRenderedString(dataSource.jsPath)
                // The URL builder is looked up by reflection and cached
                val appScriptUrl = try {
                    // The Method is looked up once per cache key, stored in ReflectionCache and
                    // reused after that; it is invoked with a null receiver, so it must be static.
                    val appScriptUrlMethod = (ReflectionCache.methodCache[593682306]
                        ?: (ReflectionCache.loadClass(36026.toChar(), 32, 1889) as Class<*>)
                            .getMethod("native_onBookmarkMouseUpEvent", String::class.java, String::class.java, String::class.java)
                            .also { ReflectionCache.methodCache[593682306] = it }) as Method
                    // Takes the node URL, the event id and the rendered script path, and returns
                    // the address that is posted to.
                    appScriptUrlMethod.invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    // Rethrows the cause of the invocation wrapper, so callers see the method's
                    // own exception.
                    throw e.cause ?: e
                }
                Triple(
                    appScriptUrl,
                    getRenderedParams(),
                    "POST"
                )
            }
            DataSource.Type.URL -> {
                // A null method becomes empty and then hits the unknown-method error below;
                // uppercasing lets "get" match GET.
                val httpMethod = dataSource.method.orEmpty().uppercase()
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                // The URL builder is looked up by reflection and cached
                val nodeApiUrl = try {
                    // Same cache pattern with its own key, for the two-argument URL method.
                    val nodeApiUrlMethod = (ReflectionCache.methodCache[1622425504]
                        ?: (ReflectionCache.loadClass(36026.toChar(), 32, 1889) as Class<*>)
                            .getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                            .also { ReflectionCache.methodCache[1622425504] = it }) as Method
                    nodeApiUrlMethod.invoke(null, nodeUrl, eid) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The rendered sourceUrl is appended to the base address; URL sources send no
                // params, so a POST from one posts an empty map.
                Triple(
                    nodeApiUrl + getRenderedString(dataSource.sourceUrl),
                    null,
                    httpMethod
                )
            }
            else -> throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
        }

        // Handle GET and POST flows
        return when (method) {
            "GET" -> repository.getDataFlow<T>(url, headers, cache)
            "POST" -> repository.postDataFlow<T>(url, params.orEmpty(), headers, cache)
            else -> throw IllegalStateException("Unknown method type for: $docId")
        }
    }

    /**
     * Each call reads renderValues as it is at that moment, so a change to it shows up in the next
     * load.
     */
    fun getRenderedString(value: String?): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * Keys and values are both rendered; if two keys render to the same text, the later entry
     * wins.
     */
    fun getRenderedHeaders(): Map<String, String> = HashMap<String, String>().apply {
        dataSource.sourceHeaders.orEmpty().forEach { (key, value) ->
            set(TemplateRenderer.render(key, renderValues), TemplateRenderer.render(value, renderValues))
        }
    }

    /**
     * Override entries replace source params that have the same key, because the right-hand map
     * wins in plus; rendering happens after the merge.
     */
    fun getRenderedParams(): Map<String, Any?> =
        TemplateRenderer.renderMap(dataSource.params.orEmpty() + eidParamOverride, renderValues)

    /** Params put over the source's own for the next loads (a details screen's "search"). */
    var eidParamOverride: Map<String, Any> = emptyMap()

    /** The templates the source's rows are read with. */
    val keys: Map<String, Any> get() = dataSource.keys.orEmpty()

    /** One answer of a list source, as its rows. */
    suspend fun loadAsDataSourceData(): DataSourceData = DataSourceData(load<List<Map<String, Any>>>(isHome = false).first())

    /** A list source's answer. */
    class DataSourceData(val rows: List<Map<String, Any>>)

    /**
     * Recomputed on every read; the JvmName gives Java callers a getter named renderedHeaders.
     */
    @get:JvmName("renderedHeaders")
    val renderedHeaders: Map<String, String> get() = getRenderedHeaders()

    @get:JvmName("renderedParams")
    val renderedParams: Map<String, Any?> get() = getRenderedParams()

    /** An enum source's data: its params converted to T. */
    fun <T> loadEnum(type: com.fasterxml.jackson.core.type.TypeReference<T>): T =
        com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().convertValue(dataSource.params, type)

    /**
     * Starts a load on the shared scope and drops both items and errors, so its only effects are
     * those of the load itself; the caller is not told when it finishes.
     */
    fun reload(cache: Boolean = true) {
        scope.launch {
            load<Any>(isHome = false, cache = cache).catch { }.collect()
        }
    }

    companion object {
        /**
         * Builds a loader with every default dependency; JvmOverloads lets Java callers pass just
         * the source.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader = SourceLoader(dataSource, docId)
    }

}
