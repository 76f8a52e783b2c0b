/*
 * Holds the window info tracker and an executor, plus mutable slots for the current callback and
 * coroutine job.
 */
package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class SessionObserver(
    val repository: WindowInfoTracker,
    val executor: Executor,
) {

    /**
     * Read on every emitted feature; while it is null, features are dropped.
     */
    var callback: Callback? = null
    var job: Job? = null

    interface Callback {

        fun onSession(feature: FoldingFeature)

    }

}
