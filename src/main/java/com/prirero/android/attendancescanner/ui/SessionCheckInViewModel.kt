/*
 * Drives a session check-in screen by keeping one UI state flow that merges the participant list,
 * the session's check-in details and a debounced participant search. It also handles taps on a
 * participant, QR scans and check-ins from the bottom sheet. Scans and sheet check-ins may pass a
 * local validation first, then call the repository, whose error codes are mapped to scanner
 * errors. Outcomes are announced as in-app notifications sent through a local broadcast whose
 * action name comes from the companion's decoder. A five-minute ticker resyncs data, and the
 * repository must already hold an event when the model is built.
 */
package com.prirero.android.attendancescanner.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.attendancescanner.api.model.SessionCheckInErrorResponse
import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.db.participantName
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataSource
import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import common.AppDependencies
import core.ConfigurationManager
import common.DecodeCursor
import core.EventRepository
import common.InAppNotificationBundler
import common.Logger
import common.ReflectionCache
import common.TrHelper
import java.lang.reflect.Method
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * All state changes go through initialStateFlow.update and are read through screenState. trHelper
 * and configurationManager default to the app-wide instances, which is what the Factory relies on.
 */
class SessionCheckInViewModel(
    val repository: EventRepository,
    val sessionCheckInRepository: SessionCheckInRepository,
    val localBroadcastManager: LocalBroadcastManager,
    val trHelper: TrHelper = AppDependencies.trHelper(),
    val configurationManager: ConfigurationManager = AppDependencies.configurationManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the running scan coroutine so that a new scan cancels the previous one, including that
     * scan's pending three-second reset.
     */
    var scanJob: Job? = null
    /**
     * The nav doc is read from saved state under "nav_doc" and supplies the session id and the
     * starting title; when it is absent the id falls back to an empty id.
     */
    private var _navDoc: NavDoc? = savedStateHandle["nav_doc"]
    private var _sessionID: String = _navDoc?.id ?: ""

    /**
     * Turns metadata keys into labels, or into label/value pairs for a participant, using the
     * event's metadata definitions.
     */
    private val metadataManager = MetadataManager(AppDependencies.trHelper())

    /**
     * Raw search input; only searchTextFlow reads it, after a 500 ms debounce.
     */
    private var searchText = MutableStateFlow("")

    // Searches the participants for the debounced text and puts the result into the search tab
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private var searchTextFlow: Flow<Unit> = searchText
        .debounce(500)
        .combine(sessionCheckInRepository.getSessionCheckInDetailsFlow(_sessionID)) { query, checkIn ->
            query to checkIn
        }
        .mapLatest { (query, checkIn) ->
            val foundParticipants =
                sessionCheckInRepository.searchParticipants(query, SearchMatchingMode.Contains)
            // Because the query is combined with the details flow, a change in check-in status
            // reruns the last query and refreshes the statuses in the results. mapLatest drops a
            // search that is still running when a newer pair arrives. Setting isSearching to false
            // here ends the busy state that onSearchTextChanged turned on.
            initialStateFlow.update { currentState ->
                currentState.copy(
                    searchTabState = currentState.searchTabState?.copy(
                        isSearching = false,
                        participants = getParticipantsListFor(
                            sessionCheckInRepository.sessionCheckInSettings?.metadataToDisplay
                                ?: emptyList(), foundParticipants, checkIn
                        )
                    )
                )
            }
        }

    /**
     * Starting state is loading, with empty participant lists that the init collector fills once
     * session details arrive.
     */
    private val initialStateFlow = MutableStateFlow(
        SessionCheckInUiState(
            isLoading = true,
            title = _navDoc?.title ?: "",
            tabs = sessionCheckInRepository.getTabs(),
            participants = emptyList(),
            dashboardTabState = DashboardTabState(
                duplicateTabs = listOf(
                    sessionCheckInRepository.sessionCheckInSettings
                        ?.checkedInAttendees
                        ?.takeIf { it == true }
                        ?.let {
                            // Each dashboard list tab is built only when its settings flag is
                            // exactly true. A false flag, a null flag or missing settings yields
                            // null, and filterNotNull drops it, so zero, one or two tabs result.
                            PaxListTab.CheckedIn(
                                labels = getLabelsFor(
                                    sessionCheckInRepository.sessionCheckInSettings?.metadataToDisplayCheckedInAttendees
                                        ?: emptyList()
                                ),
                                participants = emptyList()
                            )
                        },
                    sessionCheckInRepository.sessionCheckInSettings
                        ?.nonCheckedInAttendees
                        ?.takeIf { it == true }
                        ?.let {
                            PaxListTab.NotCheckedIn(
                                labels = getLabelsFor(
                                    sessionCheckInRepository.sessionCheckInSettings?.metadataToDisplayNonCheckedInAttendees
                                        ?: emptyList()
                                ),
                                participants = emptyList()
                            )
                        }
                ).filterNotNull()
            ),
            searchTabState = SearchTabState(
                isSearching = false,
                searchFields = getLabelsFor(
                    sessionCheckInRepository.sessionCheckInSettings?.metadataToSearchBy
                        ?: emptyList()
                ),
                searchLabels = getLabelsFor(
                    sessionCheckInRepository.sessionCheckInSettings?.metadataToDisplay
                        ?: emptyList()
                ),
                participants = getParticipantsListFor(
                    sessionCheckInRepository.sessionCheckInSettings?.metadataToDisplay
                        ?: emptyList(), emptyList(),
                    sessionCheckInRepository.getSessionCheckInDetails(_sessionID)
                )
            ),
            qrScannerTabState = QRScannerTabState(
                true,
                false,
                ComposeColor.Transparent
            )
        )
    )

    /**
     * Returns no labels while the repository has no event; otherwise it maps the given keys
     * through the event's metadata definitions.
     */
    private fun getLabelsFor(metadata: List<String>): List<MetadataParam> {
        val protoEvent = repository.event
            ?: return emptyList()

        val metadataLabels = metadataManager.buildMetaDataLabelForPerson(
            metadata, protoEvent.metadata
        )

        return metadataLabels
    }

    /**
     * Builds display rows for the given participants, each with metadata values and a check-in
     * status. An empty list comes back when no event is loaded or when no metadata keys are given,
     * so an empty display setting hides every row.
     */
    private fun getParticipantsListFor(
        metadata: List<String>,
        participantDocs: List<EventParticipant>,
        sessionCheckInDetails: SessionCheckInDetails?
    ): List<ListPerson> {
        if (repository.event == null) return emptyList()

        if (metadata.isEmpty()) return emptyList()

        // Rows are ordered by the string value of the first metadata key. Participants without
        // that value sort as null, which puts them before all others.
        val sorted = participantDocs.sortedBy {
            it.doc?.get(metadata.first())?.toString()
        }

        return sorted.map {
            val paxID = it.paxId
            // The event is re-read here, and a missing event throws, although the check at the top
            // has already returned in that case.
            val metadataValues = metadataManager.buildMetaDataWithValue(
                metadata,
                it.doc,
                (repository.event ?: throw UninitializedPropertyAccessException("")).metadata,
                MetadataSource.Person.value
            )
            // Checks run in a fixed order: a participant in checkedInPids is CheckedIn even if
            // also listed as walked in. Otherwise, when access control is on and the participant
            // is absent from registeredPids, the status is NotRegistered. Otherwise, when
            // targeting is on and the participant is absent from targetedPids, the status is
            // NotTargeted. With null details every test fails and the status is NotCheckedIn.
            val checkInStatus = when {
                sessionCheckInDetails?.checkedInPids?.contains(it.paxId) == true -> CheckInStatus.CheckedIn
                sessionCheckInDetails?.walkedInPids?.contains(it.paxId) == true -> CheckInStatus.WalkIn
                !(sessionCheckInDetails?.registeredPids ?: emptyList()).contains(it.paxId) &&
                        sessionCheckInDetails?.accessControl == true -> CheckInStatus.NotRegistered

                !(sessionCheckInDetails?.targetedPids ?: emptyList()).contains(it.paxId) &&
                        sessionCheckInDetails?.hasTargeting == true -> CheckInStatus.NotTargeted

                else -> CheckInStatus.NotCheckedIn
            }
            ListPerson(paxId = paxID, metadata = metadataValues, checkInStatus = checkInStatus)
        }
    }

    /**
     * Read-only view of the state for the UI; event handlers also read its current value.
     */
    val screenState: StateFlow<SessionCheckInUiState> = initialStateFlow.asStateFlow()

    /**
     * The ticker emits immediately, so both syncs run once right at creation and then every five
     * minutes until viewModelScope is cancelled.
     */
    init {
        // Re-syncs participants and session details every five minutes
        tickerFlow(5.minutes)
            .onEach {
                sessionCheckInRepository.syncParticipants()
                sessionCheckInRepository.syncSessionDetails(_sessionID)
            }
            .launchIn(viewModelScope)

        // Precondition: an event must already be loaded in the repository, or construction throws.
        val event = repository.event ?: throw UninitializedPropertyAccessException("")
        // Every new participant list or details value rebuilds the dashboard and the stored
        // participant list. When the settings are missing, the state is left unchanged.
        combine(
            sessionCheckInRepository.getParticipants(event.appEIDPID),
            sessionCheckInRepository.getSessionCheckInDetailsFlow(_sessionID)
        ) { participantDocs, details ->
            initialStateFlow.update { currentState ->
                val settings = sessionCheckInRepository.sessionCheckInSettings
                    ?: return@update currentState

                // The session name from the details replaces the nav-doc title once details exist.
                val sessionName = details?.sessionName ?: currentState.title
                // The first four positional values are the capacity and the sizes of the expected,
                // checked-in and walked-in lists. A null list gives a null count. With null
                // details the previous dashboard is kept.
                val dashboardTabState = if (details != null) {
                    currentState.dashboardTabState?.copy(
                        details.capacity,
                        details.expectedUsers?.size,
                        details.checkedInPids?.size,
                        details.walkedInPids?.size,
                        listOfNotNull(
                            if (settings.checkedInAttendees) {
                                // Lists only participants whose paxId is in checkedInPids, shown
                                // with the checked-in display keys.
                                PaxListTab.CheckedIn(
                                    labels = getLabelsFor(settings.metadataToDisplayCheckedInAttendees),
                                    participants = getParticipantsListFor(
                                        settings.metadataToDisplayCheckedInAttendees,
                                        participantDocs.filter { participant ->
                                            (details.checkedInPids ?: emptyList()).contains(participant.paxId)
                                        },
                                        details
                                    )
                                )
                            } else {
                                null
                            },
                            if (settings.nonCheckedInAttendees) {
                                // Lists expected users minus the checked-in ones. For example,
                                // expected [a, b, c] with checked-in [b] keeps a and c, provided
                                // they are in participantDocs.
                                PaxListTab.NotCheckedIn(
                                    labels = getLabelsFor(settings.metadataToDisplayNonCheckedInAttendees),
                                    participants = getParticipantsListFor(
                                        settings.metadataToDisplayNonCheckedInAttendees,
                                        participantDocs.filter { participant ->
                                            (details.expectedUsers ?: emptyList())
                                                .filter { pid ->
                                                    !(details.checkedInPids ?: emptyList()).contains(pid)
                                                }
                                                .contains(participant.paxId)
                                        },
                                        details
                                    )
                                )
                            } else {
                                null
                            }
                        )
                    )
                } else {
                    currentState.dashboardTabState
                }

                // isLoading stays true until details are non-null, so the loading state can last
                // while only participants have arrived.
                currentState.copy(
                    isLoading = details == null,
                    title = sessionName,
                    participants = participantDocs,
                    dashboardTabState = dashboardTabState
                )
            }
        }.launchIn(viewModelScope)

        // Started last, after initialStateFlow exists, so its updates land on the built state.
        searchTextFlow.launchIn(viewModelScope)
    }

    // Emits right after initialDelay and then once every period
    private fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> = flow {
        delay(initialDelay)
        // Runs until the collecting scope is cancelled; each delay is a cancellation point.
        while (true) {
            emit(Unit)
            delay(period)
        }
    }

    /**
     * Marks the search tab busy right away, while the real search waits for the debounce in
     * searchTextFlow.
     */
    fun onSearchTextChanged(text: String) {
        viewModelScope.launch {
            searchText.emit(text)
            initialStateFlow.update { currentState ->
                currentState.copy(
                    searchTabState = currentState.searchTabState?.copy(
                        isSearching = true,
                    )
                )
            }
        }
    }

    /**
     * Removes every pending UI event with this id, so the UI calls it after handling a one-shot
     * event.
     */
    fun onEventConsumed(id: String) {
        initialStateFlow.update { currentState ->
            currentState.copy(
                events = currentState.events.filter {
                    it.id != id
                }
            )
        }
    }

    /**
     * Opens the verification bottom sheet for a participant from the current state. An unknown id
     * does nothing. Details are read once up front and passed to the row builder.
     */
    fun onPaxClicked(id: String, source: BottomSheetOpenSource = BottomSheetOpenSource.Lookup) {
        val sessionCheckInDetails =
            sessionCheckInRepository.getSessionCheckInDetails(_sessionID)
        screenState.value.participants.find { it.paxId == id }?.let {
            val meta =
                sessionCheckInRepository.sessionCheckInSettings?.metadataVerificationScreen
                    ?: emptyList()

            // With no verification-screen metadata the row list is empty, so the method returns
            // without opening the sheet.
            val person = getParticipantsListFor(
                meta,
                listOf(it),
                sessionCheckInDetails
            ).firstOrNull() ?: return

            initialStateFlow.update { currentState ->

                val (type, reason) = getButtonTypeOrDeniedReason(eventParticipant = it)
                // Appends a one-shot ShowBottomSheet event; it stays in the state until
                // onEventConsumed removes it.
                val events = currentState.events.toMutableList()
                events.add(
                    SessionCheckInEvent.ShowBottomSheet(
                    )
                )

                currentState.copy(
                    bottomSheetState = BottomSheetState(
                        participant = person,
                        checkInButtonType = type,
                        deniedReason = reason,
                        source = source
                    ),
                    events = events
                )
            }
        }
    }

    /**
     * Turns the validation result into the sheet's button and denial reason. Only a passing result
     * or the walk-in case gives a button. InvalidCode, AlreadyCheckedIn and Default give neither a
     * button nor a reason.
     */
    private fun getButtonTypeOrDeniedReason(
        eventParticipant: EventParticipant,
    ): Pair<CheckInButtonType?, DeniedReason?> {
        val participantValidation = validateParticipant(eventParticipant)
        val (buttonType, deniedReason) = when (participantValidation) {
            null -> Pair(CheckInButtonType.CheckIn, null)
            ScannerError.InvalidCode -> Pair(null, null)
            ScannerError.NotRegistered -> Pair(null, DeniedReason.NotRegistered)
            ScannerError.AlreadyCheckedIn -> Pair(null, null)
            ScannerError.CapacityReached -> Pair(null, DeniedReason.CapacityReached)
            ScannerError.NotRegisteredButCanWalkIn -> Pair(CheckInButtonType.CheckInWalkIn, null)
            ScannerError.NotTargeted -> Pair(null, DeniedReason.NotTargeted)
            ScannerError.Default -> Pair(null, null)
        }
        return Pair(buttonType, deniedReason)
    }

    /**
     * Handles one scanned code: locate the participant, validate locally, check in, then show
     * green or red and reset after three seconds.
     */
    fun onQRScanned(code: String) {
        // Scans are ignored while canScan is false, which holds from the start of a scan until
        // resetScannerState runs.
        if (screenState.value.qrScannerTabState?.canScan == false) {
            return
        }
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            // Switches the tab from its idle values (true, false, transparent), which are set at
            // start and by resetScannerState, to its in-progress values before the lookup begins.
            initialStateFlow.update { currentState ->
                currentState.copy(
                    qrScannerTabState = currentState.qrScannerTabState?.copy(
                        false,
                        true,
                        ComposeColor.Transparent
                    )
                )
            }
            // Only the PID part is used; the private key is discarded.
            val (pidFromCode) = parsePIDAndPrivateKey(code)
            // The full raw code is passed too, so that codes not matching a PID can still match an
            // external QR value.
            val eventParticipant = fetchParticipant(pidFromCode, code)
            val participantValidation = validateParticipant(eventParticipant)
            if (participantValidation != null) {
                showScannerError(participantValidation, eventParticipant)
            } else {
                // Reached only when validation passes, including when local validation is
                // disabled, which returns null. The false argument marks this as a regular
                // check-in, not a walk-in.
                val result = sessionCheckInRepository.checkParticipantIn(
                    eventParticipant,
                    _sessionID,
                    false,
                    BottomSheetOpenSource.Scan
                )
                // Success turns the tab green and broadcasts a checked-in notification.
                if (result is NetworkResult.Success) {
                    initialStateFlow.update { currentState ->
                        currentState.copy(
                            qrScannerTabState = currentState.qrScannerTabState?.copy(
                                false,
                                false,
                                ComposeColor.Green
                            )
                        )
                    }
                    sendBroadcast(null, eventParticipant)
                }
                if (result is NetworkResult.Error) {
                    val exception = result.exception
                    val httpCode = result.httpCode
                    Logger.log("Scanner error! $exception $httpCode")
                    // The error body is expected to arrive as the exception message in JSON form.
                    // A null message, or a message that fails to parse, yields null and falls
                    // through to ScannerError.Default.
                    val errorResponse = runCatching {
                        ObjectMapperFactory.getObjectMapper()
                            .readValue<SessionCheckInErrorResponse>(exception.message ?: "")
                    }.getOrNull()
                    // For example, errorCode 2114 becomes CapacityReached; any code outside 2113
                    // to 2116 becomes Default.
                    showScannerError(
                        when (errorResponse?.errorCode) {
                            2113 -> ScannerError.AlreadyCheckedIn
                            2114 -> ScannerError.CapacityReached
                            2115 -> ScannerError.NotRegistered
                            2116 -> ScannerError.NotTargeted
                            else -> ScannerError.Default
                        },
                        eventParticipant
                    )
                }
            }
            // Runs after success, error or a result of any other type, so the scanner always
            // returns to idle unless a newer scan cancels this job first.
            resetScannerState()
        }
    }

    /**
     * Returns null when the participant may be checked in, or the first failing rule. With local
     * validation disabled every participant passes, and the server decides.
     */
    private fun validateParticipant(participant: EventParticipant?): ScannerError? {
        if (!configurationManager.isLocalValidationEnabled())
            return null

        // Without cached details for the session, every participant counts as an invalid code.
        val sessionDetails = sessionCheckInRepository.getSessionCheckInDetails(_sessionID)
            ?: return ScannerError.InvalidCode

        // A null participant is looked up as an empty id, but it is rejected as InvalidCode first
        // anyway.
        val participantPID = participant?.paxId ?: ""
        // Capacity is compared against the checked-in list only; walk-ins are not counted.
        val capacity = sessionDetails.capacity
        val checkedInCount = sessionDetails.checkedInPids?.size ?: 0
        val isParticipantInList =
            (sessionDetails.checkedInPids?.contains(participantPID) ?: false)
                    || (sessionDetails.walkedInPids?.contains(participantPID) ?: false)
        // Walk-in permission is read from the repository using the session's fpExtId.
        val allowWalkins =
            sessionCheckInRepository.allowWalkins(
                sessionDetails.fpExtId
            )
        val registeredAndTargetedByParticipant =
            sessionDetails.registeredPids?.contains(participantPID) ?: false
        val checkedInByParticipant =
            sessionDetails.targetedPids?.contains(participantPID) ?: false
        val ticketHasAccess = sessionDetails.accessControl == true

        // Rules are tried in order. For example, with capacity 50 and 50 checked in, a participant
        // not yet checked in gets CapacityReached before any registration test. With access
        // control on, a participant missing from registeredPids gets NotRegistered, or
        // NotRegisteredButCanWalkIn when walk-ins are allowed.
        val errorCode = when {
            participant == null -> ScannerError.InvalidCode
            isParticipantInList -> ScannerError.AlreadyCheckedIn
            (capacity != null && checkedInCount >= capacity) -> ScannerError.CapacityReached
            (ticketHasAccess && !allowWalkins && !registeredAndTargetedByParticipant) -> ScannerError.NotRegistered
            (ticketHasAccess && allowWalkins && !registeredAndTargetedByParticipant) -> ScannerError.NotRegisteredButCanWalkIn
            // The targeting test uses targetedPids and applies only when access control is off.
            !ticketHasAccess && sessionDetails.hasTargeting
                    && !checkedInByParticipant -> ScannerError.NotTargeted

            else -> null
        }
        return errorCode
    }

    /**
     * Suspends three seconds, then restores the idle values. The scan job is the caller, so
     * cancelling that job skips the restore.
     */
    private suspend fun resetScannerState() {
        delay(3.seconds)
        initialStateFlow.update { currentState ->
            currentState.copy(
                qrScannerTabState = currentState.qrScannerTabState?.copy(
                    true,
                    false,
                    ComposeColor.Transparent
                )
            )
        }
    }

    /**
     * Tries a PID match against the participants in the current state first. Only when that fails
     * does it match the raw code as an external QR value.
     */
    private fun fetchParticipant(pid: String, code: String): EventParticipant? {
        var participant = sessionCheckInRepository
            .findParticipantById(pid, screenState.value.participants)
        if (participant == null) {
            participant = sessionCheckInRepository
                .findParticipantByExternalQrValue(code, screenState.value.participants)
        }

        return participant;
    }

    /**
     * Turns the scanner tab red, then broadcasts the matching error notification.
     */
    private fun showScannerError(
        scannerError: ScannerError?,
        eventParticipant: EventParticipant?
    ) {
        initialStateFlow.update { current ->
            current.copy(
                qrScannerTabState = current.qrScannerTabState?.copy(
                    false,
                    false,
                    ComposeColor.Red
                )
            )
        }

        sendBroadcast(scannerError, eventParticipant)
    }

    /**
     * Builds an in-app notification for a check-in outcome and sends it as a local broadcast. A
     * null error means a successful check-in.
     */
    private fun sendBroadcast(
        scannerError: ScannerError?,
        eventParticipant: EventParticipant?
    ) {
        // Each outcome maps to one translation key. Its {0} placeholder is replaced by the
        // participant's name, or removed when there is no participant.
        val title = trHelper
            .translate(
                when (scannerError) {
                    null -> "attendance_nav.action_checked_in"
                    ScannerError.InvalidCode -> "attendance_nav.error.invalid_qr_code"
                    ScannerError.NotRegistered -> "attendance_nav.error.not_registered_error"
                    ScannerError.AlreadyCheckedIn -> "attendance_nav.error.already_checked_in"
                    ScannerError.CapacityReached -> "attendance_nav.error.capacity_reached"
                    ScannerError.NotRegisteredButCanWalkIn -> "attendance_nav.error.declined"
                    ScannerError.NotTargeted -> "attendance_nav.error.not_targeted_error"
                    ScannerError.Default -> "attendance_nav.error.generic_error"
                }
            )
            .replace("{0}", eventParticipant?.participantName() ?: "", false)

        // Only the walk-in case gets an action button, labelled with the register translation.
        val buttonText = when (scannerError) {
            ScannerError.NotRegisteredButCanWalkIn -> {
                trHelper.translate(
                    "attendance_nav.register"
                )
            }

            else -> null
        }

        // The notification action reopens this participant's bottom sheet with source Scan, so a
        // walk-in can be finished from the sheet.
        val action = InAppAction {
            onPaxClicked(
                id = eventParticipant?.paxId ?: "",
                source = BottomSheetOpenSource.Scan
            )
        }

        val successMessage = when (scannerError) {
            null -> {
                ""
            }

            else -> {
                ""
            }
        }

        val content = InAppNotificationBundler.buildBundle(
            InAppNotificationContent(
                title = title,
                body = "",
                actionTitle = buttonText
            ),
            InAppNotificationStyle(null, "", "", successMessage, "", ""),
            action,
            5
        )

        // The action name is written by decodeString into actionName[0]; the cast to String fails
        // if nothing was written there.
        val actionName = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(), null, Process.getGidForName("") + 128, null, actionName)

        val intent = Intent((actionName[0] as String).intern()).also {
            it.putExtras(content)
        }

        // Sent only to receivers registered in this process through the same
        // LocalBroadcastManager.
        localBroadcastManager.sendBroadcast(intent)
    }

    data class PidAndPrivateKey(
        val pid: String,
        val privateKey: String
    )

    // Splits a ticket code into the PID and the private key after the last '-'
    private fun parsePIDAndPrivateKey(code: String): PidAndPrivateKey {
        /**
         * The first two characters are removed before splitting, since every string starts with
         * the empty prefix tested here.
         */
        return code.let {
            var updatedCode = code
            if (updatedCode.startsWith("")) {
                updatedCode = updatedCode.drop(2)
            }
            updatedCode
        }.split("-")
            .takeIf {
                // Fewer than two parts, that is no '-' after the prefix, gives empty PID and key.
                it.size >= 2
            }?.let {
                // For example, "xxAB-12-K9" loses "xx", splits into AB, 12 and K9, and yields PID
                // "AB-12" and key "K9", because only the last part is the key.
                PidAndPrivateKey(
                    pid = it.dropLast(1).joinToString("-"),
                    privateKey = it.lastOrNull() ?: ""
                )
            } ?: kotlin.run {
            PidAndPrivateKey("", "")
        }
    }

    /**
     * Checks a participant in from the bottom sheet, with a loading flag set for the duration of
     * the call. No local validation runs here; the sheet's button type has already been chosen.
     */
    fun onCheckInParticipant(pid: String, buttonType: CheckInButtonType) {
        viewModelScope.launch {
            initialStateFlow.update { currentState ->
                currentState.copy(
                    bottomSheetState = currentState.bottomSheetState?.copy(isLoading = true)
                )
            }
            // The empty code makes the lookup rely on the PID; a participant not found is passed
            // on as null.
            val participant = fetchParticipant(pid, "")
            // The source recorded when the sheet opened is reused, with Lookup when no sheet state
            // exists.
            val source = initialStateFlow.value.bottomSheetState?.source
                ?: BottomSheetOpenSource.Lookup
            // A walk-in check-in is requested only when the sheet showed the walk-in button.
            val result = sessionCheckInRepository.checkParticipantIn(
                participant,
                _sessionID,
                buttonType == CheckInButtonType.CheckInWalkIn,
                source
            )
            if (result is NetworkResult.Success) {
                sendBroadcast(null, participant)
            }
            // Same error-body parsing and code mapping as the scan path, but only a notification
            // is sent; no scanner tab state changes.
            if (result is NetworkResult.Error) {
                val exception = result.exception
                val httpCode = result.httpCode
                Logger.log("Scanner error! $exception $httpCode")
                val errorResponse = runCatching {
                    ObjectMapperFactory.getObjectMapper()
                        .readValue<SessionCheckInErrorResponse>(exception.message ?: "")
                }.getOrNull()
                sendBroadcast(
                    when (errorResponse?.errorCode) {
                        2113 -> ScannerError.AlreadyCheckedIn
                        2114 -> ScannerError.CapacityReached
                        2115 -> ScannerError.NotRegistered
                        2116 -> ScannerError.NotTargeted
                        else -> ScannerError.Default
                    },
                    participant
                )
            }
            // Clears the loading flag on every path, including results that are neither Success
            // nor Error.
            initialStateFlow.update { currentState ->
                currentState.copy(
                    bottomSheetState = currentState.bottomSheetState?.copy(isLoading = false)
                )
            }
        }
    }

    companion object {
        // State of the string decoder, set up once by initDecoder()
        private var decodeKey = 0
        private var decodeFromChars = false
        private var decodeFromBytes = false
        private var charTable: CharArray? = null
        private val nameTable = byteArrayOf()

        init {
            initDecoder()
        }

        /**
         * Setting decodeFromBytes to true makes decodeString always take its byte path, so the
         * char and int paths are not reached.
         */
        private fun initDecoder() {
            decodeKey = -729027107
            decodeFromChars = true
            decodeFromBytes = true
            charTable = charArrayOf()
        }

        // Decodes an encoded string into out[0], reading the source backwards through the char table
        private fun decodeString(
            bytes: ByteArray,
            chars: CharArray?,
            shift: Int,
            ints: IntArray?,
            out: Array<Any?>
        ) {
            // The cursor carries length and index across the reflected calls. The byte and char
            // loops depend on the reflected method to advance the index, because they never
            // increment it themselves.
            val state = DecodeCursor()
            var table = charTable
            // When a char table exists, each of its chars is first mapped through a reflected
            // static method that takes an int and returns a char.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    mapped[i] = try {
                        // Reflected methods are cached in ReflectionCache under fixed keys, so
                        // each class load and name lookup runs only once per process.
                        var method = ReflectionCache.methods[-1576017382]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (8350 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 24,
                                Color.blue(0) + 942
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(-1, 0, 3, name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[-1576017382] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // The cause of an InvocationTargetException is rethrown, so callers see
                        // the reflected method's own exception.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }

            val key = decodeKey
            // A second reflected int-to-int method turns decodeKey into the value subtracted from
            // every output char.
            val intValue = try {
                var method = ReflectionCache.methods[877379230]
                if (method == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val cls = ReflectionCache.loadClass(
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 14,
                        293 - TextUtils.getTrimmedLength("")
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeName(-1, 0, 2, name)
                    method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[877379230] = method
                }
                (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Source bytes are read from last to first. Each byte plus shift indexes the mapped
            // table, and the index advance comes from the reflected call. An empty array produces
            // an empty result without any call.
            if (decodeFromBytes) {
                state.length = bytes.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // An index outside the table throws ArrayIndexOutOfBoundsException, which also
                    // happens whenever a non-empty input meets an empty table.
                    result[state.index] = table!![bytes[state.length - 1 - state.index] + shift] - intValue
                    try {
                        var method = ReflectionCache.methods[750739597]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (TextUtils.indexOf("", "") + 58831).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4,
                                ExpandableListView.getPackedPositionType(0L) + 1524
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(-1, 0, 0, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[750739597] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            // Same reverse walk over chars, except that shift is subtracted from each char code
            // instead of added.
            if (decodeFromChars) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = table!![chars[state.length - 1 - state.index].code - shift] - intValue
                    try {
                        var method = ReflectionCache.methods[750739597]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val cls = ReflectionCache.loadClass(
                                (58832 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                4 - (KeyEvent.getMaxKeyCode() shr 16),
                                (KeyEvent.getMaxKeyCode() shr 16) + 1524
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(-1, 0, 0, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.methods[750739597] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            // Fallback path over ints; this is the only loop that increments the index itself.
            state.length = ints!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = table!![ints[state.length - 1 - state.index] - shift] - intValue
                state.index++
            }
            out[0] = String(result)
        }

        // Decodes a reflected method name from nameTable into out[0]
        private fun decodeName(start: Int, lengthFactor: Byte, offset: Byte, out: Array<Any?>) {
            // Starts from 72 minus offset, then steps through nameTable subtracting each entry.
            // When lengthFactor is 0, the result holds one byte and the loop returns after the
            // first write, so nameTable is never read.
            var value = 72 - offset
            val count = lengthFactor * 4
            val table = nameTable
            var tableIndex = start + 4
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = 0
            // The exit test comes after the write, so the byte at index last is stored before
            // returning.
            while (true) {
                result[index] = value.toByte()
                tableIndex++
                if (index == last) {
                    // Each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                index++
                value += -table[tableIndex]
            }
        }
    }

    /**
     * Builds the view model from app-wide dependencies with the SavedStateHandle, which supplies
     * the nav doc to the constructor.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // The cast is unchecked because this factory returns a SessionCheckInViewModel
            // whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            return SessionCheckInViewModel(
                repository = AppDependencies.eventRepository(),
                localBroadcastManager = AppDependencies.localBroadcastManager(),
                sessionCheckInRepository = AppDependencies.sessionCheckInRepository(),
                savedStateHandle = handle
            ) as T
        }
    }
}
