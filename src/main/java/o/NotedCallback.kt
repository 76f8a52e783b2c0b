/*
 * Receives AppOpsManager's callbacks for app ops noted for this app, whether synchronous,
 * self-noted or asynchronous. Each hook passes a one-line text, built by AppOpsAudit's describe
 * helpers, to the Datadog logger.
 */
package o

import android.app.AppOpsManager
import android.app.AsyncNotedAppOp
import android.app.SyncNotedAppOp
import android.util.Log

import com.datadog.android.log.Logger

/** Logs every app op noted for this app at verbose level. */
internal class NotedCallback(
    private val logger: Logger,
    private val audit: AppOpsAudit
) : AppOpsManager.OnOpNotedCallback() {

    override fun onNoted(op: SyncNotedAppOp) {
        // Called for an op noted synchronously in a binder call made for this app.
        logger.log(Log.VERBOSE, "onNoted: ${AppOpsAudit.describeSyncOp(op)}")
    }

    override fun onSelfNoted(op: SyncNotedAppOp) {
        // Called when the app notes an op on itself.
        logger.log(Log.VERBOSE, "onSelfNoted: ${AppOpsAudit.describeSyncOp(op)}")
    }

    override fun onAsyncNoted(op: AsyncNotedAppOp) {
        // Async ops use their own describe helper.
        logger.log(Log.VERBOSE, "onAsyncNoted: ${AppOpsAudit.describeAsyncOp(op)}")
    }
}
