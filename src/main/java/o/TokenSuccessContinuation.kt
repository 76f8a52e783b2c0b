/*
 * Resumes a coroutine waiting for the token with the token once Firebase delivers it.
 */
package o

import kotlin.coroutines.Continuation

class TokenSuccessContinuation(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(token: String) {
        continuation.resumeWith(Result.success(token))
    }
}
