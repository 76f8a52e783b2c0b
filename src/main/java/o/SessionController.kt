/*
 * Defines the contract a session backend implements: sending requests with or without a handle,
 * binding, unbinding and attaching views with composable content, and reporting session state,
 * coroutine context and whether a session exists. Optional hooks default to doing nothing,
 * runtimeData defaults to an empty map, and createRequestHandle defaults to null, so callers must
 * cope with a missing handle.
 */
package o

import kotlin.coroutines.CoroutineContext

public abstract class SessionController {
  abstract fun sendRequest(action: SessionRequest)

  abstract fun sendRequest(
      action: SessionRequest,
      sessionRequestHandlePool: SessionRequestHandle
  )

  open fun createRequestHandle(action: SessionRequest): SessionRequestHandle? {
    return null
  }

  abstract fun bindView(viewCallbacks: ViewCallbacks)

  abstract fun unbindView(viewCallbacks: ViewCallbacks)

  abstract fun attachView(
      viewCallbacks: ViewCallbacks,
      content: (ComposerHandle, Int) -> Unit,
  )

  abstract fun sessionState(): Int

  abstract fun context(): CoroutineContext

  open fun runtimeData(): LocalValueMap<ValueKey<Any?>, ValueHolder<Any?>> {
    return CachedRuntimeData.empty()
  }

  open fun onStart(composer: ComposerHandle) {}

  open fun onStop(composer: ComposerHandle) {}

  open fun onSetChanged(fragment: Set<ClientModuleConfiguration>) {}

  open fun reset() {}

  open fun onRelease() {}

  abstract fun hasSession(): Boolean
}
