/*
 * Turns a coroutine continuation into an Android OutcomeReceiver through the AndroidX helper.
 */
package o

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver as continuationOutcomeReceiver
import kotlin.coroutines.Continuation

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    return continuationOutcomeReceiver<R, E>()
}
