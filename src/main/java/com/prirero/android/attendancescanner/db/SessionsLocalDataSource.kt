/*
 * Keeps each session's check-in details in memory, in one StateFlow map from session id to
 * details. Writers replace the whole map, and readers watch either the whole map or one session's
 * entry.
 */
package com.prirero.android.attendancescanner.db

import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The synced check-in details of sessions, by session id, kept while the app runs. */
class SessionsLocalDataSource {

    /**
     * The map is always replaced, never mutated, so every update is a new value that the StateFlow
     * emits.
     */
    private val sessions = MutableStateFlow<Map<String, SessionCheckInDetails>>(emptyMap())

    fun updateSessionDetails(sessionId: String, details: SessionCheckInDetails) {
        // update retries on concurrent writes. An existing entry for sessionId is overwritten.
        sessions.update { it + (sessionId to details) }
    }

    fun getSessionDetails(): StateFlow<Map<String, SessionCheckInDetails>> = sessions.asStateFlow()

    /**
     * Emits null until the session is stored. It emits again on any session's change, even if this
     * entry stayed the same.
     */
    fun getSessionDetails(sessionId: String): Flow<SessionCheckInDetails?> = sessions.map { it[sessionId] }
}
