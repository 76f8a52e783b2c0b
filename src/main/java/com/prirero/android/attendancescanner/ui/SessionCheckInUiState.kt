package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.metadata.MetadataParam
import java.util.UUID

/** What the session check-in screen shows; the view model replaces it with copies. */
data class SessionCheckInUiState(
    val isLoading: Boolean,
    val title: String,
    val tabs: List<SessionScannerTab>,
    val participants: List<EventParticipant>,
    val dashboardTabState: DashboardTabState?,
    val searchTabState: SearchTabState?,
    val qrScannerTabState: QRScannerTabState?,
    val bottomSheetState: BottomSheetState? = null,
    val events: List<SessionCheckInEvent> = emptyList(),
)

/** The session's counters and the lists of checked-in and not checked-in participants. */
data class DashboardTabState(
    val roomCapacity: Int? = null,
    val expectedAttendees: Int? = null,
    val checkedIn: Int? = null,
    val walkedIn: Int? = null,
    val duplicateTabs: List<PaxListTab> = emptyList(),
)

data class SearchTabState(
    val isSearching: Boolean,
    val searchFields: List<MetadataParam>,
    val searchLabels: List<MetadataParam>,
    val participants: List<ListPerson>,
)

/** The participant the sheet shows, with the action it offers or the reason it offers none. */
data class BottomSheetState(
    val participant: ListPerson,
    val checkInButtonType: CheckInButtonType?,
    val deniedReason: DeniedReason?,
    val source: BottomSheetOpenSource,
    val isLoading: Boolean = false,
)

/** A participant as a list row: the metadata to show and the state for the session. */
data class ListPerson(
    val paxId: String,
    val metadata: List<MetadataParam>,
    val checkInStatus: CheckInStatus,
)

/** A list of the dashboard: its title key, column labels and rows. */
sealed class PaxListTab(val title: String) {
    abstract val labels: List<MetadataParam>
    abstract val participants: List<ListPerson>

    data class CheckedIn(override val labels: List<MetadataParam>, override val participants: List<ListPerson>) :
        PaxListTab("attendance_nav.checked_in")

    data class NotCheckedIn(override val labels: List<MetadataParam>, override val participants: List<ListPerson>) :
        PaxListTab("attendance_nav.not_checked_in")
}

/** One-off orders to the screen; the screen acknowledges each by its id. */
sealed class SessionCheckInEvent {
    abstract val id: String

    data class ShowBottomSheet(override val id: String = UUID.randomUUID().toString()) : SessionCheckInEvent()

    data class HideBottomSheet(override val id: String = UUID.randomUUID().toString()) : SessionCheckInEvent()
}
