/*
 * Wraps a downstream collector and passes on only LiveSession values, dropping every other
 * PictureInPictureActivities value.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFilter(
    private val outerCollector: FlowCollector<PictureInPictureActivities>,
) : FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        if (value == PictureInPictureActivities.LiveSession) {
            outerCollector.emit(value)
        }
    }
}
