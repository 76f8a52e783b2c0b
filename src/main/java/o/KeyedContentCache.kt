/*
 * Hands out one composable lambda per item key and reuses it while the key's index and content
 * type stay the same. Each lambda looks up the key's current index through the provider and stores
 * it in the entry's state. It renders the item under the key's saved state only when that index
 * still maps back to the same key. When the lambda leaves composition, its cached content is
 * cleared, so the next call builds a fresh one.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder

/**
 * Caches the composable content of items by key, together with each item's last known index
 * and its value from [ItemProvider.getContentType].
 */
class KeyedContentCache(
    val saveableStateHolder: SaveableStateHolder,
    val provider: () -> ItemProvider
) {
    /**
     * Item key to cache entry; this code only adds or overwrites entries, never removes them.
     */
    private val entries = mutableMapOf<Any, Entry>()

    /**
     * Returns the cached content type, or asks the provider for it via the key's current index;
     * null if the key is unknown.
     */
    fun findValue(key: Any?): Any? {
        val entry = entries[key]
        return if (entry != null) entry.value else provider().run {
            keyToIndex[key]?.let { getContentType(it) }
        }
    }

    fun getContent(index: Int, key: Any): @Composable () -> Unit {
        val originalEntry = entries[key]
        val newValue = provider().getContentType(index)

        // cached entry is still valid for this index and value
        return if (originalEntry != null && originalEntry.state.value == index && originalEntry.value == newValue) {
            // A lambda cleared by dispose is rebuilt here over the same entry.
            val composable: @Composable () -> Unit = originalEntry.content ?: {
                val itemProvider = provider()
                // If the key has left keyToIndex, the last stored index is used instead.
                val indexByObservableValue = itemProvider.keyToIndex[originalEntry.key]?.also {
                    originalEntry.state.value = it
                } ?: originalEntry.state.value
                // Guards against a stale index, e.g. stored index 5 with itemCount 3 renders
                // nothing.
                if (indexByObservableValue < itemProvider.itemCount) {
                    val actualKey = itemProvider.getKey(indexByObservableValue)

                    // Renders nothing when another key now sits at this index.
                    if (actualKey == originalEntry.key) {
                        saveableStateHolder.SaveableStateProvider(actualKey) {
                            itemProvider.Item(indexByObservableValue)
                        }
                    }
                }
                // Keyed on the item key, so dispose runs when the lambda leaves composition or the
                // key changes.
                DisposableEffect(originalEntry.key) {
                    object : DisposableEffectResult {
                        override fun dispose() {
                            originalEntry.content = null
                        }
                    }
                }
            }
            originalEntry.content = composable

            composable
        } else {
            // A changed index or content type replaces the old entry, index state included.
            val entry = Entry(index, key, newValue)
            entries[key] = entry

            val composable: @Composable () -> Unit = entry.content ?: {
                val itemProvider = provider()

                val indexByObservableValue = itemProvider.keyToIndex[entry.key]?.also {
                    entry.state.value = it
                } ?: entry.state.value
                if (indexByObservableValue < itemProvider.itemCount) {
                    val actualKey = itemProvider.getKey(indexByObservableValue)

                    if (actualKey == entry.key) {
                        saveableStateHolder.SaveableStateProvider(actualKey) {
                            itemProvider.Item(indexByObservableValue)
                        }
                    }
                }
                DisposableEffect(entry.key) {
                    object : DisposableEffectResult {
                        override fun dispose() {
                            entry.content = null
                        }
                    }
                }
            }
            entry.content = composable
            composable
        }
    }

    /**
     * Holds the mutable index state and the lambda built for it.
     */
    inner class Entry(index: Int, val key: Any, val value: Any?) {
        val state = mutableStateOf(index)
        var content: (@Composable () -> Unit)? = null
    }
}
