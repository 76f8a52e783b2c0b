/*
 * Wraps a downstream collector and forwards only the VideoCall value; every other
 * PictureInPictureActivities value is dropped without emitting.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallFilterCollector(
    private val collector: FlowCollector<PictureInPictureActivities>
) : FlowCollector<PictureInPictureActivities> {

    override suspend fun emit(value: PictureInPictureActivities) {
        if (PictureInPictureActivities.VideoCall == value) {
            collector.emit(value)
        }
    }
}
