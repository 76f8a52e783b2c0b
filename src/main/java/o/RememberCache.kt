package o

/**
 * Retrieves the [FocusCallback] of the current composition, falling back to a
 * remembered [FocusHolder] for the current [FocusOwner].
 */
object RememberCache {
    /**
     * Composition local holding the [FocusCallback], `null` by default.
     */
    private val cache = Locals.localOf<FocusCallback?> { null }

    /**
     * Retrieves the [FocusCallback] from the current composition.
     *
     * @param composer The composer used for groups, lookups and remembered values.
     * @param key Unused.
     * @return The [FocusCallback] if available, otherwise a remembered [FocusHolder] for the
     * current [FocusOwner], or `null` if there is none.
     */
    @JvmStatic
    fun remember(
        composer: GroupComposer,
        key: Int,
    ): FocusCallback? {
        // Each start needs exactly one end on every path: the null-owner branch closes only its
        // own group, and the other branch closes two.
        composer.startReplaceableGroup(-1059476185)
        var callback = composer.consume(cache) as FocusCallback?

        // Not provided directly: build a holder from the current owner, if any.
        if (callback == null) {
            composer.startReplaceableGroup(1835581880)
            val owner = composer.consume(LocalProvider2.current()) as FocusOwner?
            if (owner == null) {
                composer.endReplaceableGroup()
                callback = null
            } else {
                // Remember the FocusHolder so that it is recreated only when the owner changes.
                composer.startReplaceableGroup(1157296644)
                val changed = composer.changed(owner)
                var holder = composer.rememberedValue()
                // The holder is rebuilt when the owner has changed or when nothing is remembered
                // in this slot yet.
                if (changed || holder === GroupComposer.empty()) {
                    holder = FocusHolder(owner)
                    composer.updateRememberedValue(holder)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                callback = holder as FocusHolder
            }
        }
        composer.endReplaceableGroup()
        return callback
    }
}
