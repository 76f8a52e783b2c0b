/*
 * Emits a Toggle event carrying the enabled flag straight onto the bus's flow.
 */
package app

class SessionLaunchLambda(private val eventBus: AppEventBus, private val enabled: Boolean) {
    suspend operator fun invoke() {
        eventBus.mutableEvents.emit(AppEvent.Toggle(enabled))
    }
}
