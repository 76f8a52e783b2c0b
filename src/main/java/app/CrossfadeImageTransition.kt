/*
 * Builds a Coil crossfade from whatever the target currently shows to the result's drawable. It
 * then hands the crossfade to the target's success or error callback, depending on the result
 * type. The nested factory skips the crossfade for results that are not successes or that came
 * from the memory cache, returning the NONE transition for them instead. Both classes reject a
 * duration of zero or less.
 */
package app

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget
class CrossfadeImageTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExact: Boolean
) : Transition {
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val oldDrawable = target.drawable
        val newDrawable = result.drawable
        // isLoaded is false only for a SuccessResult whose placeholder was cached. Error results
        // count as loaded.
        val isLoaded = result !is SuccessResult || !result.isPlaceholderCached

        val drawable = CrossfadeDrawable(
            oldDrawable, newDrawable, result.request.scale,
            durationMillis, isLoaded, preferExact
        )

        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class TransitionFactory(
        val durationMillis: Int = 100,
        val preferExact: Boolean = false
    ) : Transition.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Memory-cache hits and failures get no animation, so this factory creates a crossfade
            // only for successful loads from other sources.
            if (result !is SuccessResult || result.dataSource === DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }

            return CrossfadeImageTransition(target, result, durationMillis, preferExact)
        }

        override fun equals(other: Any?) = this === other ||
            other is TransitionFactory &&
            durationMillis == other.durationMillis &&
            preferExact == other.preferExact

        /**
         * Uses only the two settings, matching equals. For the defaults 100 and false it gives 31
         * * 100 + 1237 = 4337.
         */
        override fun hashCode() = 31 * durationMillis + preferExact.hashCode()
    }
}
