/*
 * Keeps a map of options per key in a StateFlow and fetches option sets over the network.
 * fetchOptions builds a URL from a reflectively resolved base URL plus the key and optional
 * filters, then turns a successful result into a SignalOptions. It returns that result without
 * writing it into _options. resetKey replaces one key's entry with an empty SignalOptions, and
 * KeyedFlow projects any map flow onto a single key.
 */
package app

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

import java.lang.reflect.Method

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignalRepository(
    private val dataSource: SignalDataSource = DataSourceProvider.createDefaultSource(),
) {
    @JvmField
    val _options = MutableStateFlow<Map<String, SignalOptions>>(emptyMap())

    @JvmField
    val options: StateFlow<Map<String, SignalOptions>> = _options.asStateFlow()

    // Resolves the event's base URL through a reflectively loaded helper; empty when no event is set
    private val baseUrl: String
        get() {
            var url = ""
            val event: PrireRoEvent? = dataSource.prireRoEvent
            if (event != null) {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                try {
                    // The reflected Method is looked up once and cached under a fixed key, so
                    // later reads skip class resolution.
                    var method = ReflectionHelper.methodCache.get(1622425504)
                    if (method == null) {
                        method = (ReflectionHelper.resolveClass(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 36026).toChar(),
                            32 - View.MeasureSpec.getSize(0),
                            Color.blue(0) + 1889
                        ) as Class<*>).getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                        ReflectionHelper.methodCache.put(1622425504, method)
                    }
                    url = (method as Method).invoke(null, nodeUrl, eid) as String
                } catch (e: Throwable) {
                    // Reflective invoke wraps exceptions thrown by the target, so the underlying
                    // cause is rethrown when there is one.
                    throw e.cause ?: e
                }
            }
            return url
        }

    suspend fun fetchOptions(key: String, filters: List<String>): SignalOptions? {
        // The getter runs on every access, so one fetch resolves the base URL twice; a missing
        // event gives an empty URL and a null result.
        if (baseUrl.isEmpty()) return null
        
        val url = Uri.parse(baseUrl)
            .buildUpon()
            .appendEncodedPath(key.removePrefix("/"))
            .apply {
                if (filters.isNotEmpty()) {
                    // All filters go into a single parameter joined by commas, for example [a, b]
                    // gives a,b before encoding.
                    appendQueryParameter("filters", filters.joinToString(","))
                }
            }
            .build()
            .toString()

        // Success data must be an Iterable of maps; entries lacking a string key or a non-empty
        // options list are dropped, and for duplicate keys toMap keeps the last one. Any other
        // result gives null.
        return when (val result = dataSource.fetch(url)) {
            is NetworkResult.Success -> (result.data as Iterable<Map<*, *>>).map { entry ->
                val k = entry["key"] as? String ?: ""
                val v = entry["options"] as? List<String> ?: emptyList()
                k to v
            }
            .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
            .toMap()
            .let { SignalOptions(it) }
            
            else -> null
        }
    }

    fun resetKey(key: String) {
        // update retries its function if another writer changes the value concurrently; copying
        // the map leaves earlier snapshots untouched.
        _options.update { current -> 
            current.toMutableMap().apply { this[key] = SignalOptions(emptyMap()) }
        }
    }

    class KeyedFlow(
        private val source: Flow<Map<String, SignalOptions>>,
        private val key: String
    ) : Flow<SignalOptions> {
        override suspend fun collect(collector: FlowCollector<SignalOptions>) {
            source.collect { map ->
                val value = map[key] ?: SignalOptions(emptyMap())
                collector.emit(value)
            }
        }
    }
}
