/*
 * Resumes a coroutine waiting for the token with an IllegalArgumentException when the Firebase
 * token task fails; the task's own exception is not passed on.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

internal class TokenFailureListener(private val continuation: Continuation<String>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(IllegalArgumentException("Impossible to retrieve fcm token")))
    }
}
