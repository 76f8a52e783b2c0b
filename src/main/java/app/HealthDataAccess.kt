/*
 * Declares a suspending query that returns a set of permission strings, and builds the Health
 * Connect permission request contract for the given provider package.
 */
package app

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.contracts.HealthPermissionsRequestContract
import kotlin.jvm.JvmStatic

interface HealthDataAccess  {

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun fetchAccess(): Set<String>

    companion object {
        @JvmStatic
        fun createContract(): ActivityResultContract<Set<String>, Set<String>> =
            HealthPermissionsRequestContract("com.google.android.apps.healthdata")
    }
}
