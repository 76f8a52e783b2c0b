/*
 * Tracks the state of one meeting-scheduling session built from a MeetingNavDoc. It reads the time
 * zone, start time, slot interval, external-invitee and custom-location settings from the current
 * event when the repository has one loaded, and otherwise falls back to device time and fixed
 * values. Recipient, selection, suggestion and location state sit in private MutableStateFlows
 * that are exposed read-only, so collectors see every change. loadSourceRecipients fetches
 * candidates and drops the user and anyone already selected, while checkLocationAvailability sends
 * time, duration and head count to an app script and folds the slots and rooms it returns into the
 * locations flow.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingLocation
import com.prirero.android.modules.meeting.data.MeetingLocationsData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

class MeetingSchedule private constructor(
    val meetingNavDoc: MeetingNavDoc,
    val repository: EventRepository = eventRepository()
) {
    /**
     * A "device" timezone under the date settings picks the device zone. Any other value,
     * including a missing one, uses the event's zone, and with no loaded event the device zone is
     * used.
     */
    val zone: DateTimeZone = if (repository.isEventInitialized) {
        val event = repository.event
        (event.eventSettings["date"] as? Map<*, *>)
            ?.get("timezone")
            .let {
                if (it == "device") {
                    DateTimeZone.getDefault()
                } else {
                    event.timeZone
                }
            }
    } else {
        DateTimeZone.getDefault()
    }

    /**
     * Only a Boolean true under meetings enables external invitees; a missing or non-Boolean value
     * gives false.
     */
    val allowExternalInvitees = repository.takeIf { it.isEventInitialized }
        ?.event
        ?.eventSettings
        ?.get("meetings")
        ?.let { (it as? Map<*, *>)?.get("allow-external-invitees") as? Boolean }
        ?: false

    /**
     * startTs is in seconds, so 1700000000 becomes 1700000000000 ms. Without it the start is the
     * current hour in zone, so 14:37:22 becomes 14:00:00.
     */
    val startMillis = meetingNavDoc.params?.startTs?.let {
        it * 1000L
    } ?: DateTime.now(zone)
        .withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        .millis

    /**
     * default_start_date is only used when stored as an Int of epoch seconds; a Long or String
     * falls back to the event start, and with no event the value is now.
     */
    val defaultStartMillis: Long = repository.takeIf { it.isEventInitialized }?.event?.let { event ->
        event.eventSettings["meetings"]
            ?.let { it as? Map<*, *> }
            ?.get("default_start_date")
            ?.let { it as? Int }
            ?.let { epochSeconds ->
                TimeUnit.SECONDS.toMillis(epochSeconds.toLong())
            } ?: event.startDateTime.millis
    } ?: DateTime.now(zone).millis

    /**
     * An Int or a numeric String is accepted, so "900" gives 900. A value of 0, an unparsable
     * String or a missing key gives 1800.
     */
    val timeInterval: Int = repository.takeIf { it.isEventInitialized }
        ?.event
        ?.eventSettings
        ?.get("meetings")
        ?.let { (it as? Map<*, *>)?.get("time_interval") }
        ?.let {
            when (it) {
                is Int -> it
                is String -> it.toIntOrNull()
                else -> null
            }
        }
        ?.takeIf { it != 0 }
        ?: 1800

    val isMeetingsV4 = meetingNavDoc.isMeetingsV4 ?: false
    val isProspectCreationEnabled = meetingNavDoc.isProspectCreationEnabled ?: false
    val meetingData = meetingNavDoc.meetingData

    // Without a loaded event custom locations are off; otherwise they default to on
    val hasCustomLocation = if (repository.isEventInitialized) {
        (repository.event.eventSettings["meetings"] as? Map<*, *>)
            ?.get("custom-location") as? Boolean ?: true
    } else {
        false
    }

    private val _recipients = MutableStateFlow(listOf<MeetingInviteRecipient>())
    private val _selectedRecipients = MutableStateFlow(listOf<MeetingInviteRecipient>())
    private val _suggestions = MutableStateFlow(listOf<MeetingSuggestionItem>())
    /**
     * This must stay below hasCustomLocation, because property initializers run in order and an
     * earlier read would see false.
     */
    private val _locationsData = MutableStateFlow(MeetingLocationsData(hasCustomLocation = hasCustomLocation))

    val recipientsFlow: StateFlow<List<MeetingInviteRecipient>> = _recipients.asStateFlow()
    val selectedRecipientsFlow: StateFlow<List<MeetingInviteRecipient>> = _selectedRecipients.asStateFlow()
    val suggestionsFlow: StateFlow<List<MeetingSuggestionItem>> = _suggestions.asStateFlow()
    val locationsDataFlow: StateFlow<MeetingLocationsData> = _locationsData.asStateFlow()

    /**
     * checkLocationAvailability matches this against returned room ids and resets it to null when
     * the room is no longer offered.
     */
    var selectedLocationId: String? = null
    var currentJob: Job? = null

    /**
     * Takes a snapshot of the current selection's ids, rebuilt on each call.
     */
    private fun selectedIds() = _selectedRecipients.value.map { it.value.id }.toSet()

    /**
     * Returns an empty list in search-on-demand mode, and null when there is no source loader or
     * it emits nothing.
     */
    suspend fun loadSourceRecipients(): List<MeetingInviteRecipient>? {
        if (meetingNavDoc.isSearchOnDemand()) return emptyList()

        val sourceLoader = meetingNavDoc.participants.sourceLoader ?: return null
        val items = sourceLoader.loadFlow<List<Map<String, Any?>>>()
            ?.firstOrNull()
            ?: return null
        val pid = repository.event.pid
        return items
            .map { MeetingInviteRecipient(mapToRecipient(it)) }
            .filterNot { it.value.id == pid || it.value.id in selectedIds() }
    }

    /**
     * time is in milliseconds and is sent as seconds. Capacity counts the selected recipients plus
     * one, so 3 selected gives 4. meetingId is added only when meetingData exists.
     */
    suspend fun checkLocationAvailability(time: Long, meetingDuration: Int) {
        val payload = mutableMapOf<String, Any?>(
            "timestamp" to time / 1000L,
            "duration" to meetingDuration,
            "capacity" to (_selectedRecipients.value.size + 1)
        ).apply {
            meetingData?.let {
                put("meetingId", it.meetingId)
            }
        }

        // With no response the locations state is left unchanged.
        val response = appScriptsExecutor()
            .executeAppScriptFlow<Map<String, Any?>>(
                AppScriptInfo(
                    "actions/check-location-availability",
                    payload,
                )
            )
            .firstOrNull() ?: return

        val timeFormatter = DateTimeFormat.shortTime()
        // Each slot becomes "start - end" in short time format in zone. A slot whose timestamps
        // are not Int values is dropped through runCatching.
        val timeSlots = (response["availableTimeSlots"] as? List<*> ?: listOf<Any>()).mapNotNull {
            it as Map<*, *>

            runCatching {
                "${
                    timeFormatter.print(
                        DateTime(
                            (it["start_ts"] as Int) * 1000L,
                            zone
                        )
                    )
                } - ${
                    timeFormatter.print(
                        DateTime(
                            (it["end_ts"] as Int) * 1000L,
                            zone
                        )
                    )
                }"
            }.getOrNull()
        }
        // Rooms without a String _id are skipped. A missing title or description becomes empty and
        // a missing capacity becomes 0, and a room is marked selected when its id equals
        // selectedLocationId.
        val availableRooms = (response["availableRooms"] as? List<*> ?: listOf<Any>()).mapNotNull {
            it as Map<*, *>

            MeetingLocation(
                it["_id"] as? String ?: return@mapNotNull null,
                it["title"] as? String ?: "",
                it["description"] as? String ?: "",
                selectedLocationId == it["_id"],
                it["capacity"] as? Int ?: 0
            )
        }

        if (availableRooms.find { it.id == selectedLocationId } == null) {
            selectedLocationId = null
        }

        // The noLocations flag is used when it is a Boolean, otherwise an empty slot list counts,
        // and either way any room clears it. For example, with no flag, 2 slots and 0 rooms the
        // result is false.
        val hasNoLocations = (response["noLocations"] as? Boolean ?: timeSlots.isEmpty()) && availableRooms.isEmpty()
        // update copies the current value, so fields not passed here keep their values.
        _locationsData.update {
            it.copy(
                availableRooms,
                timeSlots,
                hasNoLocations
            )
        }
    }

    /**
     * A recipient counts as the current user when the pid matches or a non-blank email equals the
     * user's email. With no event this is always true.
     */
    fun isRecipientSelected(recipient: MeetingInviteRecipient): Boolean {
        if (!repository.isEventInitialized) return true
        val event = repository.event

        return recipient.value.id == event.pid ||
                (recipient.value.email.isNotBlank() && recipient.value.email == event.userEmail)
    }

    /**
     * A recipient is refused when any selected recipient shares its id or its non-blank email.
     * With no event every recipient is allowed.
     */
    fun isRecipientAllowed(recipient: MeetingInviteRecipient): Boolean {
        if (!repository.isEventInitialized) return true

        return _selectedRecipients.value.none {
            it.value.id == recipient.value.id ||
                    (it.value.email.isNotBlank() && it.value.email == recipient.value.email)
        }
    }

    companion object {

        fun mapToRecipient(item: Map<String, Any?>): Recipient {
            // The id comes from _id, then id, then an empty string.
            val pid = "${item["_id"] ?: item["id"] ?: ""}"
            val type = "${item["fp_type"] ?: ""}"
            val email = "${item["email"] ?: ""}"
            // Top-level fname wins over a nested doc HashMap. {fname:"Ana"} gives "Ana " with a
            // trailing space, and a doc that is not a HashMap gives a single space.
            val name = when {
                item.containsKey("fname") -> "${item["fname"] ?: ""} ${item["lname"] ?: ""}"
                item.containsKey("doc") -> (item["doc"] as? HashMap<*, *>).let { doc ->
                    "${doc?.get("fname") as String? ?: ""} ${doc?.get("lname") as String? ?: ""}"
                }

                else -> ""
            }

            return Recipient(pid, name, type, email)
        }

        /**
         * The action must be an AppScriptInfo, and only the error's message reaches onError.
         */
        internal fun executeSourceAction(action: NavigationBarAction, onSuccess: () -> Unit, onError: (String?) -> Unit) {
            appScriptsExecutor().executeAppScript(action as AppScriptInfo, onSuccess, { error -> onError(error.message) })
        }
    }
}
