package o

import com.prirero.android.eventlist.data.EventListActionType

/** What the event list's view model asks its screen to do, with the action's payload. */
data class EventListAction(val type: EventListActionType, val payload: Any?)
