/*
 * Holds two Compose states for one session's details screen, and both are filled from a
 * SessionDetails argument read from the SavedStateHandle at construction. The isBookmarked flag in
 * sessionDetailsState follows the connection provider: it is true only while the state is
 * Connected. It is refreshed on each emission collected in viewModelScope. The nested Factory
 * builds the view model from the handle the saved-state machinery supplies, plus a new
 * ConnectionStateProvider.
 */
package o

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetails
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.ConnectionState
import o.ConnectionStateProvider
class SessionDetailsViewModel(
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Every field but isBookmarked defaults to null, so a default instance means no session has
     * been loaded.
     */
    data class SessionDetailsUiState(
        val title: String? = null,
        val subtitle: String? = null,
        val room: String? = null,
        val track: String? = null,
        val date: String? = null,
        val isLive: Boolean? = null,
        val level: String? = null,
        val speakers: List<String>? = null,
        val tags: List<Tag>? = null,
        var isBookmarked: Boolean = false
    ) {
        /**
         * The labels here differ from the property names, so log output cannot be matched to
         * fields by name.
         */
        override fun toString(): String =
            "findIgnoreUnknownProperties(effectTypeIsVoIP=$title, setIconSize=$subtitle, " +
                "findIgnoreUnknownProperties=$room, BuiltInFictitiousFunctionClassFactory=$track, " +
                "OverwritingInputMerger=$date, onScreenBlur=$isLive, native_onBookmarkMouseUpEvent=$level, " +
                "removeAppearanceStreamGenerator=$speakers, toViewConnectivity=$tags, " +
                "ProtoBufTypeBuilder=$isBookmarked)"
    }

    data class Tag(
        val title: String,
        val fontColor: String,
        val bgColor: String
    )

    /**
     * Replaced as a whole value (new instance or copy) rather than mutated, so Compose readers
     * observe each change.
     */
    val sessionDetailsState = mutableStateOf(SessionDetailsUiState())

    /** What SessionDetailsFragment shows: the session as SessionDetailsFragment.createSessionDetails packed it. */
    data class UiState(
        val sessionId: String? = null,
        val date: String? = null,
        val title: String? = null,
        val time: String? = null,
        val subtitle: String? = null,
        val inlineImageTitles: List<String>? = null,
        val isRegistered: Boolean? = null,
        val description: String? = null,
        val tags: List<RegularAgendaRowInfo.Tag>? = null
    )

    /**
     * Stays at all-null defaults when the saved-state argument is missing.
     */
    val uiState = mutableStateOf(UiState())

    init {
        /**
         * Each emission copies the current state and changes only isBookmarked, so title, tags and
         * the rest survive. The collection ends when viewModelScope is cancelled.
         */
        connectionStateProvider.connectionState
            .onEach {
                sessionDetailsState.value =
                    sessionDetailsState.value.copy(isBookmarked = it == ConnectionState.Connected)
            }
            .launchIn(viewModelScope)

        /**
         * A missing key leaves both states at their defaults.
         */
        savedStateHandle.get<SessionDetails>("ARGS_SESSION_DETAILS")?.let {
            // Arguments are positional, so startTime goes to date, endTime to time, room to
            // subtitle, speakers to inlineImageTitles and isBookmarked to isRegistered. Reordering
            // UiState's parameters silently remaps them.
            uiState.value = UiState(
                it.id, it.startTime, it.title, it.endTime, it.room, it.speakers, it.isBookmarked, it.description, it.tags
            )
            // This replaces the whole state, so isBookmarked is read again from the provider's
            // current value rather than left at false. A tag with label "AI" and a null color
            // becomes Tag("AI", "", ""). fontColor is always empty, and room, track, level and
            // isLive stay null.
            sessionDetailsState.value = SessionDetailsUiState(
                title = it.title,
                subtitle = it.room,
                date = it.startTime,
                speakers = it.speakers,
                isBookmarked = connectionStateProvider.connectionState.value == ConnectionState.Connected,
                tags = it.tags.map { tag ->
                    Tag(
                        tag.label ?: "",
                        "",
                        tag.color ?: ""
                    )
                }
            )
        }
    }

    /**
     * Creates a [SessionDetailsViewModel] with the given saved state handle.
     */
    class Factory(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

        /**
         * key and modelClass are not consulted, so the result is always a SessionDetailsViewModel
         * cast to T.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // Each created view model gets its own provider, built from the application context.
            val connectionStateProvider = ConnectionStateProvider(MainApplication.appContext())
            @Suppress("UNCHECKED_CAST")
            return SessionDetailsViewModel(
                connectionStateProvider,
                handle
            ) as T
        }
    }
}
