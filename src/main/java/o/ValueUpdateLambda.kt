/*
 * Layout callback that stores the measured node height, converted from pixels to Dp with the given
 * density, in the mutable state on each call.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
class ValueUpdateLambda : Function1<LayoutCoordinates, Unit> {

    private val state: MutableState<Dp>
    private val density: Density

    constructor(
        density: Density,
        state: MutableState<Dp>,
    ) {
        this.state = state
        this.density = density
    }

    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = density.run {
            // At density 2.0, a height of 100 px is stored as 50 dp.
            coordinates.size.height.toDp()
        }
    }
}
