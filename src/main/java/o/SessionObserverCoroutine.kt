package o

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun SessionObserver.SessionObserverCoroutine(activity: Activity) {
    val sessionFlow = repository.windowLayoutInfo(activity)
    // Equal consecutive sessions are suppressed so the callback never sees repeats.
    val flow = SessionFilterFlow(sessionFlow, this).distinctUntilChanged()
    flow.collect(SessionCollector(this))
}
