/*
 * Coroutine scope base type that also exposes an Android Lifecycle.
 */
package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

abstract class LifecycleScopeOwner : CoroutineScope {
  abstract val lifecycle: Lifecycle
}
