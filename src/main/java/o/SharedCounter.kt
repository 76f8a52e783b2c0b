package o

/**
 * Holds shared keyboard modifier state and an enabled flag.
 */
class SharedCounter : StateHolder {
    companion object {
        @JvmField
        var modifiers: MutableValue<KeyboardModifierState> = StateFlows.create(
            KeyboardModifierState(0)
        )

        /**
         * The state lives in the companion, so all instances share it; each call wraps the raw int
         * anew.
         */
        @JvmStatic
        fun setModifiers(value: Int) {
            modifiers.update(KeyboardModifierState(value))
        }
    }

    /**
     * Enabled flag, `false` initially.
     */
    @JvmField
    val enabled: MutableValue<Boolean> = StateFlows.create(false)

}
