package com.prirero.android.utils.analytics.events

/** Something the app reports to its analytics, by name. */
open class Event(private val eventName: String) {
    fun getEventName(): String = eventName
}
