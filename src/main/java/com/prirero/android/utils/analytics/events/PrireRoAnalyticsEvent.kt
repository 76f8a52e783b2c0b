/*
 * Holds an analytics event for one document. Values not passed in are filled when the event is
 * created: the app version, a random jitter, the current session ID and the creation time in
 * milliseconds. Jackson writes the annotated fields under snake_case keys and leaves doNotTrack
 * out.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import app.AnalyticsSession

open class PrireRoAnalyticsEvent(
    name: String,
    @JsonProperty("document_id") val docId: String,
    @JsonProperty("document_type") val docType: String?,
    @JsonProperty("app_version") val appVersion: String = "2.31.0",
    val jitter: Long = (0L..10000L).random(),
    @JsonIgnore val doNotTrack: Boolean = false,
    // Analytics session ID
    @JsonProperty("session_id") val sessionId: String? = AnalyticsSession.instance().sessionId(),
    @JsonProperty("timestamp") val timestamp: Long = System.currentTimeMillis(),
    @JsonProperty("offline_event") val offlineEvent: Boolean = false
) : Event(name) {
    /**
     * Keeps the constructor name as a property of its own, besides passing it to Event.
     */
    val name: String = name
}
