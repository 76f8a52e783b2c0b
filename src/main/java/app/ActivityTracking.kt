/*
 * Collects activity events, keeps the started ones that have not yet ended, and publishes after
 * each event whether any remain active.
 */
package app

internal suspend fun EventSource.trackActiveState(state: StateHolder<Boolean>) {
    val active = mutableListOf<ActivityEvent.Started>()

    events().collect { poi ->
        when (poi) {
            is ActivityEvent.Started -> {
                active.add(poi)
            }
            is ActivityEvent.Ended -> {
                active.remove(poi.started)
            }
        }

        state.update(active.isNotEmpty())
    }

}
