/*
 * Wraps Compose snapshot state creation behind createState, discards errors passed to logError,
 * and chooses a looper-bound logger once on first use.
 */
package o

import android.os.Looper
import androidx.compose.runtime.ParcelableSnapshotMutableState

fun <T> createState(value: T, policy: EqualityChecker<T>): ValueSource<T> =
    ParcelableSnapshotMutableState(value, policy)

fun logError(msg: String, e: Throwable) {
    // Errors are not reported.
}

private val debugLogger: LooperBound by lazy {
    // Chooses MainLooperBound only when a main looper exists.
    if (Looper.getMainLooper() != null) {
        MainLooperBound
    } else {
        NoLooperBound
    }
}
