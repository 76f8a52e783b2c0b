package com.prirero.android.domain.data.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable

/**
 * An installed (or invited) event: a row of the `events` table that PrireRoDB_Impl creates, one
 * property per column. appEIDPID ("<eid>-<pid>") is the key; the JSON columns hold maps.
 */
data class PrireRoEvent(
    var eid: String = "",
    var pid: String = "",
    var appEIDPID: String = "",
    var actCode: String = "",
    var authKey: String = "",
    var imgUrl: String = "",
    var isActivating: Boolean = false,
    var isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String> = emptyList(),
    var mixPanelPID: String = "",
    var activationUUID: String = "",
    var privateKey: String = "",
    var manifest: MutableMap<String, Any?> = mutableMapOf(),
    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    var eventDescription: MutableMap<String, Any?> = mutableMapOf(),
    var eventSettings: MutableMap<String, Any?> = mutableMapOf(),
    var eventConfig: MutableMap<String, Any?> = mutableMapOf(),
    var eventActions: MutableMap<String, Any?> = mutableMapOf(),
    var i18n: MutableMap<String, Any?> = mutableMapOf(),
    var analyticsEndpoint: String = "",
    var theme: MutableMap<String, Any?> = mutableMapOf(),
    var allNavs: MutableMap<String, Any?> = mutableMapOf(),
    var menuItems: List<Any?> = emptyList(),
    var bottomBarItems: List<Any?> = emptyList(),
    var offlineBannerUrl: String = "",
    var offlineAgenda: MutableMap<String, Any?> = mutableMapOf(),
    var lastOfflineRefreshMillis: Long = 0L,
    var dynamicExtensions: MutableMap<String, Any?> = mutableMapOf(),
    var config: MutableMap<String, Any?> = mutableMapOf(),
    var user: MutableMap<String, Any?> = mutableMapOf(),
    var timeZoneName: String = "",
    var stage: String = "",
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    var streamID3Enabled: String = "",
    var anonymizedPid: String = "",
    var lastParticipantsSync: Long = 0L,
    var whiteLabelDomain: String = "",
    var metadata: MutableMap<String, Any?> = mutableMapOf(),
) : Serializable {

    /** The event's short code, as its node lookup matches it: the activation code it was activated with. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val shortCode: String
        get() = actCode

    /** The headers that authenticate the participant's calls on the event's node. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val serverAuthHeaders: Map<String, Any?>
        get() = mapOf("X-Auth-Key" to authKey, "X-App-EIDPID" to appEIDPID)

    /** The participant's name as others see it, from the user document. */
    val representationName: String
        get() = user["name"] as? String ?: ""

    /** The event's time zone (timeZoneName), or the device's when it names none. */
    val timeZone: DateTimeZone
        get() = timeZoneName.takeIf { it.isNotEmpty() }?.let { DateTimeZone.forID(it) } ?: DateTimeZone.getDefault()

    /** Start of the event from its description's start_date (epoch seconds), else UNKNOWN_DATE_TIME. */
    val startDateTime: DateTime
        get() = dateOf("start_date")

    val endDateTime: DateTime
        get() = dateOf("end_date")

    /** The email of the participant the event was activated for, if the server gave one. */
    val userEmail: String
        get() = user["email"] as? String ?: ""

    /** The event's title in the user's language, else its eid. */
    @Suppress("UNCHECKED_CAST")
    val eventName: String
        get() = when (val title = eventDescription["title"]) {
            is String -> title
            is Map<*, *> -> common.TrHelper.shared.resolveValue(title as Map<String, Any>, false) ?: eid
            else -> eid
        }

    /** Whether the event's settings turn its lock on. */
    val isEventLocked: Boolean
        get() = (eventSettings["lock"] as? Map<*, *>)?.get("enabled") == true

    /** The event's lock settings (the "lock" map of its settings); without one the lock is off. */
    @Suppress("UNCHECKED_CAST")
    val eventLockProperties: com.prirero.android.lock.data.LockProperties
        get() = com.prirero.android.lock.data.LockProperties(eventSettings["lock"] as? Map<String, Any>)

    private fun dateOf(key: String): DateTime =
        (eventDescription[key] as? Number)?.let { DateTime(it.toLong() * 1000L, timeZone) } ?: UNKNOWN_DATE_TIME

    companion object {
        /** Sentinel for a date the event does not give; compared by identity. */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L)
    }
}
