package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// Keeps [state] on the key of the first allowed item that is visible in the list.
fun trackVisibleSection(
    config: SectionTabsState,
    state: ObservableValue<String?>,
    allowedNames: List<String>
): suspend CoroutineScope.() -> Unit = {
    observeAsFlow {
        // Outside this branch, or with no visible items, the current state is emitted again.
        if (!config.autoScroll.isRunning && !isSetUp()) {
            val items = config.listState.layoutInfo.visibleItems
            val layoutInfo = config.listState.layoutInfo
            val candidates = items.toMutableList()
            if (candidates.isNotEmpty()) {
                val last = candidates.last()
                val viewportSize = layoutInfo.viewportSize
                val viewportStart = layoutInfo.viewportStart
                // Drop the edge items that reach past the viewport bounds (scaled by 0.85)
                if ((last.offset + last.size) * 0.85 > viewportSize + viewportStart) {
                    candidates.removeLast()
                }
                val first = candidates.firstOrNull()
                // An item whose scaled offset lies before the viewport start is dropped.
                if (first != null && first.offset * 0.85 < layoutInfo.viewportStart) {
                    candidates.removeFirst()
                }
                // Null when no remaining key is allowed or the key is not a String.
                return@observeAsFlow candidates.firstOrNull { allowedNames.contains(it.key) }?.key as? String
            }
        }
        state.value
    }.distinctUntilChanged().collect { state.value = it }
}
