/*
 * Defines the states a live-stream screen can be in, as a sealed hierarchy of one object and four
 * data classes, together with nested section types. Streamless and Stream both hold the same
 * Questions, Engagement, PollSection, Appearance and Controls types, so code that draws those
 * sections can read them from either state. WebDocument and StreamState keep their content sources
 * as nullable fields. Because the states are data classes, equality is structural and a changed
 * state is a new instance.
 */
package livestream

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.UISlide

/**
 * Sealed, so a when over this type is exhaustive with Empty, WebDocument, StreamState, Streamless
 * and Stream.
 */
sealed interface LiveStreamUiState {

    /**
     * Has no fields and exactly one instance, so every Empty compares equal to every other.
     */
    object Empty : LiveStreamUiState

    /**
     * The primary constructor that takes isDirty is private, so code outside this class builds a
     * WebDocument only through the public constructor below.
     */
    data class WebDocument private constructor(
        val name: String,
        val isDirty: Boolean,
        val doc: WebViewNavDoc?,
        val bytes: StreamBytes?,
        val connection: StreamConnection?,
        val nextPage: StreamNextPage?,
        val selection: StreamSelection?,
        val preferences: StreamPreferences?,
        val isEnabled: Boolean,
        val isVisible: Boolean,
    ) : LiveStreamUiState {

        // isDirty is always created as false
        constructor(
            name: String,
            doc: WebViewNavDoc?,
            bytes: StreamBytes?,
            connection: StreamConnection?,
            nextPage: StreamNextPage?,
            selection: StreamSelection?,
            preferences: StreamPreferences?,
            isEnabled: Boolean,
            isVisible: Boolean,
        ) : this(name, false, doc, bytes, connection, nextPage, selection, preferences, isEnabled, isVisible)
    }

    /**
     * hasSource is set once, when the object is built, from doc, nextPage, bytes, connection and
     * selection only. For example, a state with just url, slide or preferences set has hasSource
     * false. Because it is declared in the body, it is left out of equals, hashCode and copy's
     * parameters, but copy builds a new instance and so computes it again.
     */
    data class StreamState(
        val title: String,
        val subtitle: String,
        val isLive: Boolean,
        val isReplay: Boolean,
        val isPaused: Boolean,
        val doc: WebViewNavDoc?,
        val state: LiveStream.State,
        val isMuted: Boolean,
        val timestamp: Long,
        val bytes: StreamBytes?,
        val connection: StreamConnection?,
        val nextPage: StreamNextPage?,
        val slide: UISlide?,
        val url: String?,
        val selection: StreamSelection?,
        val preferences: StreamPreferences?,
        val extras: Map<String, Any>?,
        val isLoading: Boolean,
        val isFullscreen: Boolean,
        val isVisible: Boolean,
        val isCurrent: Boolean,
        val configuration: StreamConfiguration,
        val isEnded: Boolean,
    ) : LiveStreamUiState {

        // True when any content source is attached
        val hasSource: Boolean = doc != null || nextPage != null || bytes != null || connection != null || selection != null

        /**
         * Every StreamState carries one of these, since the field is not nullable.
         */
        data class StreamConfiguration(
            val startPosition: Long,
            val maxWidth: Int,
            val maxHeight: Int,
        )
    }

    /** A session followed in person: no player, only its Q&A, engagement and poll. */
    data class Streamless(
        val id: String,
        val doc: WebViewNavDoc?,
        val questions: Questions?,
        val engagement: Engagement,
        val poll: PollSection?,
        val appearance: Appearance,
        val controls: Controls,
        val isFeatureEnabled: Boolean,
        val hasLoadedInitialState: Boolean,
    ) : LiveStreamUiState

    /** A stream to play, in the app's player (isNativePlayable) or at a third party. */
    data class Stream(
        val id: String,
        val url: String,
        val isNativePlayable: Boolean,
        val isClappingEnabled: Boolean,
        val isQnaOnVodEnabled: Boolean,
        val doc: WebViewNavDoc?,
        val state: LiveStream.State,
        val isFinished: Boolean,
        val startTime: Long,
        val questions: Questions?,
        val engagement: Engagement,
        val poll: PollSection?,
        val slide: UISlide?,
        val backgroundImageUrl: String,
        val appearance: Appearance,
        val controls: Controls,
        val cookies: Map<String, String>?,
        val isFeatureEnabled: Boolean,
        val hasLoadedInitialState: Boolean,
        val isThirdParty: Boolean,
        val isLiveNow: Boolean,
        val hls: HlsConfig?,
        val isModerated: Boolean,
    ) : LiveStreamUiState

    /**
     * Both Stream and Streamless may hold null here. highlightedQuestion is null when no question
     * is highlighted. viewerIds is compared element by element in equals.
     */
    data class Questions(
        val isModerated: Boolean,
        val isPrivate: Boolean,
        val emptyText: String,
        val eventToken: String,
        val viewerIds: List<String>,
        val highlightedQuestion: HighlightedQuestion?,
    ) {
        /**
         * Two highlighted questions are equal only when both id and text match.
         */
        data class HighlightedQuestion(val id: String, val text: String)
    }

    /**
     * Unlike questions and poll, this section is never null in Stream or Streamless.
     */
    data class Engagement(val isClappingEnabled: Boolean, val viewerIds: List<String>)

    /**
     * The nullable id, userAnswer and results let a poll be shown before it has an id, before the
     * user has answered, or without results.
     */
    data class PollSection(
        val id: String?,
        val question: String,
        val answers: List<PollAnswer>,
        val results: Map<String, Int>?,
        val userAnswer: String?,
        val isAnswerLimitReached: Boolean,
    ) {
        /**
         * This getter is computed on each read and is not part of equals. It is true whenever
         * results is non-null, even for an empty map, and false only when results is null.
         */
        val showsResults: Boolean get() = results != null
    }

    /**
     * Here backgroundImageUrl may be null, while Stream also carries its own non-null
     * backgroundImageUrl.
     */
    data class Appearance(val isDark: Boolean, val backgroundImageUrl: String?)

    /**
     * sessionType may be null, so callers must handle the case where it is absent.
     */
    data class Controls(
        val sessionType: LiveStream.SessionType?,
        val isQualityOptionEnabled: Boolean,
        val isLiveCaptionsEnabled: Boolean,
    )

    /** The HLS player settings the stream overrides. */
    data class HlsConfig(val settings: Map<String, Any?>)
}
