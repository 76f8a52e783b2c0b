package o

/** The default value is null. */
val entryCache: LazyCache<Set<CacheEntry>?> = LazyCacheImpl<Set<CacheEntry>?> {
    // A null result here is distinct from an empty set of entries.
    null
}
