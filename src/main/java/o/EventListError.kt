package o

/** An error the event list shows: its code and the i18n key of its message. */
data class EventListError(val code: Int, val messageKey: String)
