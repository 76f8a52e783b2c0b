package com.prirero.android.utils.analytics.events

/** The home screen was shown; it waits as the pending event. */
class HomeEvent : PendingEvent("home_evt")
