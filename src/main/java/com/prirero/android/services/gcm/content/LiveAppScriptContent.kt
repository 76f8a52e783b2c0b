package com.prirero.android.services.gcm.content

import com.prirero.android.models.AppScriptInfo

/**
 * A push that runs an app script of an event live: the script, and the message shown when the
 * event is not the one open.
 */
class LiveAppScriptContent(eventId: String?, personId: String?, override val data: LiveAppScriptsData) :
    NotificationContent<LiveAppScriptContent.LiveAppScriptsData>(eventId, personId) {

    data class LiveAppScriptsData(
        val appScriptInfo: AppScriptInfo? = null,
        val nonActiveEventMessage: MessageInfo? = null
    ) : NotificationData
}
