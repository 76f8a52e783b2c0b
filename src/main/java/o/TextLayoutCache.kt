/*
 * Caches layout results in an LruMap sized by cacheSize, default 8. The key is built from the
 * layout input. A cached result whose fonts have gone stale is treated as a miss.
 */
package o

class TextLayoutCache(cacheSize: Int = 8) {
    internal val cache = LruMap<TextLayoutKey, TextLayoutResult>(cacheSize)

    fun get(input: TextLayoutInput): TextLayoutResult? {
        val cached = cache[TextLayoutKey(input)]
        return if (cached == null ||
            cached.multiParagraph.intrinsics.hasStaleFonts()
        ) {
            null
        } else {
            cached
        }
    }
}
