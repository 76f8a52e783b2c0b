package app

import java.util.UUID

/** One run of the app as analytics counts it: its id goes with every event of the run. */
class AnalyticsSession private constructor() {
    private val id: String = UUID.randomUUID().toString()

    fun sessionId(): String? = id

    /** The session events are counted in; there is one from the app's start. */
    val currentSession: String? get() = id

    companion object {
        private val shared = AnalyticsSession()

        @JvmStatic
        fun instance(): AnalyticsSession = shared
    }
}
