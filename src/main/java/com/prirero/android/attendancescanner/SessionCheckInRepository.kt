/*
 * Keeps session check-in state for the current event. start converts a settings map and stop
 * clears it. Session details and participant lists are pulled from the remote data sources into
 * the local ones. Check-ins are submitted remotely and then mirrored into the cached session, and
 * participants are searched from the stored docs. Both sync methods return without doing anything
 * unless the event is initialized, and they ignore Error and Loading results. syncSessionDetails
 * writes nothing until start has set the settings.
 */
package com.prirero.android.attendancescanner

import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSource
import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSource
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataSource
import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import com.prirero.android.attendancescanner.ui.BottomSheetOpenSource
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import core.CoreComponent
import core.EventRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class SessionCheckInRepository(
    private val prireRoRepository: EventRepository = CoreComponent.eventRepository(),
    private val participantsRemoteDataSource: ParticipantsRemoteDataSource,
    private val participantsLocalDataSource: ParticipantsLocalDataSource,
    private val sessionsRemoteDataSource: SessionsRemoteDataSource,
    private val sessionsLocalDataSource: SessionsLocalDataSource,
    private val metadataManager: MetadataManager = MetadataManager(ServiceLocator.getTranslationHelper()),
) {
    /**
     * Stays null until start runs. While null, getTabs gives only Dashboard, allowWalkins gives
     * false, search uses no metadata, and syncSessionDetails stores nothing.
     */
    var sessionCheckInSettings: SessionCheckInSettings? = null

    fun start(sessionCheckInSettings: Map<String, Any>) {
        // Jackson's convertValue maps the loose map onto the settings type. A map whose values
        // cannot be converted makes this call throw instead of leaving the old settings in place.
        this.sessionCheckInSettings =
            ObjectMapperFactory.getObjectMapper().convertValue<SessionCheckInSettings>(sessionCheckInSettings)
    }

    fun stop() {
        this.sessionCheckInSettings = null
    }

    // fetch session details from FC and store in local
    suspend fun syncSessionDetails(sessionId: String) {
        if (!prireRoRepository.isEventInitialized) return

        when (val sessionDetails = sessionsRemoteDataSource.getSessionDetails(prireRoRepository.currentEvent, sessionId)) {
            is NetworkResult.Success -> {

                // A missing or non-string _id ends the sync with no local write.
                val id = sessionDetails.data["_id"] as? String ?: return

                // The settings are needed to decide whether walked-in PIDs are kept, so a sync
                // before start is dropped.
                val sessionCheckInSettings = sessionCheckInSettings ?: return

                // These casts check only that the value is a Map or List. Because of generic
                // erasure, element types are not verified at runtime.
                val regConf = sessionDetails.data["reg_conf"] as? Map<String, Any> ?: emptyMap()
                val appEidPid = prireRoRepository.currentEvent.appEIDPID
                val sessionName = sessionDetails.data["name"] as? String ?: ""
                // Only a value that is already an Int is kept. A number parsed as Long or Double
                // becomes null.
                val maxCapacity = regConf["max_capacity"] as? Int
                val registeredPids = sessionDetails.data["registered"] as? List<String>
                val checkedInPids = sessionDetails.data["checked_in"] as? List<String>
                // NOTE: walked-in PIDs are only kept for walk-ins sessions, otherwise they're null
                val walkedInPids = if (!sessionCheckInSettings.walkInsSessions.contains(sessionDetails.data["fp_ext_id"] as? String ?: "")) {
                    null
                } else {
                    sessionDetails.data["walked_in"] as? List<String>
                }
                val targetedIds = sessionDetails.data["targeted"] as? List<String>

                val event = SessionCheckInDetails(
                    eventAppEidPid = appEidPid,
                    sessionId = id,
                    sessionName = sessionName,
                    maxCapacity = maxCapacity,
                    registeredPids = registeredPids,
                    checkedInPids = checkedInPids,
                    walkedInPids = walkedInPids,
                    targetedPids = targetedIds,
                    data = sessionDetails.data
                )

                // The record is stored under the requested sessionId, while its own sessionId
                // field holds the _id from the response.
                sessionsLocalDataSource.updateSessionDetails(sessionId, event)
            }

            is NetworkResult.Error -> {}
            is NetworkResult.Loading -> {}
        }
    }

    fun getSessionCheckInDetailsFlow(sessionId: String): Flow<SessionCheckInDetails?> {
        // Observers receive updates as syncs and check-ins rewrite the stored details.
        return sessionsLocalDataSource.getSessionDetails(sessionId)
    }

    fun getSessionCheckInDetails(sessionId: String): SessionCheckInDetails? {
        // Reads the current map once without subscribing. It returns null when the session has not
        // been synced yet.
        return sessionsLocalDataSource.getSessionDetails().value.get(sessionId)
    }

    // fetch participants from FC and store in local
    suspend fun syncParticipants() {
        if (!prireRoRepository.isEventInitialized) return

        when (val participants = participantsRemoteDataSource.getParticipants(prireRoRepository.currentEvent)) {
            is NetworkResult.Success -> {
                var currentEvent = prireRoRepository.currentEvent
                // The timestamp is set before parsing, but the event is only saved later, after
                // parsing succeeds.
                currentEvent.lastParticipantsSync = DateTime.now().millis

                // Any exception thrown while mapping becomes null. A null result skips both the
                // local update and saveEvent, and null data does the same.
                runCatching {
                    participants.data?.mapNotNull {
                        val participant = it

                        // Entries without a string _id or fp_ext_id are dropped. A missing
                        // fp_status defaults to "active".
                        val paxId = participant["_id"] as? String ?: return@mapNotNull null
                        val externalUuid = participant["fp_ext_id"] as? String ?: return@mapNotNull null
                        val status = participant["fp_status"] as? String ?: "active"
                        EventParticipant(
                            paxId = paxId,
                            externalUuid = externalUuid,
                            doc = participant,
                            fcStatus = status,
                            eventAppEidPid = prireRoRepository.currentEvent.appEIDPID
                        )
                    }
                }.getOrNull()?.also { parsedParticipants ->

                    participantsLocalDataSource.updateParticipants(parsedParticipants)
                    prireRoRepository.saveEvent(currentEvent)
                }
            }

            is NetworkResult.Error -> {}
            is NetworkResult.Loading -> {}
        }
    }

    fun getParticipants(appEidPid: String): Flow<List<EventParticipant>> {
        return participantsLocalDataSource.getParticipantsFlow(appEidPid)
    }

    fun getTabs(): List<SessionScannerTab> {
        // Dashboard is always first. For example, scanQrCode true and search false gives
        // [Dashboard, QrScanner].
        return listOfNotNull(
            SessionScannerTab.Dashboard,
            if (sessionCheckInSettings?.scanQrCode == true) SessionScannerTab.QrScanner else null,
            if (sessionCheckInSettings?.search == true) SessionScannerTab.Search else null
        )
    }

    fun allowWalkins(fpExtId: String?): Boolean =
        sessionCheckInSettings?.walkInsSessions?.contains(fpExtId) == true

    fun findParticipantById(pid: String, participants: List<EventParticipant>): EventParticipant? {
        return participants.firstOrNull { it.paxId == pid }
    }

    fun findParticipantByExternalQrValue(qrValue: String, participants: List<EventParticipant>): EventParticipant? {
        // The first participant whose doc holds the same String wins. Non-string values never
        // match.
        return participants.firstOrNull { (it.doc["external_qr_value"] as? String) == qrValue }
    }

    // submits the check-in and, on success, updates the locally stored session details;
    // returns the result of the 'check-in' submission
    suspend fun checkParticipantIn(
        participant: EventParticipant?,
        sessionId: String,
        walkIn: Boolean,
        type: BottomSheetOpenSource
    ): NetworkResult<Any> {
        val event = prireRoRepository.currentEvent

        // The cached session supplies fpExtId. If the session is not cached, an empty string is
        // sent instead.
        val external_uuid = getSessionCheckInDetails(sessionId)?.fpExtId

        val checkedInUseCase = when (type) {
            BottomSheetOpenSource.Scan -> "scan"
            BottomSheetOpenSource.Lookup -> "lookup"
        }

        val response = sessionsRemoteDataSource.checkParticipantIn(
            eventModel = event,
            fpExtId = external_uuid ?: "",
            sessionId = sessionId,
            participant = participant,
            isWalkIn = walkIn,
            checkedInUseCase = checkedInUseCase
        )
        when (response) {
            is NetworkResult.Success -> {
                // The local patch happens only when this session is cached and the participant has
                // a paxId. Otherwise the response is returned with no local change.
                sessionsLocalDataSource.getSessionDetails().value[sessionId]?.also { sessionCheckInDetails ->
                    participant?.paxId?.let { pid ->
                        val updatedRegisteredPids =
                            if (walkIn) (sessionCheckInDetails.registeredPids.orEmpty() + pid).distinct() else sessionCheckInDetails.registeredPids
                        val updatedCheckedInPids =
                            (sessionCheckInDetails.checkedInPids.orEmpty() + pid).distinct()
                        val updatedWalkedInPids =
                            if (walkIn) (sessionCheckInDetails.walkedInPids.orEmpty() + pid).distinct() else sessionCheckInDetails.walkedInPids
                        sessionsLocalDataSource.updateSessionDetails(
                            sessionId, sessionCheckInDetails.copy(
                                registeredPids = updatedRegisteredPids,
                                checkedInPids = updatedCheckedInPids,
                                walkedInPids = updatedWalkedInPids
                            )
                        )
                    }
                }
            }

            is NetworkResult.Error -> {}
            is NetworkResult.Loading -> {}
        }

        return response
    }

    suspend fun searchParticipants(
        searchString: String,
        searchMatchingMode: SearchMatchingMode
    ): List<EventParticipant> {
        // An empty query, or an event that is not initialized, yields an empty list before any
        // local read.
        if (searchString.isEmpty() || !prireRoRepository.isEventInitialized) return emptyList()

        val appEidPid = prireRoRepository.currentEvent.appEIDPID

        val allParticipants = participantsLocalDataSource.getParticipants(appEidPid)
        if (allParticipants.isEmpty()) return emptyList()

        // Lowercasing uses the device locale, so the same query can fold differently across
        // locales.
        val searchLowercase = searchString.lowercase(Locale.getDefault())
        // The split is on single spaces, so a double space leaves an empty token. For example,
        // "Ann  Lee" becomes ["ann", "", "lee"].
        val searchItems = searchLowercase.split(" ").map { it.trim() }

        val result = mutableListOf<EventParticipant>()
        for (eventParticipant in allParticipants) {
            val metadataToSearchBy = sessionCheckInSettings?.metadataToSearchBy ?: emptyList()
            // Values are taken from the participant doc for the metadata definitions in the
            // settings, resolved against the event schema with the Person template.
            val metaData = metadataManager.buildMetaDataWithValue(
                metadataDefs = metadataToSearchBy,
                participantData = eventParticipant.doc,
                eventSchema = prireRoRepository.currentEvent.metadata,
                templateType = MetadataSource.Person.value
            )

            // A participant is included as soon as any one metadata entry satisfies matchesSearch
            // for the whole query or its tokens.
            val isFound = metaData.any { matchesSearch(it, searchMatchingMode, searchLowercase, searchItems) }

            if (isFound) {
                result.add(eventParticipant)
            }
        }

        // Matches keep the order the local source returned them in.
        return result
    }
}
