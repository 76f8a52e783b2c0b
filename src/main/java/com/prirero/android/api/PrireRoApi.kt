package com.prirero.android.api

/**
 * Names of the app's documents on the event's node.
 */
object PrireRoApi {
    /** A document's fp_type; a notification item may hold its local notifications under this key. */
    enum class FpType(val value: String) {
        LocalNotification("local_notification")
    }
}
