/*
 * Supplies pages of rows to the Android paging library, using a bookmark string as the page key.
 * The base URL is resolved once at construction from the fetcher's event. Each load adds the path,
 * bookmark, search and non-empty filters to that URL, fetches it through EventFetcher and turns
 * the returned JSON documents into row infos. The returned bookmark becomes the next key, and an
 * empty result becomes an error chosen by whether a search or filters were given.
 */
package common

import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.lang.reflect.Method
import common.ReflectionCache
class RemotePagingSource(
    doc: RenderableNavDoc,
    private val fetcher: EventFetcher,
    private val path: String,
    private val search: String,
    filters: Map<String, List<String>>,
) : PagingSource<String, BaseRowInfo>() {

    private val filters = filters
    private val rowInfoFactory = RowInfoFactory<BaseRowInfo>(doc)
    /**
     * With no event the URL is empty, so every load returns an error before any request.
     */
    private val url: String = fetcher.event?.let { event ->
        val args = arrayOf<Any?>(event.nodeUrl, event.eid)
        try {
            // The method is looked up reflectively once and then cached.
            var method = ReflectionCache.methodCache[1622425504]
            // On first use the method is looked up by name with two String parameters on a class
            // loaded from computed arguments, then stored under the same cache key.
            if (method == null) {
                val key = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 36026).toChar()
                val length = PointF.length(0.0f, 0.0f)
                method = (ReflectionCache.loadClass(
                    key,
                    32 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    TextUtils.getTrimmedLength("") + 1889
                ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                ReflectionCache.methodCache.put(1622425504, method)
            }
            (method as Method).invoke(null, *args) as String
        } catch (e: Throwable) {
            // Reflection wraps a thrown exception in InvocationTargetException, so the underlying
            // cause is rethrown when there is one.
            throw e.cause ?: e
        }
    } ?: ""

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, BaseRowInfo> {
        if (url.isEmpty()) return PagingSource.LoadResult.Error(Throwable("Event url is empty"))
        // An empty key counts as no key, so the first page and a refresh send no bookmark
        // parameter.
        val bookmark = params.key?.takeIf { it.isNotEmpty() }
        val url = Uri.parse(this.url).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
            .apply {
                bookmark?.let { appendQueryParameter("bookmark", it) }
                search.takeIf { it.isNotEmpty() }?.let { appendQueryParameter("search", it) }
                // Filters with empty lists are skipped. Otherwise each value is encoded and joined
                // with commas before appendQueryParameter encodes the whole string again, so "a b"
                // and "c" first become "a%20b,c".
                filters.takeIf { it.isNotEmpty() }?.let { f ->
                    f.forEach { e ->
                        if (e.value.isNotEmpty()) {
                            appendQueryParameter(e.key, e.value.joinToString(",") { Uri.encode(it) })
                        }
                    }
                }
            }
            .build()
            .toString()
        val result = EventFetcher.fetch(fetcher, url)
        return when (result) {
            is NetworkResult.Error -> PagingSource.LoadResult.Error(result.exception)
            NetworkResult.Loading -> PagingSource.LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Success<*> -> {
                val json = result.data as Map<String, Any>
                // Each document is wrapped with its _id, or an empty string when it has none, and
                // documents whose row info is null are dropped. A missing or non-list "documents"
                // value leaves docs null.
                val docs = (json["documents"] as? List<Map<String, Any>>)?.mapNotNull {
                    rowInfoFactory.createRowInfo(
                        mapOf("doc" to it, "_id" to (it["_id"] ?: ""))
                    )
                }
                if (docs != null) {
                    if (docs.isNotEmpty()) {
                        // There is no previous key, and an empty or missing bookmark gives a null
                        // next key, which ends paging.
                        PagingSource.LoadResult.Page(
                            docs, null, (json["bookmark"] as? String)?.takeIf { it.isNotEmpty() }
                        )
                    } else PagingSource.LoadResult.Error(
                        when {
                            // When a search is given it takes priority over filters in choosing
                            // the empty-result error.
                            search.isNotEmpty() -> PaginatedListError.NoResultsForSearchQuery
                            filters.isNotEmpty() -> PaginatedListError.NoResultsForFilters
                            else -> PaginatedListError.NoData
                        }
                    )
                } else PagingSource.LoadResult.Error(Throwable("Could not calculate row info"))
            }
        }
    }

    /**
     * Always returning an empty string makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? = ""
}
