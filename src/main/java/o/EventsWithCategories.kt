/*
 * Holds event rows and invitation categories, both empty lists by default, and prints them under
 * fixed labels.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventsWithCategories(val events: List<EventRowInfo> = ArrayList(), val categories: List<InvitationResponse.Category> = ArrayList()) {
    override fun toString(): String =
        "accesshandleTouchRecords(effectTypeIsVoIP=$events, findIgnoreUnknownProperties=$categories)"
}
