/*
 * Shows a carousel of slides whose data comes from the nav document's source loader. When the view
 * is created, a presenter is built; the slides are then either redrawn from the list kept in
 * memory or loaded by a coroutine that starts once the view is started. That coroutine gets a flow
 * from loadFlow, which picks one of three paths: an enum load, a local MorselVisibility action, or
 * a remote GET or POST. Each list the flow emits is stored, then passed through LiveData to
 * displaySlides. The pager position is saved in the instance state and applied again every time
 * the slides are displayed.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.R
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import o.CarouselNavPresenter
import common.Logger
import common.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CarouselNavFragment : NavFragment<NavDoc, CarouselNavPresenter>() {

    /**
     * Holds the last slide list that was loaded. When it is non-null, onCreateView redraws from it
     * and loads nothing. It is not written to the Bundle, so it only lasts while this fragment
     * instance lives.
     */
    protected var mData: List<Map<String, Any>>? = null

    /**
     * Restored in onCreate, set by setPosition, and applied on each displaySlides call; it stays 0
     * when no state was saved.
     */
    protected var mPagerPosition: Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(POSITION_KEY, mPagerPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Bundle is null on a first creation, so the position is only restored when the
        // fragment is recreated.
        savedInstanceState?.also {
            mPagerPosition = it.getInt(POSITION_KEY)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView, which returned a non-null view, so view is set here.
        view!!.tag = WITH_PAGER_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflateFragmentView(inflater, container, R.layout.fragment_carousel_nav)
        // navView has to be assigned before displaySlides runs, because displaySlides dereferences
        // it with !!.
        navView = CarouselNavPresenter(this, navDoc, v)

        mData?.also {
            displaySlides(it)
        } ?: run {
            // Binds the slides before any data arrives, since loading is deferred to the coroutine
            // below.
            navView!!.bindSlides()
            // launchWhenStarted suspends until the view lifecycle reaches STARTED; the job is kept
            // in sourceLoaderJob.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // If there is no loader, nothing is loaded and the carousel keeps only what
                // bindSlides set up.
                val loader = navDoc!!.sourceLoader ?: return@launchWhenStarted

                // Only the home fragment waits, and only when initializeIfNeeded returns true; the
                // startup delay then comes before the first load.
                if (this@CarouselNavFragment.isHome) {
                    if (loader.delayedPreloadManager.initializeIfNeeded()) {
                        delay(loader.configurationManager.getAppStartupDelay())
                    }
                }

                val dataFlow = loadFlow(loader, useCache = true)

                // onEach keeps each list in mData before the observer sees it. catch logs the
                // error and ends the flow. Observing on viewLifecycleOwner stops updates once the
                // view is destroyed.
                dataFlow?.onEach {
                    mData = it
                }?.catch {
                    Logger.error(it.toString())
                }?.asLiveData()?.observe(viewLifecycleOwner, ::displaySlides)
            }
        }

        return navView!!.view
    }

    /**
     * Enum sources are checked first, so they load even when the repository has no event. Other
     * sources need an initialized event; without one the result is an empty flow and no slides are
     * shown.
     */
    private fun loadFlow(loader: SourceLoader, useCache: Boolean): Flow<List<Map<String, Any>>>? {
        return when {
            DataSource.Type.Enum == loader.dataSource.sourceType -> object : TypeReference<List<Map<String, Any>>>() {}.let { typeReference ->
                flow { emit(loader.loadEnum(typeReference)) }.flowOn(loader.dispatcher)
            }

            loader.repository.isEventInitialized -> {
                val event = loader.repository.currentEvent

                // Check if this is an AppScript data source
                if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                    // Handle AppScripts locally through the executor
                    val localExecutor = loader.localAppScriptExecutor
                    // Both the path and the params are rendered by the loader before the action
                    // type is resolved from the path.
                    val appScriptInfo = AppScriptInfo(
                        loader.getRenderedString(loader.dataSource.jsPath),
                        loader.renderedParams
                    )

                    var result: List<Map<String, Any>>? = null
                    // Local execution needs the executor's own repository event to be initialized
                    // and local execution to be enabled.
                    if (localExecutor.repository.isEventInitialized &&
                        localExecutor.configurationManager.isLocalExecutionEnabled()
                    ) {
                        // Only the MorselVisibility type is handled locally; every other type
                        // skips to the remote request.
                        val actionType = NavigationActionType.from(appScriptInfo.path)
                        if (actionType == NavigationActionType.MorselVisibility) {
                            // An exception is logged and turns into null, which leads to the
                            // remote fallback below.
                            val loaded = runCatching {
                                val action: NavigationAction = MorselVisibilityAction
                                action.handleSourceLoad(
                                    localExecutor.repository.currentEvent,
                                    appScriptInfo,
                                    localExecutor.trHelper,
                                    localExecutor.configurationManager
                                )
                            }.onFailure {
                                Logger.error("Exception in executeSourceLoadLocally: $it")
                            }.getOrNull()
                            // A result that is not a List becomes null, so the remote source is
                            // used instead.
                            result = loaded as? List<Map<String, Any>>
                        }
                    }
                    if (result != null) {
                        // flowOf emits this local result once and never refreshes it.
                        return flowOf(result)
                    }
                    // Fall back to the remote source if local execution gives no result
                }

                val headers = loader.renderedHeaders

                // Determine method - JavaScript sources always use POST
                val (method, url, params) = when (loader.dataSource.sourceType) {
                    DataSource.Type.JavaScript -> {
                        // JS data sources always use POST
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        val path = loader.getRenderedString(loader.dataSource.jsPath)
                        val url = try {
                            // The resolved Method is cached in ReflectionCache.methods under a
                            // fixed key, so the lookup runs only once. It is a static call (null
                            // receiver) taking nodeUrl, eid and path and returning the URL.
                            var scriptUrlMethod = ReflectionCache.methods[593682306]
                            if (scriptUrlMethod == null) {
                                scriptUrlMethod = (ReflectionCache.loadClass(
                                    (36026 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1889
                                ) as Class<*>).getMethod(
                                    "native_onBookmarkMouseUpEvent",
                                    String::class.java,
                                    String::class.java,
                                    String::class.java
                                )
                                ReflectionCache.methods[593682306] = scriptUrlMethod
                            }
                            (scriptUrlMethod as Method).invoke(null, nodeUrl, eid, path) as String?
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the target; rethrowing the
                            // cause passes the original exception to the caller.
                            throw e.cause ?: e
                        }
                        // If the invoked method returns null, url!! throws a NullPointerException
                        // here.
                        Triple("POST", url!!, loader.renderedParams)
                    }
                    DataSource.Type.URL -> {
                        // Standard endpoints use GET or POST based on configuration
                        val method = (loader.dataSource.method ?: "").uppercase()
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        // Same caching pattern, with a two-argument static method that builds the
                        // base URL from nodeUrl and eid.
                        val baseUrl = try {
                            var baseUrlMethod = ReflectionCache.methods[1622425504]
                            if (baseUrlMethod == null) {
                                baseUrlMethod = (ReflectionCache.loadClass(
                                    (36026 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                    MotionEvent.axisFromString("") + 33,
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1889
                                ) as Class<*>).getMethod(
                                    "effectTypeIsVoIP",
                                    String::class.java,
                                    String::class.java
                                )
                                ReflectionCache.methods[1622425504] = baseUrlMethod
                            }
                            (baseUrlMethod as Method).invoke(null, nodeUrl, eid) as String?
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The rendered sourceUrl is appended directly to the base. params stays
                        // null, so a POST on a URL source sends an empty map.
                        val url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                        Triple(method, url, null)
                    }
                    else -> error("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                }

                val repository = loader.repository
                when (method) {
                    "GET" -> {
                        if (useCache) {
                            // Observe cached responses, requesting fresh data on start
                            val appEidPid = if (repository.isEventInitialized) repository.currentEvent.appEIDPID else ""
                            val typeReference = object : TypeReference<List<Map<String, Any>>>() {}
                            // The database flow first emits the stored row, and onStart calls
                            // refresh. A fresh response written by refresh emits again, and
                            // distinctUntilChanged drops rows that did not change. A missing row
                            // gives a null body to parse.
                            repository.database.dao().getResponseFlow(url, 0, appEidPid)
                                .distinctUntilChanged()
                                .map { it?.body }
                                .map { repository.parse(it, typeReference) }
                                .flowOn(repository.dispatcher)
                                .onStart { repository.refresh(url, headers, useCache) }
                        } else {
                            val typeReference = object : TypeReference<List<Map<String, Any>>>() {}
                            // A single emission. A failure goes to onRequestFailed, and the flow
                            // then completes without a value.
                            flow { emit(repository.get(url, headers, useCache, typeReference)) }
                                .catch { repository.onRequestFailed(url, it) }
                                .flowOn(repository.dispatcher)
                        }
                    }
                    "POST" -> {
                        // Null params, the URL-source case, are sent as an empty map. This flow
                        // has no catch or flowOn, so errors reach the catch in onCreateView and
                        // the request runs in the collecting context.
                        val body = repository.prepareRequestBody(params ?: emptyMap())
                        val typeReference = object : TypeReference<List<Map<String, Any>>>() {}
                        flow { emit(repository.post(url, body, headers, useCache, typeReference)) }
                    }
                    else -> error("Unknown method type for: ${loader.docId}")
                }
            }
            else -> emptyFlow()
        }
    }

    override fun onReloadTriggered() {
        // Reload is handed to the loader; the observed flows deliver any new data. Nothing happens
        // without a loader.
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Used both for the list in mData and as the LiveData observer. It swaps the adapter's whole
     * slide list, refreshes it, then moves the pager back to the saved position.
     */
    internal fun displaySlides(slidesData: List<Map<String, Any>>) {
        mData = slidesData
        val carouselView = navView!!
        val position = mPagerPosition
        val adapter = carouselView.adapter
        adapter.slides = slidesData
        adapter.notifyDataSetChanged()
        carouselView.setCurrentPosition(position)
    }

    /**
     * Only records the position; it takes effect on the next displaySlides call and in saved
     * state.
     */
    fun setPosition(position: Int) {
        mPagerPosition = position
    }

    companion object {
        /**
         * The tag set on the root view in onStart.
         */
        const val WITH_PAGER_TAG = "with_pager"
        /**
         * The Bundle key for mPagerPosition.
         */
        private const val POSITION_KEY = "pager_position"
    }
}
