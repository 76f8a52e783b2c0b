/*
 * Renders a banner row as a ViewFlipper of images whose URLs and tap targets come from the first
 * record of the row's data source. bindRow starts a coroutine that builds a flow for the source
 * (an enum load, a local script, or a GET or POST request whose URL comes from reflectively
 * resolved builders), takes its first emission and renders the "images" template into a URL list.
 * populateProperties pairs the raw image entries with the rendered URLs and per-image "on_tap"
 * maps in the shared properties map. renderRows turns that map into views, and the click listeners
 * read it again at tap time. Each render clears the map and the flipper's children before
 * refilling them.
 */
package app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.AppScopes
import common.DisplayUnits
import common.Logger
import common.ReflectionCache
import core.AppContext
import o.TemplateRenderer

/**
 * A row inflater whose item view must be a ViewFlipper, because bindRow casts it without checking.
 */
@Deprecated("")
class BannerRowRenderer : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>() {
    /**
     * Holds one image's rendered URL and its optional tap payload, filled by index in
     * populateProperties.
     */
    inner class ImageProperties {
        var imageUrl: String? = null
        var onTap: Map<String, Any?>? = null
    }

    /**
     * The flipper of the most recently bound row; it is replaced on every bindRow call.
     */
    private var flipper: ViewFlipper? = null

    /**
     * Keyed by the raw "images" entry. mutableMapOf keeps insertion order, so the flipper shows
     * images in source order. A duplicate entry overwrites the earlier value but keeps its first
     * position.
     */
    private val properties: MutableMap<String, ImageProperties> =
        mutableMapOf()

    override fun bindRow(holder: BaseRowInflater.RowHolder?, renderValues: BaseRowInfo?) {
        super.bindRow(holder, renderValues)
        // Both holder and renderValues are required non-null here; a null throws before any
        // rendering starts.
        flipper = holder!!.itemView as ViewFlipper
        AppScopes.scope.launch {
            renderRows(holder, renderValues!!)
        }
    }

    private suspend fun renderRows(holder: BaseRowInflater.RowHolder, renderValues: BaseRowInfo) {
        val loader = renderableDoc!!.sourceLoader ?: return
        // catch with an empty handler turns any load failure into no emission, so firstOrNull
        // yields null and the row stays as it was. For the cached GET path, a null stored response
        // also ends rendering here.
        val list = buildFlow(loader).catch { }.firstOrNull() as List<Map<String, Any?>>?
            ?: return
        // Only the first row is used; an empty source renders nothing.
        val firstValue = list.firstOrNull() ?: return
        val mustacheTemplates = renderableDoc!!.mustacheTemplates
        val imageUrls = firstValue["images"] as? List<String>
        // The raw list is written into rawData first so that the "images" template can reference
        // it when it is rendered on the next line.
        renderValues.rawData["images"] = imageUrls
        val rendered = TemplateRenderer.render(mustacheTemplates["images"] as String?, renderValues.rawData)
        val jsonMappper = ObjectMapperFactory.create()
        // The rendered template must be a JSON array of strings. Its entries are matched by
        // position to the raw entries, so the raw entry at index 2 gets the URL at index 2.
        val urls = jsonMappper.readValue(rendered, object : TypeReference<List<String>>() {})
        // Clearing both before refilling keeps the map and the flipper's children in step;
        // listeners from an earlier render that look up a removed key find nothing and do nothing.
        properties.clear()
        flipper!!.removeAllViews()
        populateProperties(imageUrls, urls, firstValue)
        val pixels = DisplayUnits.dpToPx((renderableDoc as RowNavDoc).rowHeight).toInt()
        // A rowHeight that converts to 0 or fewer pixels, for example an unset height of 0 dp,
        // falls back to MATCH_PARENT.
        val rowHeight = if (pixels > 0) pixels else ViewGroup.LayoutParams.MATCH_PARENT
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        for (key in properties.keys) {
            val prop = properties[key]!!
            // populateProperties only stores entries with a URL, so this skip only matters if the
            // map is changed elsewhere.
            if (prop.imageUrl == null) continue
            val imageView = ImageView(holder.itemView.context)
            imageView.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val bitmap = prop.imageUrl
            bindImage(bitmap, imageView, renderValues, "")
            flipper!!.addView(imageView, layoutParams)
            if (prop.onTap != null) {
                // The key is stored on the view so the listener resolves the current properties
                // entry at tap time rather than capturing one.
                imageView.tag = key
                imageView.setOnClickListener { it: View ->
                    val key = it.tag as String
                    val prop = properties[key]
                    if (prop != null && prop.onTap != null) {
                        val imageRenderer = RenderValues(prop.onTap)
                        // Every nav event spec fires once per tap, each with its target rendered
                        // against this image's on_tap map and sent as a local broadcast.
                        for (navEvent in renderableDoc!!.navEventSpecs) {
                            val target = TemplateRenderer.render(
                                navEvent.target,
                                imageRenderer
                            )
                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                            intent.putExtra("target", target)
                            LocalBroadcastManager.getInstance(AppContext.get() as Context).sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }

    private suspend fun buildFlow(loader: SourceLoader): Flow<*> {
        // useCache is fixed to true, so GET sources take the database-backed branch of
        // buildGetFlow.
        val useCache = true
        val api = loader.repository
        // Enum sources load directly on the loader's dispatcher, without needing an initialized
        // event or a URL.
        return if (loader.dataSource.sourceType == DataSource.Type.Enum) {
            val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
            flow { emit(loader.loadEnum(typeReference)) }.flowOn(
                loader.dispatcher
            )
        } else if (!api.isEventInitialized) {
            // Without an initialized event, the flow completes with no value, so renderRows finds
            // nothing to show.
            emptyFlow<Any>()
        } else {
            val event = api.event
            val isForJsPath =
                loader.dataSource.sourceType == DataSource.Type.JavaScript
            // JavaScript sources first try a local script run. Only a null result falls through to
            // the network POST built below.
            if (isForJsPath) {
                val scriptExecutor = loader.localAppScriptExecutor
                val jSBody = loader.getRenderedString(loader.dataSource.jsPath)
                val renderedParams = loader.renderedParams
                val result = runLocalAppScript(
                    scriptExecutor,
                    AppScriptInfo(jSBody, renderedParams)
                )
                if (result != null) {
                    return flowOf(result)
                }
            }
            val renderedHeaders = loader.renderedHeaders
            val rawMethod = requestTarget(
                event!!,
                loader
            )
            // The method string comes from requestTarget. JavaScript sources always give "POST";
            // other sources give the data source's method uppercased, so a missing method becomes
            // "" and reaches the exception.
            when (rawMethod.first) {
                "GET" -> buildGetFlow(loader, rawMethod.second, renderedHeaders, useCache)
                "POST" -> buildPostFlow(
                    loader,
                    rawMethod.second,
                    rawMethod.third,
                    renderedHeaders,
                    useCache
                )
                else -> throw IllegalStateException("Unknown method type for: ${loader.docId}")
            }
        }
    }

    private fun buildGetFlow(
        loader: SourceLoader,
        url: String,
        renderedHeaders: Map<String, String>,
        useCache: Boolean
    ): Flow<*> {
        val api = loader.repository
        return if (useCache) {
            // The stored response is looked up by URL and by the event's appEIDPID, or by "" when
            // no event is set.
            val appEIDPID = if (api.isEventInitialized) api.event!!.appEIDPID else ""
            val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
            // Emits the stored response and refreshes it when collection starts.
            api.database.dao().getResponseFlow(url, 0, appEIDPID)
                .distinctUntilChanged()
                .map { it?.responseJson }
                .map { response -> response?.let { ObjectMapperFactory.create().readValue(it, typeReference) } }
                .flowOn(api.dispatcher)
                .onStart { api.refresh(url, renderedHeaders, useCache) }
        } else {
            val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
            // Without the cache, one request is made per collection, and a failure is passed to
            // onRequestFailed instead of reaching renderRows.
            flow { emit(api.get(url, renderedHeaders, useCache, typeReference)) }
                .catch { api.onRequestFailed(url, it) }
                .flowOn(api.dispatcher)
        }
    }

    private fun buildPostFlow(
        loader: SourceLoader,
        url: String,
        postParams: Map<String, Any?>?,
        headers: Map<String, String>,
        useCache: Boolean
    ): Flow<*> {
        val api = loader.repository
        // Null params are sent as an empty map so a body is always prepared.
        val body = api.prepareRequestBody(postParams ?: emptyMap())
        val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
        // Unlike the GET path, failures here are not caught inside the flow; the catch in
        // renderRows absorbs them.
        return flow { emit(api.post(url, body, headers, useCache, typeReference)) }
    }

    private fun requestTarget(
        api: PrireRoEvent,
        loader: SourceLoader
    ): Triple<String, String, Map<String, Any?>?> {
        val fileId = api.nodeUrl
        val appId = api.eid
        // The URL builders are resolved reflectively; each lookup is cached by its key.
        return when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                val url = try {
                    // The builder is fetched from ReflectionCache.methodCache under a fixed key.
                    // On a miss, it is looked up by name with three String parameters and stored
                    // under that key, so later calls skip the lookup.
                    val method = (ReflectionCache.methodCache[593682306]
                        ?: (ReflectionCache.resolveClass(
                            (36026 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            (Process.myTid() shr 22) + 32,
                            1889 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        ).also { ReflectionCache.methodCache[593682306] = it }) as Method
                    // The builder is static, hence the null receiver, and gets the event's
                    // nodeUrl, eid and rendered jsPath.
                    method.invoke(null, fileId, appId, jsPath) as String
                } catch (e: Throwable) {
                    // Reflective invoke wraps the builder's own exception, so its cause is
                    // rethrown to expose the real failure.
                    throw e.cause ?: e
                }
                Triple(
                    "POST",
                    url,
                    loader.renderedParams
                )
            }
            null -> throw IllegalStateException(
                "Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}"
            )
            else -> {
                val rawMethod = loader.dataSource.method ?: ""
                // For example, a stored method of "get" becomes "GET", which buildFlow routes to
                // buildGetFlow.
                val method = rawMethod.uppercase()
                val baseUrl = try {
                    val urlMethod = (ReflectionCache.methodCache[1622425504]
                        ?: (ReflectionCache.resolveClass(
                            (36026 - (Process.myPid() shr 22)).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 32,
                            1889 - (ViewConfiguration.getScrollBarSize() shr 8)
                        ) as Class<*>).getMethod(
                            "effectTypeIsVoIP",
                            String::class.java,
                            String::class.java
                        ).also { ReflectionCache.methodCache[1622425504] = it }) as Method
                    urlMethod.invoke(null, fileId, appId) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                Triple(
                    method,
                    baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl),
                    null
                )
            }
        }
    }

    private fun runLocalAppScript(
        scriptExecutor: LocalAppScriptsExecutor,
        appScriptInfo: AppScriptInfo
    ): List<Map<String, Any?>>? {
        // A local run needs both an initialized event and the configuration flag; otherwise the
        // caller falls back to the network.
        val canRunLocally = scriptExecutor.repository.isEventInitialized &&
            scriptExecutor.configurationManager.isLocalSourceLoadEnabled()
        if (!canRunLocally) return null
        // Only paths that map to a NavigationActionType are considered, and of those only
        // MorselVisibility is run.
        val actionType = NavigationActionType.from(appScriptInfo.path) ?: return null
        val result = runCatching {
            when (actionType) {
                NavigationActionType.MorselVisibility -> {
                    val navigationAction: NavigationAction = MorselVisibilityAction
                    navigationAction.handleSourceLoad(
                        scriptExecutor.repository.event!!,
                        appScriptInfo,
                        scriptExecutor.trHelper,
                        scriptExecutor.configurationManager
                    )
                }
                else -> return null
            }
        }

        val error = result.exceptionOrNull()
        val action = if (error != null) {
            // Script failures are logged and reported as null so that buildFlow makes the network
            // request instead.
            Logger.log("Exception in executeSourceLoadLocally: $error")
            null
        } else {
            result.getOrNull()
        }
        // A result that is not a list is also treated as null.
        return action as? List<Map<String, Any?>>
    }

    private fun populateProperties(
        imageIds: List<String>?,
        imageUrls: List<String>?,
        values: Map<String, Any?>
    ) {
        // Both lists are required; if either is missing, properties stays empty and the flipper
        // gets no images.
        if (imageIds == null || imageUrls == null) return
        val onTap = values["on_tap"] as List<Map<String, Any?>>?
        for (i in imageIds.indices) {
            val prop = ImageProperties()
            if (i < imageUrls.size) {
                prop.imageUrl = imageUrls[i]
            }
            if (onTap != null && i < onTap.size) {
                prop.onTap = onTap[i]
            }
            if (prop.imageUrl != null) {
                properties[imageIds[i]] = prop
            }
        }
    }

    companion object
}
