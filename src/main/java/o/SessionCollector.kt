package o

import androidx.window.layout.FoldingFeature as Session

import kotlinx.coroutines.flow.FlowCollector

class SessionCollector(private val sessionObserver: SessionObserver) :
    FlowCollector<Session> {
    override suspend fun emit(value: Session) {
        // Read at emit time, so replacing the callback affects only later sessions.
        sessionObserver.callback?.onSession(value)
    }
}
