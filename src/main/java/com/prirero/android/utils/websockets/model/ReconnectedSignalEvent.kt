package com.prirero.android.utils.websockets.model

/** A "reconnected" event listener: the app script to run when the socket comes back. */
data class ReconnectedSignalEvent(val appScriptPath: String)
