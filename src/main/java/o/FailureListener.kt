/*
 * Gives a task's failure callback a listener with an empty body.
 */
package o

import com.google.android.gms.tasks.OnFailureListener

class FailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }
}
