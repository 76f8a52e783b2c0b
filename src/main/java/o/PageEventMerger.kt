@file:JvmName("PageEventMerger")

package o

import androidx.paging.LoadType

/**
 * Whether this hint should take the place of [previous] for [loadType].
 */
fun LoadHint.shouldReplace(
    previous: LoadHint?,
    loadType: LoadType
): Boolean {
    return when {
        // With no earlier hint, this one is always taken.
        previous == null -> true
        previous is LoadHint.Weak && this is LoadHint.Strong -> true
        this is LoadHint.Weak && previous is LoadHint.Strong -> false
        // This is reached only for hints of equal strength, so any changed offset replaces.
        firstOffset != previous.firstOffset -> true
        lastOffset != previous.lastOffset -> true
        // otherwise replace only when the previous hint counts more for this load type
        else -> previous.countFor(loadType) > countFor(loadType)
    }
}
