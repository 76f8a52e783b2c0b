/*
 * Builds a draw result once per cache rebuild and replays it on every draw. onBuildCache resets
 * the shared CacheDrawScope, stores the new params and runs the builder lambda, which must set
 * drawResult. drawCached then runs that stored result against the live content scope, so
 * onBuildCache has to run before any drawCached call.
 */
package o

class DrawContentCacheModifier(
    private val cacheDrawScope: CacheDrawScope,
    private val onBuildDrawCache: (CacheDrawScope.() -> DrawResult)
) : DrawContentModifier {
    override fun onBuildCache(params: DrawCacheParams) {
        cacheDrawScope.cacheParams = params
        // Clearing the old result first means the check below fails when the builder never sets a
        // new one, instead of a stale result being reused.
        cacheDrawScope.drawResult = null
        onBuildDrawCache.invoke(cacheDrawScope)

        check(cacheDrawScope.drawResult != null) {
            "DrawResult not defined, did you forget to call onDraw?"
        }
    }

    override fun drawCached(scope: ContentDrawScope) {
        cacheDrawScope.drawResult!!.block(scope)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawContentCacheModifier) return false
        if (cacheDrawScope != other.cacheDrawScope) return false
        if (onBuildDrawCache != other.onBuildDrawCache) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cacheDrawScope.hashCode()
        result = 31 * result + onBuildDrawCache.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawContentCacheModifier(cacheDrawScope=$cacheDrawScope, onBuildDrawCache=$onBuildDrawCache)"
    }
}
