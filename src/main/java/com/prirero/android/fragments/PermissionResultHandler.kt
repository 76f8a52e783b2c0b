/*
 * Handles the result of a multi-permission request. If any permission was denied, it shows a
 * dialog pointing to app settings and stops. Otherwise it runs the fragment's camera callback.
 * Dialog texts are German when getSLC() contains "de", ignoring case, and English otherwise.
 */
package com.prirero.android.fragments

import androidx.appcompat.app.AlertDialog
import com.prirero.android.R
import o.AppInfo
import o.M
import o.getSLC
import o.openAppSettings

internal class PermissionResultHandler(
    private val fragment: BlocksNavFragment,
) : M<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty map skips the check and falls through to the camera callback.
        if (result.isNotEmpty()) {
            // For example, a map with one false value among true ones shows the dialog.
            if ( result.any { !it.value }) {
                AlertDialog.Builder(fragment.requireContext(), R.style.CustomDialogTheme)
                    .setTitle(if (getSLC().contains("de", true)) "Kamera- und Mikrofonberechtigungen gewähren" else "Grant Camera and Microphone Permissions")
                    .setPositiveButton(if (getSLC().contains("de", true)) "Geräteeinstellungen" else "Settings") { dialog, _ ->
                        openSettings(fragment)
                        dialog.dismiss()
                    }
                    .setNegativeButton(fragment.trHelper.str("general.cancel"), null)
                    .setMessage(if (getSLC().contains("de", true)) "Sie müssen Berechtigungen erteilen, um ein Foto oder Video aufnehmen zu können.\nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ${AppInfo.appName()} -> Berechtigungen -> Kamera/Mikrofon widerrufen."
                    else  "You have to grant permissions in order to take a photo or video\nYou can revoke it at any time from Device Settings -> Apps -> ${AppInfo.appName()} -> Permissions -> Camera/Microphone")
                    .create()
                    .show();
                // Returning here keeps the camera callback from running while permissions are
                // missing.
                return
            }
        }

        // Null-safe call: nothing runs if no callback is set.
        fragment.cameraCallback?.invoke()
    }

    companion object {
        @JvmStatic
        fun openSettings(fragment: BlocksNavFragment) {
            val activity = fragment.requireActivity()
            activity.openAppSettings()
        }
    }

}
