package o

import androidx.compose.runtime.MutableState as ContentBase
import androidx.compose.ui.layout.LayoutCoordinates as DensityScope
import androidx.compose.ui.unit.Density as ScreenDensity
import androidx.compose.ui.unit.Dp as DensityUnits

class ValueUpdateLambda : Function1<DensityScope, Unit> {

    private val state: ContentBase<DensityUnits>
    private val listener: ScreenDensity

    constructor(
        listener: ScreenDensity,
        state: ContentBase<DensityUnits>,
    ) {
        this.state = state
        this.listener = listener
    }

    override fun invoke(densityScope: DensityScope) {
        // Stores the measured height converted from pixels to dp, so the value is independent of
        // screen density.
        state.value = listener.run {
            densityScope.size.height.toDp()
        }
    }
}
