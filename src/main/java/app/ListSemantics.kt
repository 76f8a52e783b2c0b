/*
 * Builds a modifier that exposes a lazy list to accessibility services: key-to-index lookup, a
 * scroll axis range on the axis matching the orientation, scroll actions when enabled, and
 * collection info. Everything is built inside one remember block keyed on all five inputs, so
 * changing any of them rebuilds the semantics.
 */
package app

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun listSemantics(
    modifier: Modifier,
    items: LazyLayoutItemProvider,
    state: LazyLayoutSemanticState,
    orientation: Orientation,
    enabled: Boolean,
    reverse: Boolean
): Modifier {
    // Scroll actions launch in this scope, which is cancelled when the composable leaves
    // composition, stopping any running scroll animation.
    val coroutineScope = rememberCoroutineScope()

    return modifier.then(
        remember(items, state, orientation, enabled, reverse) {
            // Linear scan over every item key that returns the first matching position, or -1 when
            // no key matches, so lookup cost grows with item count.
            val indexForKey: (Any) -> Int = { item ->
                (0 until items.itemCount).firstOrNull {
                    items.getKey(it) == item
                } ?: -1
            }

            // These are lambdas read on each query, so the range follows the live state rather
            // than values captured when the block was remembered.
            val firstVisibleItemIndex: () -> Float = { state.currentPosition }
            val lastVisibleItemIndex: () ->
            Float = {
                // While more items may follow, the range is bounded by the item count plus one
                if (state.canScrollForward) {
                    items.itemCount + 1f
                } else state.currentPosition
            }
            val scrollAxisRange = ScrollAxisRange(
                firstVisibleItemIndex,
                lastVisibleItemIndex,
                reverse
            )
            val verticalAxisRange = orientation == Orientation.Vertical
            val canScrollForward: ((Float, Float) -> Boolean)? =
                if (enabled) {
                    { scrollDelta: Float, scrollAxis: Float ->
                        val delta = if (verticalAxisRange) scrollAxis else scrollDelta
                        // The action returns true before the animation runs; on a vertical list
                        // the second argument is used as the delta, otherwise the first.
                        coroutineScope.launch { state.animateScrollBy(delta) }
                        true
                    }
                } else null

            // An out-of-range index, such as 5 on a five-item list, throws from require before
            // anything is launched.
            val scrollToIndexAction: ((Int) -> Boolean)? =
                if (enabled) {
                    { index: Int ->
                        require(index in 0 until items.itemCount) {
                            "Can't scroll to index $index, it is out of " +
                                    "bounds [0, ${items.itemCount})"
                        }
                        coroutineScope.launch { state.scrollToItem(index) }
                        true
                    }
                } else null

            val listInfo = state.collectionInfo()

            Modifier.semantics {
                // The this qualifier selects the semantics extension; without it the call would
                // invoke the local lambda of the same name.
                this.indexForKey(indexForKey)

                if (verticalAxisRange) {
                    verticalScrollAxisRange = scrollAxisRange
                } else {
                    horizontalScrollAxisRange = scrollAxisRange
                }

                if (canScrollForward != null) {
                    scrollBy(action = canScrollForward)
                }

                if (scrollToIndexAction != null) {
                    scrollToIndex(action = scrollToIndexAction)
                }

                collectionInfo = listInfo
            }
        }
    )
}
