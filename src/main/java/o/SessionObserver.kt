package o

import androidx.window.layout.FoldingFeature as Session
import androidx.window.layout.WindowInfoTracker as SessionRepository

import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class SessionObserver(
    val repository: SessionRepository,
    val executor: Executor,
) {

    var callback: Callback? = null
    var job: Job? = null

    interface Callback {

        fun onSession(session: Session)

    }

}
