/*
 * Keeps an offset animation for an enter/exit transition, starting at the pixel origin and
 * converted through OffsetConverter.
 */
package common

import androidx.compose.animation.EnterExitState

class EnterExitOffsetState(private var transition: StateTransition<EnterExitState>) : Lazy {
    internal val offsetAnimation: AnimatedValue<PixelOffset> =
        AnimatedValues.create(
            PixelOffset.Origin,
            OffsetConverter as ValueConverter<PixelOffset, *>,
        ) as AnimatedValue<PixelOffset>
}
