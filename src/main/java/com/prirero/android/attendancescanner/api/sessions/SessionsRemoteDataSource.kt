/*
 * Reads a session's check-in details and posts check-ins through SessionsService. Both build their
 * URL from EventUrls.OverwritingInputMerger(event) plus "/sessions/" and the session id. call
 * turns each response into a NetworkResult: Success only for a successful status with a body,
 * otherwise Error with the error body's text and status code. Cancellation is rethrown, and any
 * other exception becomes an Error without a code.
 */
package com.prirero.android.attendancescanner.api.sessions

import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.EventUrls
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/** Reads a session's check-in details and checks participants in. */
interface SessionsRemoteDataSource {
    suspend fun getSessionDetails(event: PrireRoEvent, sessionId: String): NetworkResult<Map<String, Any>>

    suspend fun checkParticipantIn(
        eventModel: PrireRoEvent,
        fpExtId: String,
        sessionId: String,
        participant: EventParticipant?,
        isWalkIn: Boolean,
        checkedInUseCase: String,
    ): NetworkResult<Any>
}

/** The sessions calls on the event's API. */
class SessionsRemoteDataSourceImpl(private val sessionsService: SessionsService) : SessionsRemoteDataSource {

    override suspend fun getSessionDetails(event: PrireRoEvent, sessionId: String): NetworkResult<Map<String, Any>> =
        call { sessionsService.getSessionDetails(EventUrls.OverwritingInputMerger(event) + "/sessions/" + sessionId) }

    override suspend fun checkParticipantIn(
        eventModel: PrireRoEvent,
        fpExtId: String,
        sessionId: String,
        participant: EventParticipant?,
        isWalkIn: Boolean,
        checkedInUseCase: String,
    ): NetworkResult<Any> = call {
        // pid and participant_fp_ext_id go out as null when no participant is given.
        sessionsService.checkIn(
            EventUrls.OverwritingInputMerger(eventModel) + "/sessions/" + sessionId + "/check_in",
            mapOf(
                "fp_ext_id" to fpExtId,
                "pid" to participant?.paxId,
                "participant_fp_ext_id" to participant?.externalUuid,
                "walk_in" to isWalkIn,
                "use_case" to checkedInUseCase,
            ),
        )
    }

    /** A refused call's error body goes in the exception's message, where the caller reads its error code. */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): NetworkResult<T> =
        try {
            val response = request()
            val body = response.body()
            // A successful status with no body also becomes an Error. Retrofit gives no errorBody
            // then, so the exception's message is null.
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(body)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of turning into an Error
            // result.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
