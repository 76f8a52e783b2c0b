/*
 * Models one row of the event list, which is an event, an invitation or a section header, with
 * display fields that callers set directly. Rows are equal and hash alike when their identity
 * strings match, whatever their other fields hold. getTimeStatus classifies a row against the
 * active event in EventRepository and the current time. getCategory falls back to a rule named by
 * that status when the row's key has no context category.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import core.EventRepository
import internal.CategorySection
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

open class EventRowInfo : RowInfo {

    enum class StageStatus(private val label: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromStage(s: String?): StageStatus {
                for (status in StageStatus.values()) {
                    if (status.label.equals(s, ignoreCase = true))
                        return status
                }
                return UNKNOWN
            }
        }
    }

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    companion object {
        private val serialVersionUID = -4495443267116930104L
    }

    lateinit var type: Type
    @JvmField var event: PrireRoEvent? = null
    @JvmField var invitation: Invitation? = null
    @JvmField var endDateTime: DateTime? = null
    @JvmField var startDateTime: DateTime? = null
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var username: String? = null
    @JvmField var categoryId: String? = null
    @JvmField var locked: Boolean = false
    @JvmField var order: Int = 0
    @JvmField var key: String? = null
    @JvmField var message: String? = null
    @JvmField var timeZone: DateTimeZone? = null
    @JvmField var onScreen: Boolean = false
    @JvmField var appearanceStream: String? = null
    @JvmField var schedule: String? = null
    @JvmField var currentDocument: String? = null
    @JvmField var stageStatus: StageStatus? = null
    @JvmField var connectivity: Int = 0
    // Used for equality and hashing; for headers it also identifies the header.
    private val identity: String

    /**
     * Header rows are built from the identity alone, which getTimeStatus later passes to
     * EventTimeStatus.fromHeader.
     */
    constructor(identity: String) {
        this.identity = identity
        type = Type.HEADER
    }

    /**
     * Identity joins key and name with a colon, so key "e1" and name "Gala" give "e1:Gala".
     */
    constructor(type: Type, key: String, name: String) {
        this.type = type
        this.identity = key + ":" + name
    }

    override fun hashCode(): Int {
        return identity.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is EventRowInfo)
            return false

        return identity == other.identity
    }

    fun getTimeStatus(): EventTimeStatus {
        if (type == Type.HEADER)
            return EventTimeStatus.fromHeader(identity)

        // Checks run in priority order: the active event wins over a testing stage, which wins
        // over unknown dates.
        if (event != null && EventRepository.activeEvent != null && event!!.eid == EventRepository.activeEvent?.eid) {
            return EventTimeStatus.SELECTED
        } else if (stageStatus != null && stageStatus == StageStatus.TESTING) {
            return EventTimeStatus.TESTING
        } else if (startDateTime === PrireRoEvent.UNKNOWN_DATE_TIME || endDateTime === PrireRoEvent.UNKNOWN_DATE_TIME) {
            return EventTimeStatus.UNKNOWN
        }

        // Both dates must be non-null here or !! throws. With start yesterday and end tomorrow,
        // neither test passes and the row is CURRENT.
        return if (endDateTime!!.isBeforeNow) {
            EventTimeStatus.PAST
        } else if (startDateTime!!.isAfterNow) {
            EventTimeStatus.UPCOMING
        } else {
            EventTimeStatus.CURRENT
        }
    }

    fun getCategory(eventCategoryRules: LinkedHashMap<String, InvitationResponse.Category>,
                 contextCategories: LinkedHashMap<String, CategorySection<InvitationResponse.Category, EventRowInfo>>): InvitationResponse.Category? {
        val key = this.key

        // The active event and key-less rows use the rule named by the lowercased status, so
        // SELECTED looks up "selected".
        if (EventRepository.activeEvent != null && event != null && event!!.eid == EventRepository.activeEvent?.eid) {
            return eventCategoryRules[getTimeStatus().name.lowercase()]
        } else if (key == null) {
            return eventCategoryRules[getTimeStatus().name.lowercase()]
        }

        // A key with no context section falls back to the same status-named rule, which may itself
        // be absent and return null.
        return if (contextCategories[key] != null)
            contextCategories[key]!!.first
        else
            eventCategoryRules[getTimeStatus().name.lowercase()]

    }

}
