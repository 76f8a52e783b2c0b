/*
 * Remembers a ResponderHolder built from the validator that rememberValidator returns, inside
 * nested replace groups, and rebuilds it only when that validator changes or no value is stored
 * yet. It then points the holder at the captured fragment and returns the holder as the resulting
 * Modifier.
 */
package o

class ResponderHolderFactory(val fragment: PickerFragment) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        composer.startReplaceGroup(-852052847)
        var validator = rememberValidator(composer)

        // Reuse the remembered holder unless the validator changed or nothing is stored yet
        composer.startReplaceGroup(1157296644)
        val changed = composer.changed(validator)
        var cached = composer.rememberedValue()
        if (changed || cached === Composer.Empty) {
            cached = ResponderHolder(
                validator
            )
            composer.updateRememberedValue(cached)
        }
        composer.endReplaceGroup()
        val holder = cached as ResponderHolder
        // Assigned on every call, so a reused holder always refers to this factory's fragment.
        holder.fragment = fragment
        composer.endReplaceGroup()
        return holder
    }

}
