package com.prirero.android.services.gcm.content


/** A push that removes an event from the device: the message shown once it is removed, if any. */
class EventRemovalContent(eventId: String?, personId: String?, override val data: EventRemovalData) :
    NotificationContent<EventRemovalContent.EventRemovalData>(eventId, personId) {

    data class EventRemovalData(val postRemovalMessage: MessageInfo? = null) : NotificationData
}
