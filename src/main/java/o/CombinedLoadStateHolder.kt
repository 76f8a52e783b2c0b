/*
 * Keeps one nullable combined load State in a state flow and changes it only through update, which
 * applies an updater function in a compare-and-set loop and then notifies the registered
 * listeners. CombineWith and LoadTypeFilter are such updater functions, and both end in combine,
 * which rebuilds the three nodes of State from the previous state and the given contents.
 */
package o

import androidx.paging.LoadType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CombinedLoadStateHolder {

    /**
     * While update iterates, the list is read as a snapshot, so listeners can be added or removed
     * during notification.
     */
    internal val listeners = CopyOnWriteArrayList<(State) -> Unit>()

    internal val mutableState = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = mutableState.asStateFlow()

    // Retries until the computed state is stored atomically, then notifies the listeners.
    internal fun update(updater: (State?) -> State?) {
        while (true) {
            val prev = mutableState.value
            val next = updater(prev)
            // An unchanged result is neither stored nor reported, so listeners only see real
            // changes.
            if (prev == next) {
                return
            }
            // This fails if another caller stored a state after prev was read; the loop then
            // reruns updater on the newer value, so one call may invoke updater several times.
            if (mutableState.compareAndSet(prev, next)) {
                if (next != null) {
                    listeners.forEach { listener -> listener(next) }
                }
                return
            }
        }
    }

    class CombineWith(
        private val holder: CombinedLoadStateHolder,
        private val content: Content,
        private val extraContent: Content?
    ) : (State?) -> State? {
        override fun invoke(state: State?): State? {
            return combine(holder, state, content, extraContent)
        }
    }

    class LoadTypeFilter(
        extra: Boolean,
        private val type: LoadType,
        private val node: Node,
        private val holder: CombinedLoadStateHolder
    ) : (State?) -> State? {
        // The passed flag selects whether the extra content or the main content gets updated.
        private val forExtra = extra

        override fun invoke(state: State?): State? {
            // A missing state starts both contents from Content.empty(), and only the flagged one
            // gets the node for type.
            var content = state?.content ?: Content.empty()
            var extraContent = state?.extraContent ?: Content.empty()
            if (forExtra) {
                extraContent = extraContent.combine(type, node)
            } else {
                content = content.combine(type, node)
            }
            return combine(holder, state, content, extraContent)
        }
    }

    companion object {
        private fun Node?.pickNode(
            leading: Node?,
            current: Node?,
            extra: Node?
        ): Node? {
            // The receiver is the previous node. With no extra node, the current one wins. A
            // previous Placeholder is kept unless both leading and extra are Resolved or extra is
            // a Fallback. Otherwise extra wins.
            return if (extra == null) {
                current
            } else if (this is Node.Placeholder && (leading !is Node.Resolved || extra !is Node.Resolved) && extra !is Node.Fallback) {
                this
            } else {
                extra
            }
        }

        @JvmStatic
        fun combine(
            holder: CombinedLoadStateHolder,
            state: State?,
            single: Content,
            double: Content?
        ): State {
            // Previous nodes default to Node.Resolved.initial(), and single.first is the leading
            // node for all three slots.
            val first = (state?.first ?: Node.Resolved.initial()).pickNode(single.first, single.first, double?.first)
            val second = (state?.second ?: Node.Resolved.initial()).pickNode(single.first, single.second, double?.second)
            val third = (state?.third ?: Node.Resolved.initial()).pickNode(single.first, single.third, double?.third)
            return State(first, second, third, single, double)
        }
    }
}
