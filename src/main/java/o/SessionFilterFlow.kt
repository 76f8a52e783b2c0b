/*
 * Wraps a window layout info flow as a flow of folding features; each collect runs the source
 * through a new SessionFilterCollector.
 */
package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionFilterFlow(
    private val layoutInfoFlow: Flow<WindowLayoutInfo>,
    private val sessionObserver: SessionObserver,
) : Flow<FoldingFeature> {

    /**
     * Suspends until the source flow completes or the collecting coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
        layoutInfoFlow.collect(SessionFilterCollector(collector, sessionObserver))
    }
}
