/*
 * Keeps animation entries alive across recompositions in the composer's slot table and registers
 * them with a shared holder. rememberHolder and rememberTargetAnimation each create their object
 * on first composition at their position and reuse it afterwards. The entry's animation restarts
 * from a side effect when its values change, and the entry stays in holder.entries while composed.
 * Slots are read by position, so call order must match on every composition.
 */
package o

fun <T, V : VectorValue> rememberTargetAnimation(
    holder: RememberHolder, initialValue: T, targetValue: T,
    converter: ValueConverter<T, V>, spec: RepeatableSpec<T>, composer: SlotComposer
): ValueState<T> {
    composer.startGroup(-1695411770)
    composer.startGroup(-492369756)
    var slot = composer.nextSlot()
    // The empty-slot sentinel marks the first composition here, and storing the new entry lets
    // later passes get the same object.
    if (slot === SlotComposer.emptySlot()) {
        slot = holder.Entry(initialValue, targetValue, converter, spec)
        composer.updateSlot(slot)
    }
    composer.endGroup()
    @Suppress("UNCHECKED_CAST")
    val repositionUpdates = slot as RememberHolder.Entry<T, V>
    // Restarts the entry's animation whenever the requested values change.
    Effects.sideEffect({
        if (repositionUpdates.initialValue != initialValue ||
            repositionUpdates.targetValue != targetValue) {
            repositionUpdates.initialValue = initialValue
            repositionUpdates.targetValue = targetValue
            repositionUpdates.animationSpec = spec
            repositionUpdates.animation = TargetAnimation(spec, repositionUpdates.converter, initialValue, targetValue)
            holder.refreshFlag.update(true)
            repositionUpdates.isFinished = false
            repositionUpdates.needsRestart = true
        }
    }, composer)
    // Keyed on the entry, so this runs once per entry: the entry joins holder.entries on entering
    // composition and leaves on disposal, and an already missing entry is skipped.
    Effects.disposableEffect(repositionUpdates, {
        holder.entries.add(repositionUpdates)
        holder.refreshFlag.update(true)
        object : DisposableResult {
            override fun dispose() {
                holder.entries.let { list ->
                    list.indexOf(repositionUpdates).takeIf { it >= 0 }?.let { pos ->
                        list.removeAt(pos)
                    }
                }
            }
        }
    }, composer)
    composer.endGroup()
    return repositionUpdates
}

fun rememberFloatAnimation(holder: RememberHolder, f: Float, spec: RepeatableSpec<Float>,
                           composer: SlotComposer): ValueState<Float> {
    composer.startGroup(469472752)
    // The start is always 0f, so a new f restarts from zero: changing f from 1 to 3 builds an
    // animation from 0 to 3.
    val state = rememberTargetAnimation(holder, 0.0f, f, VectorConverters.forFloat(Float.Companion), spec, composer)
    composer.endGroup()
    return state
}

fun rememberHolder(composer: SlotComposer): RememberHolder {
    composer.startGroup(-840193660)
    composer.startGroup(-492369756)
    var slot = composer.nextSlot()
    if (slot === SlotComposer.emptySlot()) {
        slot = RememberHolder()
        composer.updateSlot(slot)
    }
    composer.endGroup()
    val holder = slot as RememberHolder
    holder.run(composer, 8)
    composer.endGroup()
    return holder
}
