package com.prirero.android.utils.analytics.events

/** An event held back until the screen it belongs to is known (AnalyticsManager.pendingEvent). */
open class PendingEvent(name: String) : Event(name)
