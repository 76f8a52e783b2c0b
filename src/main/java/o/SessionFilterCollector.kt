package o

import androidx.window.layout.FoldingFeature as Session
import androidx.window.layout.WindowLayoutInfo as SessionSnapshot

import kotlinx.coroutines.flow.FlowCollector

class SessionFilterCollector(
    private val sessionCollector: FlowCollector<Session>,
    private val sessionObserver: SessionObserver,
) : FlowCollector<SessionSnapshot> {

    override suspend fun emit(value: SessionSnapshot) {
        // Only the first Session in a snapshot is forwarded; snapshots without one emit nothing.
        val sessions = value.displayFeatures.firstOrNull { it is Session }
        if (sessions != null) {
            val session = sessions as Session
            sessionCollector.emit(session)
        }
    }

}
