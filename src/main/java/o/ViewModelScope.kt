package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * [CoroutineScope] tied to this [ViewModel].
 * The scope is created on first access and kept in the ViewModel's tags under [JOB_KEY].
 *
 * This scope is bound to [Dispatchers.Main]'s immediate dispatcher
 */
val ViewModel.viewModelScope: CoroutineScope
    get() {
        val scope: CoroutineScope? = this.getTag(JOB_KEY)
        if (scope != null) {
            return scope
        }
        // With SupervisorJob, one failed child coroutine does not cancel the others;
        // Main.immediate runs at once when already on the main thread.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
