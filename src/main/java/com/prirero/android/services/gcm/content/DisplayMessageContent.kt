package com.prirero.android.services.gcm.content

import com.prirero.android.models.AppScriptInfo

/** A push that shows a message: the event and person it is meant for, and its data. */
class DisplayMessageContent(eventId: String?, personId: String?, override val data: MessageData) :
    NotificationContent<DisplayMessageContent.MessageData>(eventId, personId) {

    /**
     * The message to show, the scripts run to show and to handle it, and what it is about (its
     * context, document, type and poll execution).
     */
    data class MessageData(
        val notificationId: Int? = null,
        val message: MessageInfo? = null,
        val notificationJsInfo: AppScriptInfo? = null,
        val handleMessageJsInfo: AppScriptInfo? = null,
        val ctx: String? = null,
        val docId: String? = null,
        val type: String? = null,
        val executionId: String? = null
    ) : NotificationData
}
