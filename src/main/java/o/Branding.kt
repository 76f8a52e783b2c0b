/*
 * Keeps app branding as a map of string keys to values in a shared DeferredHolder. refreshBranding
 * runs in the app coroutine scope. While the stored expiry is still in the future it reads the
 * saved JSON from preferences; otherwise it fetches through the session listener. It then merges
 * the result over the cached map, publishes it and saves it. Each helper logs failures through
 * ErrorLogger and returns a fallback instead of throwing. preferences and sessionListener must be
 * assigned before refreshBranding runs.
 */
package o

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Branding {
    val brandingHolder = DeferredHolder<Map<String, Any>>()

    /**
     * A holder whose get returns null reads as an empty map.
     */
    fun cachedBranding(): Map<String, Any> = brandingHolder.get() ?: emptyMap()

    /**
     * Reads the bundled raw i18n resource as JSON. Any failure, such as a missing resource or bad
     * JSON, is logged and gives an empty map.
     */
    fun loadI18nBundle(resources: Resources): Map<String, Any> {
        return try {
            val stream = resources.openRawResource(com.prirero.android.R.raw.i18n)
            ObjectMapperFactory.objectMapper().readValue(stream, object : TypeReference<Map<String, Any>>() {})
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            emptyMap()
        }
    }

    lateinit var preferences: SharedPreferences

    lateinit var sessionListener: SessionListener

    fun refreshBranding() {
        AppScopes.scope.launch {
            // The stored long is an expiry time, not a last-fetch time. With no stored value it
            // defaults to 0, so the first run always fetches.
            val branding = if (System.currentTimeMillis() < preferences.getLong("tr.tree.branding.refresh", 0L)) {
                loadBrandingFromPrefs()
            } else {
                val brandingData = withContext(sessionListener.ioDispatcher) {
                    fetchBranding(sessionListener)
                }
                // Errors and any other result fall back to the stored branding, leaving it and its
                // refresh time unsaved.
                when (brandingData) {
                    is NetworkResult.Success -> brandingData.data
                    is NetworkResult.Error -> {
                        ErrorLogger.logError(brandingData.exception)
                        brandingHolder.set(mergeBranding(cachedBranding(), loadBrandingFromPrefs()))
                        return@launch
                    }
                    else -> {
                        brandingHolder.set(mergeBranding(cachedBranding(), loadBrandingFromPrefs()))
                        return@launch
                    }
                }
            }

            // This is reached from both the cached path and a successful fetch, so saving rewrites
            // the JSON and moves the expiry seven days ahead either way.
            brandingHolder.set(mergeBranding(cachedBranding(), branding))
            saveBranding(branding)
        }
    }

    /**
     * If the merge fails, the base map is returned unchanged.
     */
    suspend fun mergeBranding(base: Map<String, Any>, overrides: Map<String, Any>): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            try {
                BrandingMerger.merge(base, overrides)
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
                base
            }
        }
    }

    suspend fun saveBranding(data: Map<String, Any>) {
        return withContext(Dispatchers.IO) {
            try {
                val json = ObjectMapperFactory.objectMapper().writeValueAsString(data)
                preferences.edit {
                    putString("tr.tree.branding", json)
                    // Expiry is now plus 3600*24*7*1000 = 604,800,000 ms, which is seven days. The
                    // L suffixes keep the product in Long.
                    putLong("tr.tree.branding.refresh", System.currentTimeMillis() + 3600L * 24L * 7L * 1000L)
                }
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
        }
    }

    suspend fun loadBrandingFromPrefs(): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            try {
                val prefsData = preferences.getString("tr.tree.branding", "") ?: ""
                ObjectMapperFactory.objectMapper().readValue(prefsData, object : TypeReference<Map<String, Any>>() {})
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
                emptyMap()
            }
        }
    }
}
