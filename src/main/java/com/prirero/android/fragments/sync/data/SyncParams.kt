package com.prirero.android.fragments.sync.data

import java.io.Serializable

/**
 * How a sync (an event's activation and download) was started: from the event list or the
 * activation screens, and whether it installs an invitation. Callers chain the two setters on the
 * object and hand it to SyncFragment's directions.
 */
object SyncParams : Serializable {
    private fun readResolve(): Any = SyncParams

    var fromEventList: Boolean = false
        private set
    var invitation: Boolean = false
        private set

    @JvmStatic
    fun openedFromEventList(value: Boolean): SyncParams = apply { fromEventList = value }

    @JvmStatic
    fun isAnInvitation(value: Boolean): SyncParams = apply { invitation = value }
}
