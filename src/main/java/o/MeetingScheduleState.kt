/*
 * Holds the input for scheduling a meeting: a time zone and a start and end in milliseconds, plus
 * an optional title, selected time, tags and suggestion item, whose defaults leave only the zone
 * and range required.
 */
package o

import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class MeetingScheduleState(
    @JvmField val zone: DateTimeZone,
    @JvmField val startMillis: Long,
    @JvmField val endMillis: Long,
    @JvmField val title: String = "",
    @JvmField val time: DateTime? = null,
    @JvmField val tags: List<String> = listOf(),
    @JvmField val item: MeetingSuggestionItem? = null
) {
    /**
     * The labels here do not match the property names, so read the values by position: zone,
     * start, end, title, time, tags, item.
     */
    override fun toString(): String =
        "filterIsInstance(removeAppearanceStreamGenerator=$zone, findIgnoreUnknownProperties=$startMillis, " +
            "native_onBookmarkMouseUpEvent=$endMillis, BuiltInFictitiousFunctionClassFactory=$title, " +
            "ProtoBufTypeBuilder=$time, effectTypeIsVoIP=$tags, toViewConnectivity=$item)"
}
