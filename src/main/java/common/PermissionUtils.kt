/*
 * Forwards permission checks and the settings page to app.PermissionHelper, and names the manifest
 * permissions that a camera or microphone request asks for.
 */
package common

import android.Manifest
import android.app.Activity
import app.PermissionHelper
/**
 * Runtime permission checks (app.PermissionHelper), the groups a request asks for, and the app's
 * settings page.
 */
object PermissionUtils {

    @JvmStatic
    fun isPermissionGranted(permission: String): Boolean = PermissionHelper.hasPermission(permission)

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean = PermissionHelper.hasPermissions(*permissions)

    @JvmStatic
    fun getCameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun getMicrophonePermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * These two lack JvmStatic, so Java must call them through INSTANCE. Each call returns a fresh
     * array.
     */
    fun cameraPermissions(): Array<String> = getCameraPermissions()

    fun microphonePermissions(): Array<String> = getMicrophonePermissions()

    @JvmStatic
    fun openAppSettings(activity: Activity) = PermissionHelper.openAppSettings(activity)
}
