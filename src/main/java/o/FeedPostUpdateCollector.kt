/*
 * Forwards, unchecked as T, each value's FEED_POST_UPDATE entry when present and drops values
 * without it.
 */
package o

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.FlowCollector

class FeedPostUpdateCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<ContentUUIDs> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ContentUUIDs) {
        value.updates["FEED_POST_UPDATE"]?.let { collector.emit(it as T) }
    }
}
