package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A pushed notification reached the device: the document it is about (a poll execution or a
 * message) and its kind ("poll-execution", "poll-execution-result", "notification").
 */
class NotificationSeenEvent(
    documentId: String?,
    type: String,
    @JsonProperty("message") val isMessage: Boolean = false
) : PrireRoAnalyticsEvent("notification_seen_evt", documentId.orEmpty(), type)
