package o

import androidx.window.layout.FoldingFeature as Session
import androidx.window.layout.WindowLayoutInfo as SessionSnapshot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionFilterFlow(
    private val sessionFlow: Flow<SessionSnapshot>,
    private val sessionObserver: SessionObserver,
) : Flow<Session> {

    override suspend fun collect(collector: FlowCollector<Session>) {
        // A new filtering collector per collect call keeps separate collectors independent.
        sessionFlow.collect(SessionFilterCollector(collector, sessionObserver))
    }
}
