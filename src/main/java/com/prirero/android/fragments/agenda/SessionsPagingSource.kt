/*
 * Loads agenda rows page by page for the Paging library, either from an offline agenda stored on
 * the event or from a network request. load picks the page key, falling back to firstPage, and
 * asks buildRequest for the rows. It wraps them in a Page, or in an Error if anything fails.
 * Online requests build the URL through a method resolved by reflection, render the headers and
 * params through TemplateRenderer with the shared renderValues, fetch through the repository, and
 * convert the response with Jackson. The next key is the last row's nextPage.
 */
package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.ErrorReporter
import common.ReflectionCache
import o.TemplateRenderer
import common.RepositoryProvider
import common.SessionsRepository
import java.lang.reflect.Method
import java.util.HashMap

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: SessionsRepository = RepositoryProvider.getSessionsRepository(),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {

    /**
     * Every exception is logged and then replaced with a generic error, so the Paging UI shows an
     * error state without the original message.
     */
    override suspend fun load(params: LoadParams<Map<String, Any>>): LoadResult<Map<String, Any>, BaseAgendaRowInfo> {

        return try {

            val page = params.key ?: firstPage
            val list = buildRequest(page)

            // An empty result counts as a failure, including the uninitialized-event case from
            // buildRequest.
            if (list.isEmpty()) {
                throw IllegalStateException("Empty list.")
            }

            // Offline agendas are served as a single page, so no next key is given.
            val next = list.lastOrNull()?.takeIf { !isInOfflineMode }?.nextPage
            // The previous key is always null, so paging only appends forward.
            LoadResult.Page(list, null, next)

        } catch (exception: Exception) {
            ErrorReporter.log(exception)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(
        page: Map<String, Any>
    ): List<BaseAgendaRowInfo> {

        // With no initialized event there is nothing to query, and the empty list makes load
        // report an error.
        if (!repository.isEventInitialized()) {
            return emptyList()
        }
        val event = repository.event
        val navDoc = agendaProvider.getAgendaNavDoc()
        val dataSource = navDoc.dataSource

        if (isInOfflineMode) {

            val offlineResponse =
                (event.offlineAgenda["agendaSessions"] as Map<String, Any>).toMutableMap()

            // Keeps only the entry whose key, read as an integer, equals page["start"]; for
            // example, keys "0" and "20" with start 20 leave only "20". A non-numeric key or a
            // missing start throws, which load turns into an Error.
            offlineResponse.filter {
                it.key.toInt() == page["start"] as Int
            }.toMap().also {
                offlineResponse.clear()
                offlineResponse.putAll(it)
            }

            // If no entry matched, first() throws NoSuchElementException. Otherwise the raw list
            // is re-mapped into typed rows.
            return ObjectMapperFactory.getObjectMapper().convertValue(
                offlineResponse.values.first() as List<BaseAgendaRowInfo>,
                object : TypeReference<List<BaseAgendaRowInfo>>() {}
            )
        } else {

            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val methodModel = getRenderedString(dataSource.jsPath)

            // The request URL is built by a method that is resolved at runtime and cached by id.
            val requestUrl = try {
                val args = arrayOf<Any?>(nodeUrl, eid, methodModel)
                // The method is looked up by a fixed id, so the reflective resolution runs only
                // while the cache lacks it.
                var method = ReflectionCache.methodCache.get(593682306)
                if (method == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    method = (ReflectionCache.loadClass(
                        ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 36026).toChar(),
                        32 - (ViewConfiguration.getTouchSlop() shr 8),
                        1889 - Color.blue(0)
                    ) as Class<*>).getMethod(
                        "native_onBookmarkMouseUpEvent",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    // Caching the resolved Method lets later pages skip the class and method
                    // lookup.
                    ReflectionCache.methodCache.put(593682306, method)
                }
                (method as Method).invoke(null, *args) as String
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so their cause is
                // rethrown to surface the real error. Exceptions without a cause are rethrown
                // unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val headers = getRenderedHeaders(dataSource)
            // Copies the data source params, so adding page, search and filters never changes
            // navDoc's own map.
            val params = HashMap<String, Any>(navDoc.dataSource.params)
            params["page"] = page

            // Search text and filters are only added when the provider returns non-null.
            agendaProvider.getSearchText()?.let {
                params["search"] = it
            }

            agendaProvider.getFilters()?.let {
                params["filters"] = it
            }

            // The whole map, including the nested page map, is template-rendered before the
            // payload is built.
            val requestPayload = repository.buildRequestPayload(
                getRenderedParams(params)
            )

            val requestResult =
                repository.fetchAllSessions(requestUrl, requestPayload, headers)

            // A missing "response" field makes !! throw. Any result type other than Success or
            // Error is reported as a parse failure.
            when (requestResult) {
                is NetworkResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    return ObjectMapperFactory.getObjectMapper().convertValue(
                        requestResult.data["response"]!!,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    )
                }
                is NetworkResult.Error -> {
                    throw requestResult.exception
                }
                else -> {
                    throw IllegalStateException("Impossible to parse query")
                }
            }
        }
    }

    private fun getRenderedString(value: String): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * Both keys and values are rendered. Null sourceHeaders yield an empty map, and if two keys
     * render to the same string the later one wins.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = HashMap<String, String>()
        dataSource.sourceHeaders?.forEach { (key, value) ->
            val renderedKey = TemplateRenderer.render(key, renderValues)
            val renderedValue = TemplateRenderer.render(value, renderValues)
            headers[renderedKey] = renderedValue
        }
        return headers
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> {
        return TemplateRenderer.renderMap(params, renderValues)
    }

    /**
     * Returning null makes a refresh start again from firstPage rather than from the current
     * position.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? {
        return null
    }

}
