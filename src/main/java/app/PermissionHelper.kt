/*
 * Holds the permission name lists and checks them at runtime against the context supplied by
 * ContextHolder. hasPermission delegates to hasPermissions, which stops at the first permission
 * not granted, and openAppSettings opens the system details screen for this package.
 */
package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import common.ContextHolder

object PermissionHelper
{
    @JvmStatic
    val allPermissions: Array<String> = arrayOf("android.permission.INTERNET", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")

    // Same as allPermissions minus CAMERA.
    @JvmStatic
    val requiredPermissions: Array<String> = arrayOf("android.permission.INTERNET", "android.permission.RECORD_AUDIO")

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI tells the settings screen which app's details to show.
        intent.setData(Uri.fromParts("package", activity.packageName, null))
        // The result comes back to this activity's onActivityResult under request code 27083.
        activity.startActivityForResult(intent, 27083)
    }

    // Runtime permissions only exist from API 23 on; below that everything counts as granted.
    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in permissions) {
            // Any result other than PERMISSION_GRANTED fails the whole check.
            if (ContextCompat.checkSelfPermission(ContextHolder.context(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        // Also reached with no arguments, so an empty call returns true.
        return true
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        return hasPermissions(permission)
    }
}
