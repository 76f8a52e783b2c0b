package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeCanceller(@JvmField val scope: CoroutineScope) : AttachObserver {
    override fun onAttached() {
    }

    /**
     * Both detach and discard cancel the scope, ending its work.
     */
    override fun onDetached() {
        scope.cancel()
    }

    override fun onDiscarded() {
        scope.cancel()
    }
}
