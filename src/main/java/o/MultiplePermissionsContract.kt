/*
 * Wraps RequestMultiplePermissions so callers pass and receive sets, and reports only the
 * permissions whose result is granted.
 */
package o

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
class MultiplePermissionsContract : ActivityResultContract<Set<String>, Set<String>>() {

    private val requestPermissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Set<String>): Intent =
        requestPermissions.createIntent(context, input.toTypedArray())

    override fun getSynchronousResult(context: Context, input: Set<String>): ActivityResultContract.SynchronousResult<Set<String>>? {
        val syncResult = requestPermissions.getSynchronousResult(context, input.toTypedArray())
        // Null when the delegate has no immediate answer, so the request is launched; otherwise
        // only granted keys stay, e.g. {CAMERA=true, MIC=false} gives {CAMERA}.
        return syncResult?.let {
            val filtered = it.value.filter { entry -> entry.value }
            ActivityResultContract.SynchronousResult(filtered.keys)
        }
    }

    /**
     * Denied entries drop out here too, so an empty set means no permission was reported granted.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        requestPermissions.parseResult(resultCode, intent)
            .filter { it.value }
            .keys
}
