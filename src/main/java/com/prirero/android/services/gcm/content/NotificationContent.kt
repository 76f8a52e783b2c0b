package com.prirero.android.services.gcm.content

import com.prirero.android.models.TargetEventInfo
import java.io.Serializable

/** What a push message of one kind carries: the event and person it is meant for, and its data. */
abstract class NotificationContent<T : NotificationContent.NotificationData>(eventId: String?, personId: String?) :
    TargetEventInfo(eventId, personId) {

    abstract val data: T

    /** The data of one kind of push message. */
    interface NotificationData : Serializable
}
