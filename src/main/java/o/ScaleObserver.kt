/*
 * Creates a scale-animation model inside a composition and keeps it driven by a stream of input
 * tokens. rememberValue resolves a color and a scale and passes them, with the constructor's flag
 * and weight, to the subclass's observe. It then launches an effect that forwards start and stop
 * tokens to the model and tracks added items to choose what to animate toward.
 */
package o

import kotlinx.coroutines.launch

internal sealed class ScaleObserver(
    private val flag: Boolean,
    private val weight: Float,
    private val source: TagHolder<ColorValue>
) : StylusScaleEnabled {

    abstract fun observe(
        single: SingleInput,
        flag: Boolean,
        weight: Float,
        tag: TagHolder<ColorValue>,
        tag1: TagHolder<ScaleStyle>,
        positions: PrefetchPositions,
        key: Int
    ): LiveStreamModel

    override fun rememberValue(single: SingleInput, positions: PrefetchPositions): ObservedValue {
        // This outer group stays open for the whole method and is ended just before the return.
        positions.startReplaceableGroup(988743187)
        val n = positions.consume(CompositionKeys.key()) as FieldCodec
        positions.startReplaceableGroup(-1524341038)
        // A source whose packed value differs from the unset marker wins; otherwise the color
        // comes from the consumed codec's resolve.
        val value = if (source.value().packedValue != ColorValue.unsetMarker().packedValue) source.value() else n.resolve(positions)
        positions.endReplaceableGroup()
        val color = remember(value, positions)
        val scale = remember(n.provide(positions), positions)
        val model = observe(single, flag, weight, color, scale, positions, 0)

        // Start tokens go to handleStart with the effect's handle, Stop and Pause go to
        // handleStop, and other tokens may change the model's item list.
        EffectRunner.launch(model, single, { handle ->
            single.flow().collect { token ->
                when (token) {
                    is Token.Start -> model.handleStart(token, handle)
                    is Token.Stop -> model.handleStop(token.tag)
                    is Token.Pause -> model.handleStop(token.value)
                    else -> model.state.apply {
                        // An Add puts the whole token on the list, while a Remove or Other takes
                        // items off by tag; any token not listed returns early and leaves both the
                        // list and the selection untouched.
                        when (token) {
                            is Selection.Add   -> items += token
                            is Selection.Remove -> items -= token.tag
                            is Marks.Add       -> items += token
                            is Marks.Remove     -> items -= token.tag
                            is Highlights.Add -> items += token
                            is Highlights.Remove -> items -= token.tag
                            is Highlights.Other -> items -= token.tag
                            else -> return@collect
                        }

                        // The newest entry in items decides what to animate towards
                        val last = items.lastOrNull()
                        // Animation runs only when the newest item changes. For example, a
                        // Selection.Add of t on an empty list makes t the last item and animates
                        // to owner.style().width, and a later Selection.Remove of t empties the
                        // list and resets from t.
                        if (selected != last) {
                            if (last != null) {
                                // If a removal leaves an older item on top, the target width is
                                // 0f, because only Add tokens map to a style width.
                                val weight = when {
                                    token is Selection.Add -> owner.style().width
                                    token is Marks.Add -> owner.style().highlightWidth
                                    token is Highlights.Add -> owner.style().underlineWidth
                                    else -> 0f
                                }

                                val descriptor = StylusScaleFactory.descriptorOf(last)
                                handle.launch { animateTo(this, weight, descriptor) }
                            } else {
                                val descriptor = StylusScaleFactory.resetDescriptor(selected)
                                handle.launch { animateReset(this, descriptor) }
                            }

                            selected = last
                        }
                    }
                }
            }
        }, positions)
        positions.endReplaceableGroup()
        return model
    }

    /**
     * Equality and hashCode both use only flag, weight and source, and weight is compared with
     * floatsEqual rather than ==.
     */
    override fun equals(other: Any?) = this === other || other is ScaleObserver &&
            flag == other.flag &&
            weight floatsEqual other.weight &&
            source == other.source

    override fun hashCode() = 31 * (31 * flag.hashCode() + weight.floatHash()) + source.hashCode()
}
