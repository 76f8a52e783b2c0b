/*
 * A flow that yields only the LiveSession values of an upstream flow: each collect routes upstream
 * values through a LiveSessionFilter.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFlow(
    private val flowToFilter: Flow<PictureInPictureActivities>
) : Flow<PictureInPictureActivities> {
    override suspend fun collect(outerCollector: FlowCollector<PictureInPictureActivities>) {
        flowToFilter.collect(LiveSessionFilter(outerCollector))
    }
}
