package o

import android.content.Context
import android.content.Intent

class MultiplePermissionsContract : ActivityResultContract<Set<String>, Set<String>>() {

    private val requestPermissions = ActivityContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Set<String>): Intent =
        ActivityContracts.RequestMultiplePermissions.createRequestIntent(context, input.toTypedArray())

    override fun getSynchronousResult(context: Context, input: Set<String>): ActivityResultContract.SynchronousResult<Set<String>>? {
        // A null result means the system must be asked; otherwise the map is answered without
        // launching.
        val syncResult = ActivityContracts.RequestMultiplePermissions.synchronousResultFor(context, input.toTypedArray())
        return syncResult?.let {
            // Only granted permissions are kept, so the set is empty when none were granted.
            val filtered = it.value.filter { entry -> entry.value }
            ActivityResultContract.SynchronousResult(filtered.keys)
        }
    }

    /**
     * Denied entries are dropped, so the result lists granted permissions only.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        ActivityContracts.RequestMultiplePermissions.parseGrantResults(resultCode, intent)
            .filter { it.value }
            .keys
}
