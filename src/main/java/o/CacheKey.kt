/*
 * Keys a cache entry by name and parameters plus an id.
 */
package o

import java.util.UUID

/**
 * Equality includes id, so two keys with the same name and params but different ids are not equal.
 */
data class CacheKey(
        val name: String,
        val params: Map<String, Any?>,
        var id: String = UUID.randomUUID().toString()
)
