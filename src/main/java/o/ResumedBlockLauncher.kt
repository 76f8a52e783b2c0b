package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the immediate main dispatcher, bound to [owner]'s lifecycle and the
 * [Lifecycle.State.RESUMED] state.
 *
 * @param owner the owner that holds the lifecycle
 * @param block the block to run
 */
class ResumedBlockLauncher(
  private val owner: LifecycleScopeOwner,
  private val block: suspend CoroutineScope.() -> Unit,
) {
  /**
   * Suspends until the block returns. The immediate dispatcher skips a redispatch when already on
   * the main thread.
   */
  suspend fun launch() = withContext(
    context = Dispatchers.Main.immediate,
    block = owner.lifecycle.runWhenState(
      state = Lifecycle.State.RESUMED,
      block = block,
    ),
  )
}
