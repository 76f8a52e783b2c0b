/*
 * Handles failed Google Play services tasks by logging one fixed message.
 */
package app

import common.Logger
import com.google.android.gms.tasks.OnFailureListener

class TaskFailureLogger : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.log("Task failed with exception")
    }
}
