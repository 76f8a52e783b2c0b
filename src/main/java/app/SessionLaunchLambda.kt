package app

class SessionLaunchLambda(private val insets: AppEventBus, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // The caller suspends until every current subscriber takes the toggle.
        insets.mutableEvents.emit(AppEvent.Toggle(enabled))
    }
}
