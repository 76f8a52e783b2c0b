package livestream

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.UISlide

/**
 * Sealed, so a when over this type is exhaustive with Empty, WebDocument and StreamState.
 */
sealed interface LiveStreamUiState {

    object Empty : LiveStreamUiState

    /**
     * The primary constructor is private, so code outside this class creates instances only
     * through the secondary constructor, which always sets isDirty to false.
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
     * hasSource is declared in the body, so it is left out of equals, hashCode, toString and
     * componentN. It is recomputed whenever a copy is made, and url and slide never count toward
     * it.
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

        data class StreamConfiguration(
            val startPosition: Long,
            val maxWidth: Int,
            val maxHeight: Int,
        )
    }
}
