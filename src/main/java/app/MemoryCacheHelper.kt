package app

import coil.memory.MemoryCache

internal class MemoryCacheHelper(
    val key: CacheKeySource,
    val decoder: CacheDecoder,
    val request: CacheRequest
) {

    companion object {
        // Values stored in the extras of a memory cache entry
        val MemoryCache.Value.isSampled: Boolean get() = extras["coil#is_sampled"] as? Boolean ?: false
        /**
         * An absent or non-String extra yields null; isSampled likewise falls back to false.
         */
        val MemoryCache.Value.diskCacheKey: String? get() = extras["coil#disk_cache_key"] as? String
    }
}
