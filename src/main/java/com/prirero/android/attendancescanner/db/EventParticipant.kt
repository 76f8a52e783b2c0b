package com.prirero.android.attendancescanner.db

/**
 * A participant of the event, as the `event_participants` table (PrireRoDB_Impl) keeps it: the
 * participant document with its ids and status, per event user.
 */
data class EventParticipant(
    val paxId: String,
    val externalUuid: String,
    val doc: Map<String, Any?>,
    val fcStatus: String,
    val eventAppEidPid: String,
)

/** The participant's name from the document's first and last name. */
fun EventParticipant.participantName(): String =
    listOfNotNull(doc["fname"] as? String, doc["lname"] as? String).joinToString(" ").trim()
