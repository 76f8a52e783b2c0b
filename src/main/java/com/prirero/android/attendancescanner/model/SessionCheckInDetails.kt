package com.prirero.android.attendancescanner.model

/**
 * A session's check-in state as its document gives it: the lists of registered, checked-in,
 * walked-in and targeted participant ids, and the document itself for the rest.
 */
data class SessionCheckInDetails(
    val eventAppEidPid: String,
    val sessionId: String,
    val sessionName: String,
    val maxCapacity: Int?,
    val registeredPids: List<String>?,
    val checkedInPids: List<String>?,
    val walkedInPids: List<String>?,
    val targetedPids: List<String>?,
    val data: Map<String, Any?>,
) {
    val fpExtId: String? get() = data["fp_ext_id"] as? String

    val capacity: Int? get() = maxCapacity

    /** Who is expected in the room: the registered participants. */
    val expectedUsers: List<String>? get() = registeredPids

    /** Whether only registered participants get in (the session's registration setting). */
    val accessControl: Boolean? get() = (data["reg_conf"] as? Map<*, *>)?.get("access_control") as? Boolean

    val hasTargeting: Boolean get() = targetedPids != null
}
