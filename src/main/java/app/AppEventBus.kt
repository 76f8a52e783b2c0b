/*
 * Publishes app events to collectors through a shared flow; sendMessage emits without suspending
 * its caller.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AppEventBus(val scope: CoroutineScope) {
  internal val mutableEvents = MutableSharedFlow<AppEvent>()
  val events = mutableEvents.asSharedFlow()

  fun sendMessage(message: String) {
    scope.launch {
      // With no replay or buffer, an event sent while nobody collects is lost.
      mutableEvents.emit(AppEvent.Message(true, message))
    }
  }
}
