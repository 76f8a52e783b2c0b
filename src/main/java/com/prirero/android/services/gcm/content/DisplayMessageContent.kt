package com.prirero.android.services.gcm.content

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import java.io.Serializable

/** A push that shows a message: the event and person it is meant for, and its data. */
class DisplayMessageContent(eventId: String?, personId: String?, val data: MessageData) :
    TargetEventInfo(eventId, personId) {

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
    ) : Serializable
}
