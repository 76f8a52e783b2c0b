/*
 * filterToVideoCallOnly returns a cold flow. Each collect call runs the upstream again through a
 * fresh VideoCallFilterCollector, so downstream only ever receives VideoCall values.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<PictureInPictureActivities>.filterToVideoCallOnly(): Flow<PictureInPictureActivities> = VideoCallFilterFlow(this)

private class VideoCallFilterFlow(
    private val upstream: Flow<PictureInPictureActivities>
) : Flow<PictureInPictureActivities> {

    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        // The upstream flow is collected in the caller's coroutine, with no buffering or context
        // switch added here.
        upstream.collect(VideoCallFilterCollector(collector))
    }
}
