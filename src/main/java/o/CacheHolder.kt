/*
 * Keeps one package-wide Lazy2 of CacheEntry built from CacheFactory, and cache() returns that
 * same instance to every caller.
 */
package o

private val lazyCache: Lazy2<CacheEntry> = LazyCacheImpl(CacheFactory)

fun cache(): Lazy2<CacheEntry> = lazyCache
