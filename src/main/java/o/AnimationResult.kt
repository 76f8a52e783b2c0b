/*
 * Pairs the final AnimationState of a Compose animation with the reason it ended; toString prints
 * both.
 */
package o

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
class AnimationResult<T, V : AnimationVector>(
    val endState: AnimationState<T, V>,
    val endReason: AnimationEndReason
) {
    override fun toString(): String = "AnimationResult(endReason=$endReason, endState=$endState)"
}
