/*
 * Jackson reads a node's live stream JSON into this immutable model, ignoring unknown keys. Each
 * nested enum constant maps from its lowercase or hyphenated wire name through @JsonProperty.
 * Missing booleans default to false, state to PENDING, id to an empty string and the rest to null.
 * isPublished, isLive and isStreamless are checks over the parsed fields.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A live stream document as the node serves it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("state") val state: State = State.PENDING,
    @JsonProperty("provider") val provider: Provider? = null,
    @JsonProperty("published") val published: Boolean = false,
    @JsonProperty("cookies") val cookies: Map<String, String>? = null,
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("session_type") val resolvedSessionType: SessionType? = null,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean? = null,
    @JsonProperty("qna") val qna: Boolean = false,
    @JsonProperty("qna_private_enabled") val qnaPrivateEnabled: Boolean? = null,
    @JsonProperty("anonymous_enabled") val anonymousEnabled: Boolean = false,
    @JsonProperty("who_is_watching") val whoIsWatching: Boolean = false,
    @JsonProperty("qna_on_vod_enabled") val qnaOnVodEnabled: Boolean = false,
    @JsonProperty("live_captions_enabled") val liveCaptionsEnabled: Boolean? = null,
    @JsonProperty("live_captions_labels") val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("background_image_url") val backgroundImageUrl: String? = null,
    @JsonProperty("clapping") val clapping: Boolean = false,
    @JsonProperty("config_overwrites") val configOverwrites: ConfigOverwrites? = null
) {
    // Wire values are pending, live, published and finished, and a missing state reads as PENDING.
    enum class State {
        @JsonProperty("pending") PENDING,
        @JsonProperty("live") LIVE,
        @JsonProperty("published") PUBLISHED,
        @JsonProperty("finished") FINISHED
    }

    // "third-party" contains a hyphen, so it can only bind through the explicit @JsonProperty
    // name.
    enum class Provider {
        @JsonProperty("third-party") THIRD_PARTY,
        @JsonProperty("studio") STUDIO,
        @JsonProperty("rtmps") RTMPS
    }

    // IN_PERSON is the one value that isStreamless tests for.
    enum class SessionType {
        @JsonProperty("remote") REMOTE,
        @JsonProperty("in-person") IN_PERSON
    }

    /** Player settings the stream overrides; hls holds the HLS player's. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConfigOverwrites(
        @JsonProperty("hls") val hls: Map<String, Any?>? = null
    )

    // Reads the published flag alone, which is separate from state PUBLISHED.
    fun isPublished(): Boolean = published

    // Only state LIVE counts, so PUBLISHED or FINISHED give false even when published is true.
    fun isLive(): Boolean = state == State.LIVE

    /** In person the stream is not played: only its Q&A, polls and engagement are shown. */
    fun isStreamless(sessionType: SessionType?): Boolean =
        (sessionType ?: resolvedSessionType) == SessionType.IN_PERSON
}
