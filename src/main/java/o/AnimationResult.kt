package o

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState as AnimationStateData
import androidx.compose.animation.core.AnimationVector as AnimationVectorData

/**
 * Pairs the state an animation ended in with the reason it ended.
 */
class AnimationResult<T, V : AnimationVectorData>(
    val endState: AnimationStateData<T, V>,
    val endReason: AnimationEndReason
) {
    override fun toString(): String = "AnimationResult(endReason=$endReason, endState=$endState)"
}
