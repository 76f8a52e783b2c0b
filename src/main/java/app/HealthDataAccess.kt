package app

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.health.connect.client.contracts.HealthPermissionsRequestContract as PackageResultContract
import kotlin.jvm.JvmStatic

interface HealthDataAccess  {

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun fetchAccess(): Set<String>

    companion object {
        // Builds a result contract tied to the health data package name shown.
        @JvmStatic
        fun createContract(): ResultContract<Set<String>, Set<String>> =
            PackageResultContract("com.google.android.apps.healthdata")
    }
}
