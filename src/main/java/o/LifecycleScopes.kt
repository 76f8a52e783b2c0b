package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scope tied to this [Lifecycle], created on first use and then reused.
 *
 * This scope is bound to
 * [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
internal val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        // Retries until some scope is stored, so concurrent callers all end up with the same
        // instance.
        while (true) {
            val existing = internalScopeRef.get() as androidx.lifecycle.LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = androidx.lifecycle.LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            if (internalScopeRef.compareAndSet(null, newScope)) {
                // Only the thread that stored the scope registers it. A loser's unregistered scope
                // is dropped.
                newScope.register()
                return newScope
            }
        }
    }
