/*
 * Turns JSON-backed row data into Android list-row views. A subclass is bound to a nav doc and a
 * row render type through init or setRenderInfo. It then inflates row layouts, fills a RowHolder's
 * text, badge and image views in bindRow, and styles them from the theme in applyTheme.
 * inflateInto and loadRow fetch one row's data in a coroutine: a fixed row for the "eventslist"
 * doc, otherwise the first value of a source flow built from the doc's SourceLoader. Those flows
 * pick a path by source type (an enum load, a local app-script answer, a database-backed GET
 * refreshed on start, or a POST), and renderRows reconciles a container's children with the
 * resulting rows.
 */
package app

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.R
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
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
import common.AppDependencies
import common.ContextHolder
import common.ReflectionCache
import common.RowInfoFactory
import common.ServiceLocator
import core.NavEventHandler
import o.ImageLoader
import o.RowColors
import java.lang.reflect.Method
import java.util.Locale

abstract class BaseRowInflater<H : BaseRowInflater.RowHolder, I: BaseRowInfo> private constructor(
        private val contrastModeHelper: ContrastModeHelper
) {
    /**
     * The no-argument constructor takes its ContrastModeHelper from ServiceLocator, so subclasses
     * need not pass one.
     */
    constructor() : this(ServiceLocator.getContrastModeHelper())

    /**
     * The row's own JSON node. It is replaced by inflateInto and loadRow and is also read and
     * written through themeDirectives, so both names hold the same value.
     */
    @JvmField
    var inputNode: JsonNode? = null

    /**
     * Set only by setRenderInfo; a null value makes every !! read of renderableDoc throw.
     */
    private var currentDoc: RenderableNavDoc? = null

    open val renderableDoc: RenderableNavDoc?
        get() = currentDoc

    /**
     * Set by setRenderInfo; inflateRowView and currentRow depend on it.
     */
    private var rowType: RowRenderType? = null

    protected val rowRenderType: RowRenderType?
        get() = rowType

    /**
     * Turned on by inflateInto and loadRow; once true, every later bindRow on this inflater
     * attaches a click listener.
     */
    private var clickable: Boolean = false

    /** The nav's theme directives, which list adapters hand over before inflating and binding rows. */
    var themeDirectives: JsonNode?
        get() = inputNode
        set(value) {
            inputNode = value
        }

    /**
     * Looks up the standard row subviews once per holder; any id missing from the inflated layout
     * leaves its field null, and the bind and theme code skips null views.
     */
    open class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField var titleView: TextView? = itemView.findViewById(R.id.title)
        @JvmField var subtitleView: TextView? = itemView.findViewById(R.id.subtitle)
        @JvmField var imageView: ImageView? = itemView.findViewById(R.id.image)
        @JvmField var badgeView: TextView? = itemView.findViewById(R.id.badge)
        @JvmField var arrowView: ImageView? = itemView.findViewById(R.id.image_arrow)
        @JvmField var backgroundImageView: ImageView? = itemView.findViewById(R.id.backgroundImage)
        @JvmField var backgroundOverlayView: View? = itemView.findViewById(R.id.backgroundOverlay)
        @JvmField var dividerView: View? = itemView.findViewById(R.id.horizontalDivider)
    }

    /**
     * The default holder is a plain RowHolder cast to H, so a subclass whose H is a RowHolder
     * subclass must override this or its holder use will fail with a ClassCastException.
     */
    open fun createHolder(itemView: View): H {
        @Suppress("UNCHECKED_CAST")
        return RowHolder(itemView) as H
    }

    /**
     * Inflates against the container for its layout params but does not attach, because renderRows
     * adds the view itself.
     */
    protected open fun inflateLayout(
            layoutResourceId: Int,
            container: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(container.context)
        return inflater.inflate(layoutResourceId, container, false)
    }

    fun inflateView(container: ViewGroup, layoutResourceId: Int): View =
            inflateLayout(layoutResourceId, container)

    fun inflateRowView(container: ViewGroup): View {
        // Uses the layout of the row type handed to setRenderInfo; this throws if no row type was
        // set.
        return inflateLayout(rowRenderType!!.resourceId, container)
    }

    /**
     * Requires a non-null holder and row. It sets the title and subtitle text, then the badge and
     * image, optionally wires the tap handler, and finally forces the row visible.
     */
    open fun bindRow(holder: H?, row: I?) {
        bindText(row!!.title, holder!!.titleView)
        bindText(row.subtitle, holder.subtitleView)

        val badge = row.badge
        holder.badgeView?.let { badgeView ->
            // if there's no badge value, still show a holder
            // so that we don't get cutoff text
            if (badge != null && badge == " ") {
                badgeView.visibility = View.VISIBLE
            } else {
                // Example: badge "3.7" is trimmed, and if CouchTyper.toFloat returns 3.7 the badge
                // shows "3", since toInt truncates. A null badge, an empty badge, an unparseable
                // badge or zero all give an empty string.
                val trimmed = badge?.trim { it <= ' ' } ?: ""
                val number = if (trimmed.isEmpty()) null else CouchTyper.toFloat(trimmed)
                val finalText = if (trimmed.isEmpty() ||
                        number == null ||
                        number == 0f
                ) "" else number.toInt().toString()
                if (finalText.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows
                    // with and without badges line up.
                    badgeView.visibility = View.INVISIBLE
                } else {
                    badgeView.text = finalText
                    badgeView.visibility = View.VISIBLE
                }
            }
        }

        // Empty strings become null so bindImage sees a single "no image" case for each source.
        val primary = row.img?.let { if (it.isEmpty()) null else it }
        val secondary = row.placeHolder?.let { if (it.isEmpty()) null else it }

        bindImage(primary, holder.imageView, row, secondary)

        if (clickable) {
            // The raw data and the context are captured now, so a later tap uses this bind's
            // values even if the holder is rebound.
            val tapEvents = row.rawData
            val context = holder.itemView.context
            holder.itemView.setOnClickListener {
                bindNavEvents(this, tapEvents, context)
            }
        }

        holder.itemView.visibility = View.VISIBLE
    }

    /**
     * A null or empty primary falls back to the secondary URL inside
     * ImageLoader.loadImageFromUrlPair. When both are missing, the bitmap is cleared and the
     * view's visibility is left as it was.
     */
    open fun bindImage(primary: String?, imgView: ImageView?, row: I?, secondary: String?) {
        if (primary.isNullOrEmpty() && secondary.isNullOrEmpty()) {
            imgView?.setImageBitmap(null)
            return
        }
        imgView?.let {
            it.visibility = View.VISIBLE
            // Views tagged with no_placeholder are shown but get no image at all, even when a URL
            // is present.
            if (it.getTag(R.id.no_placeholder) != null) {
                it.setImageBitmap(null)
                return
            }
            ImageLoader.loadImageFromUrlPair(primary, secondary, it)
        }
    }

    /**
     * Gives theme lookups a non-null node: Jackson's MissingNode answers every path query with
     * another missing node instead of null.
     */
    protected fun nodeOrMissing(): JsonNode {
        return if (inputNode == null) MissingNode.getInstance() else inputNode!!
    }

    /**
     * Resolves the theme JSON for this row from three inputs: the row type's name, the row's own
     * node and the doc's row theme override. It throws if no doc is set.
     */
    protected open fun currentRow(): JsonNode {
        val theme = themeHelper.getTheme()
        return theme.getRow(
                rowType?.rowType,
                nodeOrMissing(),
                renderableDoc!!.rowThemeOverride
        )
    }

    /**
     * When RowColors has a color for a key, the colored Themer variant is used; otherwise the
     * plain theme-only variant is used. Example: a row type with only "title" in its map gets a
     * colored title, while the background, subtitle, badge and divider use theme styling alone.
     */
    open fun applyTheme(holder: H?, row: I?) {
        val rowInfo = currentRow()
        val colors = rowType?.let { RowColors.colorsFor(it) } ?: emptyMap()
        val itemView = holder!!.itemView
        colors["background"]?.let { Themer.applyViewTheme(itemView, rowInfo, it) } ?: Themer.applyView(itemView, rowInfo)
        holder.titleView?.let { Themer.applyTextTheme("title", it, rowInfo, colors["title"]) }
        holder.subtitleView?.let { Themer.applyTextTheme("subtitle", it, rowInfo, colors["subtitle"]) }
        holder.badgeView?.let { Themer.applyTextTheme("badge", it, rowInfo, colors["badge"]) }
        holder.arrowView?.let { Themer.applyDisclosure("list_row", it, rowInfo) }
        holder.imageView?.let { Themer.applyImageView("image_view", it, rowInfo) }
        holder.dividerView?.let { divider ->
            colors["divider"]?.let { Themer.applyLayoutTheme("title", divider, rowInfo, it) } ?: Themer.applyViewStyle("title", divider, rowInfo)
        }
    }

    /** RowRenderType hands each new inflater its doc and row type here. */
    fun init(doc: RenderableNavDoc?, rowType: RowRenderType) = setRenderInfo(doc, rowType)

    /** After bindRow, list adapters style the row with the nav's and the row type's theme. */
    open fun bindExtras(holder: H?, row: I?) = applyTheme(holder, row)

    /**
     * Tells the row type to use either cell layout or row layout according to the doc's grid flag,
     * and only then stores the type. The doc must be non-null, or the !! throws before rowType is
     * stored.
     */
    fun setRenderInfo(doc: RenderableNavDoc?, rowType: RowRenderType) {
        this.currentDoc = doc
        if (renderableDoc!!.useGridLayout()) {
            rowType.renderCellLayout()
        } else {
            rowType.renderRowLayout()
        }
        this.rowType = rowType
    }

    /**
     * Returns the container at once and fills it later from a coroutine on the app scope. Without
     * a container, a new vertical LinearLayout is created from the held application context.
     */
    fun inflateInto(
            rowNode: JsonNode?,
            container: ViewGroup? = null
    ): ViewGroup {
        val rowAddTo = container ?: createContainer(ContextHolder.context())
        // These must be set before the launch so that any bind done inside the coroutine sees the
        // new node and attaches click handlers.
        this.inputNode = rowNode
        this.clickable = true

        // Without a doc nothing is rendered and the returned container stays as it was.
        AppDependencies.appScope.launch {
            val doc = renderableDoc ?: return@launch
            // The "eventslist" doc skips data loading and renders one fixed row built from a title
            // key and an image key.
            if (doc.id == "eventslist") {
                val node = mapOf(
                    "title" to "section_title.other_events",
                    "img" to "icon.spotman.all-events"
                )
                val rowInfo = RowInfoFactory<I>(doc).create(node)!!
                renderRows(rowAddTo, mutableListOf(rowInfo))
            } else {
                val loader = doc.sourceLoader ?: return@launch
                // Errors from the flow are swallowed, and firstOrNull takes only the first
                // emission, so a failed, empty or null-valued load renders nothing.
                val node = sourceFlow(loader).catch { }.firstOrNull()

                node?.let {
                    val rowInfo = RowInfoFactory<I>(doc).create(it)!!
                    renderRows(rowAddTo, mutableListOf(rowInfo))
                }
            }
        }
        return rowAddTo
    }

    /**
     * Runs the same steps as inflateInto but returns the row info instead of rendering it, using
     * rowSourceFlow. It returns null when there is no doc, no source loader or no data.
     */
    suspend fun loadRow(rowNode: JsonNode?): BaseRowInfo? {
        inputNode = rowNode
        clickable = true
        val doc = renderableDoc ?: return null
        if (doc.id == "eventslist") {
            val node = mapOf(
                "title" to "section_title.other_events",
                "img" to "icon.spotman.all-events"
            )
            return RowInfoFactory<I>(doc).create(node)
        } else {
            val loader = doc.sourceLoader ?: return null
            val node = rowSourceFlow(loader).catch { }.firstOrNull()
            return node?.let { RowInfoFactory<I>(doc).create(it) }
        }
    }

    /**
     * The path order matters. Enum sources load without an event. Every other source needs the
     * repository's event. A JavaScript source may be answered locally before any network URL is
     * built.
     */
    private fun sourceFlow(loader: SourceLoader): Flow<Map<String, Any?>?> {
        // Fixed to true, so GET sources take the database-backed branch below.
        val shouldCache = true
        if (DataSource.Type.Enum == loader.dataSource.sourceType) {
            val typeReference = object : TypeReference<Map<String, Any?>>() {}
            return flow {
                emit(loader.loadEnum(typeReference))
            }
                .flowOn(loader.dispatcher)
        }

        // Without an event no URL or cache scope can be formed, so the flow completes with no
        // value and the caller's firstOrNull yields null.
        if (loader.repository.event == null) return emptyFlow()
        val repo = loader.repository
        val event = repo.event!!

        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
            // Try to answer the source load with a local app script first
            val executor = loader.localAppScriptExecutor
            val info = AppScriptInfo(
                loader.getRenderedString(loader.dataSource.jsPath),
                loader.renderedParams
            )
            var localResult: Map<String, Any?>? = null
            // Local answers need the executor's own event and the configuration switch for local
            // source loads; if either is missing, the request goes to the network.
            if (executor.repository.event != null && executor.configurationManager.isLocalSourceLoadEnabled()) {
                // Only paths that NavigationActionType.from recognises are tried. Of those, only
                // MorselVisibility has a handler here, and other types give null.
                val type = NavigationActionType.from(info.path)
                if (type != null) {
                    val result = runCatching {
                        when (type) {
                            NavigationActionType.MorselVisibility -> {
                                val action: NavigationAction = MorselVisibilityAction
                                action.handleSourceLoad(
                                    executor.repository.event!!,
                                    info,
                                    executor.trHelper,
                                    executor.configurationManager
                                )
                            }
                            else -> null
                        }
                    }
                    // A thrown error is logged and treated as no result. Only a non-null Map ends
                    // the load here; null or any other type falls through to the network path.
                    val error = result.exceptionOrNull()
                    val value = if (error != null) {
                        AppLogger.error("Exception in executeSourceLoadLocally: $error")
                        null
                    } else {
                        result.getOrNull()
                    }
                    @Suppress("UNCHECKED_CAST")
                    localResult = value as? Map<String, Any?>
                }
            }
            if (localResult != null) {
                return flowOf(localResult)
            }
        }
        val headers = loader.renderedHeaders

        val method: String
        val url: String
        var states: Map<String, Any?>? = null
        // Builds the request target. JavaScript sources always become a POST carrying the rendered
        // params as the body. URL sources take their method from the data source and prefix the
        // rendered source URL.
        when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                // The URL helper is resolved reflectively and its Method cached by key
                url = try {
                    var cached = ReflectionCache.methodCache[593682306]
                    if (cached == null) {
                        // On a cache miss, the class is resolved through ReflectionCache and its
                        // static three-String method is looked up and stored, so later loads skip
                        // the lookup.
                        cached = (ReflectionCache.resolveClass(
                            (TextUtils.indexOf("", "", 0, 0) + 36026).toChar(),
                            31 - ExpandableListView.getPackedPositionChild(0L),
                            TextUtils.lastIndexOf("", '0', 0) + 1890
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache[593682306] = cached
                    }
                    (cached as Method).invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, and rethrowing
                    // the cause surfaces the helper's own exception to the caller.
                    throw e.cause ?: e
                }
                states = loader.renderedParams
                method = "POST"
            }
            DataSource.Type.URL -> {
                // A missing method becomes "", which falls to the unknown-method error below.
                // Example: "get" becomes "GET".
                method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val builder = StringBuilder()
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val prefix = try {
                    var cached = ReflectionCache.methodCache[1622425504]
                    if (cached == null) {
                        cached = (ReflectionCache.resolveClass(
                            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 36026).toChar(),
                            32 - (ViewConfiguration.getTouchSlop() shr 8),
                            1889 - Color.green(0)
                        ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                        ReflectionCache.methodCache[1622425504] = cached
                    }
                    (cached as Method).invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                url = builder
                    .append(prefix)
                    .append(loader.getRenderedString(loader.dataSource.sourceUrl))
                    .toString()
            }
            else -> {
                // Any source type other than Enum, JavaScript or URL stops the load with an
                // exception, which the callers' catch swallows.
                throw IllegalStateException(
                    "Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}"
                )
            }
        }

        // Method names are matched exactly after the uppercasing above, so only "GET" and "POST"
        // are accepted.
        when (method) {
            "GET" -> {
                if (shouldCache) {
                    // Cached responses are scoped to the event's app id
                    val internalId = if (null == repo.event) {
                        ""
                    } else {
                        val event = repo.event!!
                        event.appEIDPID
                    }

                    val typeReference = object : TypeReference<Map<String, Any?>>() {}
                    // The stored response is keyed by URL, a 0 and the app id.
                    // distinctUntilChanged drops repeated identical rows, so the same body is not
                    // parsed twice in a row.
                    val cachedResponses = repo.database.dao()
                        .getResponseFlow(url, 0, internalId)
                        .distinctUntilChanged()

                    // Parsing runs on the repository dispatcher. onStart runs repo.refresh before
                    // the database flow is collected, so the first value can already reflect the
                    // refresh.
                    return cachedResponses.map { it?.responseJson }
                        .map { body -> repo.parse(body, typeReference) }
                        .flowOn(repo.dispatcher)
                        .onStart {
                            repo.refresh(url, headers, shouldCache)
                        }
                } else {
                    val typeReference = object : TypeReference<Map<String, Any?>>() {}
                    return flow {
                        emit(repo.get(url, headers, shouldCache, typeReference))
                    }
                        .catch { repo.onRequestFailed(url, it) }
                        .flowOn(repo.dispatcher)
                }
            }

            "POST" -> {
                // The body is prepared from the params, or from an empty map when there are none.
                // Unlike the GET path, no flowOn is applied, so post runs in the collecting
                // coroutine's context.
                val mergedParams = repo.prepareRequestBody(
                    states ?: emptyMap<String, Any?>()
                )
                val typeReference = object : TypeReference<Map<String, Any?>>() {}
                return flow {
                    emit(repo.post(url, mergedParams, headers, shouldCache, typeReference))
                }
            }

            else -> {
                error("Unknown method type for: ${loader.docId}")
            }
        }
    }

    /**
     * Follows the same source-type and method paths as sourceFlow; loadRow reads from this flow
     * and inflateInto from the other.
     */
    private fun rowSourceFlow(loader: SourceLoader): Flow<Map<String, Any?>?> {
        val shouldCache = true
        if (DataSource.Type.Enum == loader.dataSource.sourceType) {
            val typeReference = object : TypeReference<Map<String, Any?>>() {}
            return flow {
                emit(loader.loadEnum(typeReference))
            }
                .flowOn(loader.dispatcher)
        }
        // Only the Enum path above can produce data without an event; from here on the event is
        // required.
        if (loader.repository.event == null) return emptyFlow()
        val repo = loader.repository
        val event = repo.event!!

        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
            // Try to answer the source load with a local app script first
            val executor = loader.localAppScriptExecutor
            val info = AppScriptInfo(
                loader.getRenderedString(loader.dataSource.jsPath),
                loader.renderedParams
            )
            var localResult: Map<String, Any?>? = null
            // The local app-script attempt is gated by the executor's event and the
            // local-source-load switch, exactly as in sourceFlow.
            if (executor.repository.event != null && executor.configurationManager.isLocalSourceLoadEnabled()) {
                val type = NavigationActionType.from(info.path)
                if (type != null) {
                    val result = runCatching {
                        when (type) {
                            NavigationActionType.MorselVisibility -> {
                                val action: NavigationAction = MorselVisibilityAction
                                action.handleSourceLoad(
                                    executor.repository.event!!,
                                    info,
                                    executor.trHelper,
                                    executor.configurationManager
                                )
                            }
                            else -> null
                        }
                    }
                    // Local failures are logged and dropped, so the load continues over the
                    // network unless a Map came back.
                    val error = result.exceptionOrNull()
                    val value = if (error != null) {
                        AppLogger.error("Exception in executeSourceLoadLocally: $error")
                        null
                    } else {
                        result.getOrNull()
                    }
                    @Suppress("UNCHECKED_CAST")
                    localResult = value as? Map<String, Any?>
                }
            }
            if (localResult != null) {
                return flowOf(localResult)
            }
        }
        val headers = loader.renderedHeaders

        val method: String
        val url: String
        var states: Map<String, Any?>? = null
        when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                // The URL helper is resolved reflectively and its Method cached by key
                url = try {
                    var cached = ReflectionCache.methodCache[593682306]
                    if (cached == null) {
                        // The reflective lookup is stored under the same integer key as in
                        // sourceFlow, so whichever flow runs first fills the cache for both.
                        cached = (ReflectionCache.resolveClass(
                            (TextUtils.indexOf("", "", 0, 0) + 36026).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 1889
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache[593682306] = cached
                    }
                    (cached as Method).invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    // Unwrapping the InvocationTargetException lets callers see the helper's real
                    // exception type.
                    throw e.cause ?: e
                }
                states = loader.renderedParams
                // A JavaScript source is sent as a POST with the rendered params as its body.
                method = "POST"
            }
            DataSource.Type.URL -> {
                method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val builder = StringBuilder()
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val prefix = try {
                    var cached = ReflectionCache.methodCache[1622425504]
                    if (cached == null) {
                        cached = (ReflectionCache.resolveClass(
                            (36026 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 32,
                            1889 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                        ReflectionCache.methodCache[1622425504] = cached
                    }
                    (cached as Method).invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The URL is the reflective prefix followed by the rendered source URL from the
                // data source.
                url = builder
                    .append(prefix)
                    .append(loader.getRenderedString(loader.dataSource.sourceUrl))
                    .toString()
            }
            else -> {
                throw IllegalStateException(
                    "Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}"
                )
            }
        }

        when (method) {
            "GET" -> {
                if (shouldCache) {
                    // Cached responses are scoped to the event's app id
                    val internalId = if (null == repo.event) {
                        ""
                    } else {
                        val event = repo.event!!
                        event.appEIDPID
                    }

                    val type = object : TypeReference<Map<String, Any?>>() {}
                    val dataDao = repo.database.dao()
                    // The database flow is read by URL and app id, and repeated identical values
                    // are filtered before parsing.
                    var responses = dataDao.getResponseFlow(url, 0, internalId)
                    responses = responses.distinctUntilChanged()

                    return responses.map { it?.responseJson }
                        .map { body -> repo.parse(body, type) }
                        .flowOn(repo.dispatcher)
                        .onStart {
                            // The refresh starts before collection, so the cached flow's first
                            // emission can follow it.
                            repo.refresh(url, headers, shouldCache)
                        }
                } else {
                    val type = object : TypeReference<Map<String, Any?>>() {}
                    return flow {
                        emit(repo.get(url, headers, shouldCache, type))
                    }
                        .catch { repo.onRequestFailed(url, it) }
                        .flowOn(repo.dispatcher)
                }
            }

            "POST" -> {
                // The same request body preparation as sourceFlow; the result is emitted once per
                // collection.
                val mergedParams = repo.prepareRequestBody(
                    states ?: emptyMap<String, Any?>()
                )
                val type = object : TypeReference<Map<String, Any?>>() {}
                return flow {
                    emit(repo.post(url, mergedParams, headers, shouldCache, type))
                }
            }

            else -> {
                // error throws IllegalStateException for any method other than GET or POST,
                // including an empty one.
                error("Unknown method type for: ${loader.docId}")
            }
        }
    }

    /**
     * Reconciles the container's children with rows by index: existing children are rebound,
     * missing ones are inflated and appended, and surplus ones are removed. Every entry must be
     * non-null, because bindRow dereferences it.
     */
    fun renderRows(rowContainer: ViewGroup, rows: List<I?>) {
        // Hide the container when there are no rows or the first row is marked invisible
        rowContainer.visibility = if (rows.isEmpty()) {
            View.GONE
        } else {
            // Only the first row's "visible" flag decides the container's visibility; an explicit
            // false hides it even when rows exist.
            val tapEvents = rows[0]?.rawData
            if (tapEvents != null && tapEvents["visible"] == false) View.GONE else View.VISIBLE
        }

        for (index in rows.indices) {
            val rowInfo = rows[index]
            val child = rowContainer.getChildAt(index)
            val baseRowHolder: H

            // inflate a new row when there is no child to recycle
            if (child == null) {
                val row = inflateRowView(rowContainer)
                rowContainer.addView(row)
                baseRowHolder = createHolder(row)
            } else {
                // A recycled child gets a fresh holder each pass, and its views are found again by
                // id.
                baseRowHolder = createHolder(child)
                applyTheme(baseRowHolder, rowInfo)
            }

            // Styling comes after binding, so theme text styles apply to the newly bound views.
            bindRow(baseRowHolder, rowInfo)
            applyTheme(baseRowHolder, rowInfo)
        }

        // Remove any extra rows
        for (index in rowContainer.childCount - 1 downTo rows.size) {
            // Removing from the highest index down keeps the lower indices valid. Example: with 5
            // children and 3 rows, indices 4 and then 3 are removed, and an empty row list clears
            // every child.
            rowContainer.removeViewAt(index)
        }
    }

    companion object {
        @JvmField
        protected val logTag: String = "BaseRowInflater"

        /**
         * Shared by all inflaters; reassigning it changes the theme source for every instance.
         */
        @JvmField
        var themeHelper: ThemeHelper = ThemeHelper.getInstance()

        @JvmStatic
        fun forRow(rowNavDoc: RowNavDoc): BaseRowInflater<*, *>? {
            return rowNavDoc.inflater
        }

        /**
         * Full-width, wrap-height vertical column, so appended rows stack top to bottom.
         */
        private fun createContainer(context: Context): ViewGroup {
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = lp
            }
        }

        /**
         * Null, empty text or a non-positive maxLines hides the view but keeps its space. In every
         * case the content description is set to the same text.
         */
        private fun bindText(text: String?, view: TextView?) {
            view?.let {
                var finalText = text
                if (finalText.isNullOrEmpty() || it.maxLines <= 0) {
                    it.visibility = View.INVISIBLE
                } else {
                    // Cap the text at roughly 150 characters per visible line
                    val maxLength = it.maxLines * 150
                    if (maxLength > 0 && finalText.length > maxLength) {
                        finalText = finalText.substring(0, maxLength)
                        it.ellipsize = TextUtils.TruncateAt.END
                    }
                    it.text = finalText
                    it.visibility = View.VISIBLE
                }
                it.contentDescription = finalText
            }
        }

        /**
         * Runs the current doc's navigation event specs with the row's data as states. It throws
         * if the inflater has no doc.
         */
        @JvmStatic
        fun bindNavEvents(
                baseRowInflater: BaseRowInflater<*, *>,
                states: RenderValues?,
                context: Context?
        ) {
            val navigationEvents = baseRowInflater.renderableDoc!!.navEventSpecs

            NavEventHandler.handle(
                    navigationEvents, null, states, context
            )
        }
    }
}
