package o

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun SessionObserver.SessionObserverCoroutine(activity: Activity) {
    val layoutInfoFlow = repository.windowLayoutInfo(activity)
    // Equal consecutive folding features are suppressed so the callback never sees repeats.
    val flow = SessionFilterFlow(layoutInfoFlow, this).distinctUntilChanged()
    flow.collect(SessionCollector(this))
}
