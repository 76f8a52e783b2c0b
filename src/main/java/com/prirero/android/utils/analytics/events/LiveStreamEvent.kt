package com.prirero.android.utils.analytics.events

import app.AnalyticsSession
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What a player reports about a video or live stream it plays: where it plays from, its buffer and
 * bitrate, the network, and what happened (an action, an HTTP status, an error).
 */
class LiveStreamEvent(
    videoId: String,
    contentType: String?,
    @JsonProperty("player") val playerEvent: PlayerEvent,
    @JsonProperty("network") val networkInfo: NetworkInfo,
    @JsonProperty("action") val action: String? = null,
    @JsonProperty("http_status") val httpStatus: Int = 0,
    @JsonProperty("reason") val reason: String? = null,
    @JsonProperty("error") val error: String? = null,
    @JsonProperty("playlist_uris") val playlistUris: List<String>? = null,
    sessionId: String? = AnalyticsSession.instance().sessionId(),
    @JsonProperty("bitrate") val bitrate: Int = 0,
    @JsonProperty("video_codec") val videoCodec: String? = null,
    @JsonProperty("video_resolution") val videoResolution: String? = null,
) : PrireRoAnalyticsEvent("live_stream_evt", videoId, contentType, sessionId = sessionId) {

    /** The player's state: its source, buffer (size, percentile, duration) and the time. */
    class PlayerEvent(
        @JsonProperty("source") val source: Source? = null,
        @JsonProperty("stream_buffer_size") val streamBufferSize: Int = 0,
        @JsonProperty("stream_buffer_percentile") val streamBufferPercentile: Int = 0,
        @JsonProperty("stream_buffer_duration") val streamBufferDuration: Long = 0L,
        @JsonProperty("timestamp") val timestamp: Long = System.currentTimeMillis(),
    ) {
        /** Where the player plays from, and the media's type. */
        class Source(
            @JsonProperty("uri") val uri: String?,
            @JsonProperty("type") val type: String?,
        )
    }

    /** The kind of network the device is on. */
    class NetworkInfo(@JsonProperty("network_type") val networkType: String?)
}
