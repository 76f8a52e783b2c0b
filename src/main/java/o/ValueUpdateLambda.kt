package o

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
        state.setValue(
            DensityUnits.box(
                listener.toDp(
                    SizeUtil.getHeight(
                        densityScope.getSize()
                    )
                )
            )
        )
    }
}
