package o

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
