package o

/**
 * [KeyedExtras] holding a copy of the entries of another instance.
 */

class KeyedExtrasCopy(
        original: KeyedExtras = KeyedExtras.Empty
) : KeyedExtras() {
    init {
        // Entries are copied once here, so the original map is not reused.
        map.putAll(original.map)
    }

    /**
     * This cast is unchecked, so it relies on each key only ever storing values of its own type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any> get(key: KeyedExtras.Key<T>): T? =
            map[key] as T?
}
