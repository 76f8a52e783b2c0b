package app

import core.EventRepository

/** The open event's live stream options. */
class LiveStreamSettings {
    /** Whether the viewer may switch the stream's quality (the event config's "live_stream_quality_option"). */
    fun isOptionEnabled(): Boolean = EventRepository.event?.config?.get("live_stream_quality_option") == true
}
