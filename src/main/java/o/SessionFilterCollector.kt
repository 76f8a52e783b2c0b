/*
 * Turns each window layout info into at most one folding feature for the wrapped collector; infos
 * that hold no folding feature emit nothing.
 */
package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

class SessionFilterCollector(
    private val featureCollector: FlowCollector<FoldingFeature>,
    private val sessionObserver: SessionObserver,
) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(value: WindowLayoutInfo) {
        // Only the first folding feature counts, and any later ones in the same info are ignored.
        val feature = value.displayFeatures.firstOrNull { it is FoldingFeature }
        if (feature != null) {
            val foldingFeature = feature as FoldingFeature
            featureCollector.emit(foldingFeature)
        }
    }

}
