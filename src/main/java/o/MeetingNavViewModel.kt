/*
 * Keeps the state of a meeting form: the raw `state` flow is merged with the editor's search
 * results, recipients, durations and location data into `stateFlow`, which is what the UI and
 * `toMap` read. Construction loads participant suggestions, filters durations by the event's
 * settings, wires a debounced recipient query into either an email recipient or a background
 * search, and, when meeting data exists, seeds the form from it. Each recipient change refreshes
 * slots for the chosen start and duration, and each combined emission recomputes whether saving is
 * possible. `toMap` turns the combined state into the request payload.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingLocation
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max

/**
 * The helper is internal so the callback classes can show messages through it; by default it comes
 * from ServiceLocator.
 */
class MeetingNavViewModel(savedStateHandle: SavedStateHandle,
                          internal val inAppNotificationHelper: MeetingNavRepository = ServiceLocator.notificationHelper()) : BaseNavViewModel<MeetingNavDoc>(savedStateHandle) {

    @Suppress("MemberVisibilityCanBePrivate")
    class Factory(owner: SavedStateRegistryOwner, bundle: Bundle?) : AbstractSavedStateViewModelFactory(owner, bundle) {
        /**
         * Any requested class gets a MeetingNavViewModel cast unchecked to T, so this factory is
         * only usable for that class.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, savedStateHandle: SavedStateHandle): T {
            return MeetingNavViewModel(savedStateHandle) as T
        }
    }

    /**
     * Declared first because Kotlin runs property initializers and init in textual order, and
     * every field below reads the editor.
     */
    private val editor: NavDocEditor = NavDocEditor(navDoc)

    /**
     * Written by the UI; the init block only acts on it after 500 ms without changes.
     */
    val queryInput: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = queryInput.asStateFlow()

    /**
     * Milliseconds; replaced from meeting data when editing, and sent as seconds by toMap.
     */
    private var startTime: Long = editor.startTime
    /**
     * Later of now and the earliest start, rounded up to the interval grid; with an interval of 0
     * the earliest start is kept unchanged.
     */
    private val minStartTime: Long = alignToStep(
            start = DateTime.now(editor.zone).millis,
            point = editor.earliestStart,
            interval = TimeUnit.SECONDS.toMillis(editor.intervalSeconds),
            startNow = true,
            zone = editor.zone
    )

    /**
     * The mutable source state; the initial date and time are formatted with DATE_TIME in the
     * editor's zone.
     */
    val state: MutableStateFlow<MeetingNavState> = MutableStateFlow(
            MeetingNavState(
                    dateTime = MeetingDateTimeState(
                            zone = editor.zone,
                            minStartTime = minStartTime,
                            startTime = startTime,
                            formatted = DateTimeFormat.forPattern(DATE_TIME)
                                    .print(DateTime(startTime, editor.zone)),
                            dateTime = DateTime(startTime, editor.zone)
                    ),
                    duration = MeetingDurationState(editor.hasInternalNotes),
                    participants = MeetingParticipantsState(editor.isBusy, editor.canAddEmail)
            )
    )

    /**
     * updateSubmitEnabled writes back to state, which re-triggers this combine only when the
     * saving flag actually changes, because StateFlow skips values equal to the current one.
     */
    val stateFlow: StateFlow<MeetingNavState> = combine(
            state,
            editor.searchResults,
            editor.recipientsFlow,
            editor.durations,
            editor.locationsData
    ) { value, suggestions, selected, durations, locationsData ->
        updateSubmitEnabled()

        // Locations and timeslots are capped at six unless the full list is shown
        val locations: List<MeetingLocation>? = locationsData.locations?.let {
            // Only the shown list is capped; hasMore below still uses the full sizes.
            if (!value.location.showAll) it.take(6) else it
        }

        val availabilityList: List<String>? = locationsData.alternativeTimeslots?.let {
            if (!value.location.showAll) it.take(6) else it
        }

        // For example, 8 locations and 3 timeslots give hasMore true while only the first 6
        // locations are shown.
        val hasMore = (locationsData.locations?.size ?: 0) > 6 || (locationsData.alternativeTimeslots?.size
                ?: 0) > 6

        val productLabel = value.participants.copy(
                suggestions = suggestions,
                recipients = selected
        )

        // The same toString form is what edit mode matches against the meeting's duration title.
        val bulletLabels = durations.map { it.toString() }
        value.copy(
                dateTime = value.dateTime.copy(durations = bulletLabels),
                location = value.location.copy(
                        locationsData = locationsData.copy(
                                locations = locations,
                                alternativeTimeslots = availabilityList
                        ),
                        isLoading = value.location.isLoading,
                        hasMore = hasMore,
                        hasOptions = hasLocationOptions()
                ),
                participants = productLabel,
        )
    }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            MeetingNavState(
                    dateTime = MeetingDateTimeState(
                            zone = editor.zone,
                            minStartTime = minStartTime,
                            startTime = startTime
                    )
            )
    )

    init {

        // Runs in viewModelScope, so the loading flag stays set until loadParticipants returns.
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            val recipients = editor.loadParticipants()
            state.update {
                it.copy(loading = false, participants = it.participants.copy(suggestions = recipients))
            }
        }

        // Durations switched off in the event's meeting settings are left out
        val durationsList = editor.meetingNavDoc.durationsList
        // A duration is dropped only when allowed-durations maps its string value to false; a
        // missing map or key keeps it, so with {"30": false} the durations 30, 45 and 60 become 45
        // and 60.
        val meetings = editor.eventHolder.event.eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = meetings?.get("allowed-durations") as? Map<*, *>
        (durationsList.dataSource.source as? List<*>)?.let { source ->
            val durations = source.mapNotNull { entry ->
                @Suppress("UNCHECKED_CAST")
                val item = entry as Map<String, Any>
                if (allowedDurations != null && allowedDurations[item["duration"]?.toString()] == false) {
                    null
                } else {
                    MeetingSuggestionItem(item, durationsList.mustacheTemplates)
                }
            }
            // Done before the meeting-data block below, which looks up the edited meeting's
            // duration in this list.
            editor.mutableDurations.update { durations }
        }

        queryInput.debounce(500L).onEach { query ->
            val trimmed = query.trim()

            // Under two trimmed characters any running search is cancelled and results are
            // cleared.
            if (trimmed.length >= 2) {
                // An email while the editor is busy falls through to a normal search.
                if (trimmed.isEmail() && !editor.isBusy) {
                    if (editor.canAddEmail) {
                        val normalized = MeetingInviteRecipient(Recipient(trimmed))
                        // Appends to the current results rather than replacing them, and no search
                        // job is started or cancelled.
                        editor.mutableSearchResults.update { it + normalized }
                    }
                } else {
                    // Only one search runs at a time; the previous job is cancelled before the
                    // next starts.
                    editor.currentJob?.cancel()
                    // Runs in the background scope, not viewModelScope, so only the cancel above
                    // stops it.
                    editor.currentJob = ServiceLocator.backgroundScope.launch {
                        editor.searchRecipients(trimmed)
                    }
                }
            } else {
                editor.currentJob?.cancel()
                editor.mutableSearchResults.update { emptyList() }
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // Collecting a StateFlow delivers its current value first, so this also runs once at
            // startup.
            editor.recipientsFlow.collectLatest {
                refreshSubmitEnabled()
            }
        }

        // Present only when an existing meeting is edited; it fills title, time, duration,
        // location and recipients.
        editor.meetingData?.let { meetingData ->
            state.update { state ->
                val title = MeetingTitleState(
                        title = meetingData.title,
                        description = meetingData.description?.takeIf { it.isNotBlank() }
                                ?: meetingData.notes,
                        internalNotes = meetingData.internalNotes
                )
                // No match leaves the item null, so no duration is set and saving stays disabled.
                val duration = editor.durations.value.firstOrNull { it.toString() == meetingData.duration.title }
                // Meeting times are seconds; for example 3600 becomes 3,600,000 ms.
                val dateTime = DateTime(meetingData.startTime * 1000L, editor.zone)
                val formatted = DateTimeFormat.forPattern(DATE_TIME)
                        .print(DateTime(meetingData.startTime * 1000L, editor.zone))
                state.copy(
                        title = title,
                        dateTime = state.dateTime.copy(
                                dateTime = dateTime,
                                formatted = formatted,
                                item = duration
                        ),
                        duration = MeetingDurationState.toEditMode(state.duration),
                        location = state.location.copy(
                                location = meetingData.location ?: ""
                        )
                )
            }
            startTime = meetingData.startTime * 1000L
            val recipients = meetingData.participants.map {
                MeetingInviteRecipient(NavDocEditor.recipientFromMap(it))
            }
            // Excluded recipients are dropped, and the remainder is appended to any already
            // selected.
            val externals = recipients.filterNot { editor.isExcluded(it) }
            editor.mutableRecipients.update { participants ->
                participants + externals
            }
            editor.meetingLocation = meetingData.meetingLocation
        }
    }

    /**
     * Removes every pending item with this id; an unknown id leaves the list unchanged.
     */
    fun onEventConsumed(id: String) {
        state.update { state ->
            state.copy(
                    pendingItems = state.pendingItems.filterNot { it.id == id }
            )
        }
    }


    /**
     * Despite its name, this refreshes slot data for the chosen start and duration; when any of
     * them is missing it clears the location text and loading flag instead.
     */
    fun refreshSubmitEnabled() {
        if (!hasDurationAndStart()) {
            state.update { state ->
                state.copy(
                        location = state.location.copy(
                                location = "",
                                isLoading = false
                        )
                )
            }
            return
        }
        state.update { state ->
            state.copy(
                    location = state.location.copy(
                            isLoading = true
                    )
            )
        }
        // Read before the launch so the refresh uses the duration current at call time.
        val duration = state.value.dateTime.item?.meetingDuration ?: 0
        viewModelScope.launch {
            editor.refreshSlots(startTime, duration)
            state.update { state ->
                state.copy(
                        location = state.location.copy(
                                isLoading = false
                        )
                )
            }
        }
    }

    /**
     * Also requires at least one recipient, so the name understates the check.
     */
    private fun hasDurationAndStart(): Boolean {
        val noParticipants = editor.recipientsFlow.value.isEmpty()
        val hasStart = startTime != 0L
        val hasDuration = (state.value.dateTime.item?.meetingDuration ?: 0) != 0
        return hasDuration && hasStart && !noParticipants
    }

    // Saving is possible once title, participants, location, start and duration are set
    private fun updateSubmitEnabled() {
        val hasTitle = state.value.title.title.isNotEmpty()
        val noParticipants = editor.recipientsFlow.value.isEmpty()
        // Either typed location text or a selected location option satisfies the location rule.
        val hasLocation = state.value.location.location.isNotEmpty() ||
                editor.locationsData.value.locations?.any { it.isSelected } == true
        val duration = state.value.dateTime.item?.meetingDuration ?: 0
        val hasStart = startTime != 0L
        val canSubmit = hasTitle && !noParticipants && hasLocation && hasStart && duration != 0
        // The result is stored in the saving flag, which therefore marks whether the form can be
        // submitted.
        state.update { it.copy(saving = canSubmit) }
    }

    private fun hasLocationOptions(): Boolean {
        val value = editor.locationsData.value
        val hasLocations = !value.locations.isNullOrEmpty()
        // A null noLocations counts as false.
        val noLocations = value.noLocations == true
        val hasTimeslots = !value.alternativeTimeslots.isNullOrEmpty()
        return hasLocations || noLocations || hasTimeslots
    }

    /**
     * Duration comes from the raw state, everything else from stateFlow.
     */
    fun toMap(): Map<String, Any?> {
        val data = HashMap<String, Any?>()
        val duration = state.value.dateTime.item?.meetingDuration ?: 0
        data["title"] = stateFlow.value.title.title
        // Searches the list as held in stateFlow, which contains only the first six locations
        // unless showAll is set.
        val id = stateFlow.value.location.locationsData?.locations?.firstOrNull { it.isSelected }?.id
        // A selected location id wins over typed text, and the unused key is sent as an empty
        // string.
        if (!id.isNullOrEmpty()) {
            data["meeting_location"] = id
            data["location"] = ""
        } else {
            data["meeting_location"] = ""
            data["location"] = stateFlow.value.location.location
        }
        // Internal recipients are sent by id and external emails separately by address; null
        // recipients give two empty lists.
        data["participants"] = stateFlow.value.participants.recipients?.filterNot { it.isExternalEmail() }
                ?.map { it.value.id } ?: listOf()
        data["externals"] = stateFlow.value.participants.recipients?.filter { it.isExternalEmail() }
                ?.map { it.value.email } ?: listOf()
        // Integer division drops milliseconds, so 3,600,500 becomes 3600.
        data["start_ts"] = startTime / 1000
        data["duration"] = duration
        // With internal notes the description and notes go under separate keys; otherwise the
        // description is sent as notes.
        if (editor.hasInternalNotes) {
            data["description"] = stateFlow.value.title.description
            data["internal_notes"] = stateFlow.value.title.internalNotes
        } else {
            data["notes"] = stateFlow.value.title.description
        }
        return data
    }

    companion object {

        /**
         * Joda pattern: short weekday, two-digit day, full month name and 24-hour time.
         */
        private const val DATE_TIME = "EEE dd MMMM HH:mm"

        @JvmStatic
        fun alignToStep(start: Long, point: Long, interval: Long, startNow: Boolean, zone: DateTimeZone): Long {
            if (interval == 0L) return point

            val today = DateTime(start, zone).withTimeAtStartOfDay() == DateTime(point, zone).withTimeAtStartOfDay()
            // When startNow is set or both instants fall on the same day in the zone, the later of
            // the two is used; otherwise start is used.
            val base = if (startNow || today) {
                max(point, start)
            } else {
                start
            }

            // A base already on the grid is returned unchanged, and the grid follows the epoch
            // rather than the zone's local clock.
            return ceil(base / interval.toDouble()).times(interval).toLong()
        }
    }
}
