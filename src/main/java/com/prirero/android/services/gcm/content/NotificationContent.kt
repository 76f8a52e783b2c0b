package com.prirero.android.services.gcm.content

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.models.TargetEventInfo
import java.io.Serializable

/**
 * What a push message of one kind carries: the event and person it is meant for, and its data. A
 * message's JSON names its kind in `notification_type`, which picks the class it is read as.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "notification_type")
@JsonSubTypes(
    JsonSubTypes.Type(EventRemovalContent::class, name = "EVEN_REMOVAL"),
    JsonSubTypes.Type(LiveAppScriptContent::class, name = "LIVE_APP_SCRIPT"),
    JsonSubTypes.Type(DisplayMessageContent::class, name = "DISPLAY_NOTIFICATION")
)
abstract class NotificationContent<T : NotificationContent.NotificationData>(eventId: String?, personId: String?) :
    TargetEventInfo(eventId, personId) {

    abstract val data: T

    /** The data of one kind of push message. */
    interface NotificationData : Serializable
}
