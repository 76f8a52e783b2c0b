/*
 * Checks one runtime permission against the application context, so no activity is needed.
 */
package common

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import o.MainApplication

/**
 * Whether the app holds a runtime permission.
 */
object Permissions {

    @JvmStatic
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(MainApplication.appContext(), permission) == PackageManager.PERMISSION_GRANTED
}
