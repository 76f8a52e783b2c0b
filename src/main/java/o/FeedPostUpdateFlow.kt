/*
 * Narrows a ContentUUIDs flow to a String flow by collecting it through FeedPostUpdateCollector.
 */
package o

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedPostUpdateFlow(
    private val flow: Flow<ContentUUIDs>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FeedPostUpdateCollector(collector))
    }
}
