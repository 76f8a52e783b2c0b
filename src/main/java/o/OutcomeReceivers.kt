package o

import android.os.OutcomeReceiver
import androidx.core.os.ContinuationOutcomeReceiver
import kotlin.coroutines.Continuation

/**
 * Bridges callback APIs: a result resumes this continuation, an error resumes it exceptionally.
 */
fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    return ContinuationOutcomeReceiver<R, E>(this)
}
