/*
 * Reports stop-watching of streamId to the event's node; failures propagate and any response is
 * ignored.
 */
package o

/**
 * Stop watching Live Stream
 */
internal suspend fun EventProvider.StopWatchingRequest(streamId: String, ) {
    val event = event
    val url = String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, streamId)
    val beid = "${event.nodeUrl}${url}"
    eventApi.stopWatching(beid)
}
