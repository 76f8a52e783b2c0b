package app

import common.Logger as AppLogger

import com.google.android.gms.tasks.OnFailureListener

class TaskFailureLogger : OnFailureListener {
    /**
     * Logs a fixed message; e is not passed on.
     */
    override fun onFailure(e: Exception) {
        AppLogger.log("Task failed with exception")
    }
}
