/*
 * Carries a successful image load: the drawable, the request that produced it, the Coil data
 * source, two optional cache keys and two flags. It supplies ImageLoadResult's drawable and
 * request getters and compares instances by all seven fields.
 */
package o

import android.graphics.drawable.Drawable

import coil.decode.DataSource
import coil.memory.MemoryCache

class ImageLoadSuccess(
    @JvmField val drawable: Drawable,
    @JvmField val request: ImageLoadRequest,
    @JvmField val dataSource: DataSource,
    @JvmField var memoryCacheKey: MemoryCache.Key?,
    @JvmField var cacheKey: String?,
    @JvmField var mutableFlag: Boolean,
    @JvmField val fixedFlag: Boolean
) : ImageLoadResult() {
    override fun getDrawable(): Drawable = drawable

    override fun getRequest(): ImageLoadRequest = request

    /**
     * Returns true only when every field matches, including the mutable cache keys and
     * mutableFlag. Changing those fields after an instance is stored in a hash-based set or map
     * therefore changes its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ImageLoadSuccess) {
            if (drawable == other.drawable
                && request == other.request
                && dataSource == other.dataSource
                && memoryCacheKey == other.memoryCacheKey
                && cacheKey == other.cacheKey
                && mutableFlag == other.mutableFlag
                && fixedFlag == other.fixedFlag
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Mirrors equals field by field with multiplier 31, and a null cache key contributes 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + mutableFlag.hashCode()
        result = 31 * result + fixedFlag.hashCode()
        return result
    }
}
