package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The player's statistics for a live stream or video (document videoId of type contentType): what
 * it plays, how it buffers and on which network. sessionId is the player's own playback session.
 */
class LiveStreamEvent(
    videoId: String,
    contentType: String?,
    @JsonProperty("player_event") val playerEvent: PlayerEvent,
    @JsonProperty("network_info") val networkInfo: NetworkInfo,
    sessionId: String? = null,
    @JsonProperty("bitrate") val bitrate: Int? = null,
    @JsonProperty("video_codec") val videoCodec: String? = null,
    @JsonProperty("video_resolution") val videoResolution: String? = null,
    @JsonProperty("playlist_uris") val playlistUris: List<String>? = null
) : PrireRoAnalyticsEvent("video-statistics", videoId, contentType) {

    @JsonProperty("player_session_id")
    val playerSessionId: String? = sessionId

    data class PlayerEvent(
        @JsonProperty("source") val source: Source? = null,
        @JsonProperty("stream_buffer_size") val streamBufferSize: Int? = null,
        @JsonProperty("stream_buffer_percentile") val streamBufferPercentile: Int? = null,
        @JsonProperty("stream_buffer_duration") val streamBufferDuration: Long? = null
    ) {
        data class Source(
            @JsonProperty("uri") val uri: String?,
            @JsonProperty("type") val type: String?
        )
    }

    data class NetworkInfo(
        @JsonProperty("network_type") val networkType: String?
    )
}
