package shared

class SliderController(isVoicePlayerEnabled: Boolean) {

    /**
     * The slider starts at 0f.
     */
    val slider = AnimatedValue<Float, FloatVector>(
        0f, Float.Companion.valueConverter, 0.01f
    )

    val lock = MutationLock()

    /**
     * Starts from the constructor argument; flagState always starts false.
     */
    val enabledState = HolderFactory.create(isVoicePlayerEnabled)

    val flagState = HolderFactory.create<kotlin.Boolean>(false)

    /**
     * Returns a block that animates [slider] to [target].
     */
    fun animateToAction(target: Float): suspend () -> Any? = {
        slider.animateTo(target)
    }

    /**
     * Returns a block that sets [slider] to its current value plus [delta].
     */
    fun snapByAction(delta: Float): suspend () -> Unit = {
        slider.snapTo(((slider.animationState.valueState as ValueState<*>).current() as Number).toFloat() + delta)
    }

}
