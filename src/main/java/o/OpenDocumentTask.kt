/*
 * Runs the open-document app script for the given id. When the model's stream is live and not
 * streamless, it first adds DocumentDeleteIntent to the pending events and waits 500 ms before
 * running the script.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class OpenDocumentTask(
    private val format: LiveStreamModel,
    private val id: String,
) {
    suspend fun execute() {
        // Queue an event first if the stream is live and not streamless
        val stream = format.liveStream.value.stream
        if (stream != null && !stream.isStreamless(format.streamlessSource.current()) && LiveStream.State.LIVE == stream.state) {
            // update changes the state flow atomically, and toMutableList copies the list so the
            // previous value is left as it was.
            format.pendingEvents.update { events -> events.toMutableList().apply { add(DocumentDeleteIntent) } }
            delay(500)
        }
        format.appScriptsExecutor.executeAppScript(
            AppScriptInfo(
                "actions/open-document",
                mapOf("id" to id)
            )
        )
    }
}
