package o

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

class SessionCollector(private val sessionObserver: SessionObserver) :
    FlowCollector<FoldingFeature> {
    override suspend fun emit(value: FoldingFeature) {
        // Read at emit time, so replacing the callback affects only later folding features.
        sessionObserver.callback?.onSession(value)
    }
}
