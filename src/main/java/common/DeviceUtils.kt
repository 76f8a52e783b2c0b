package common

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import o.KeyboardUtils

/** What the lock screens ask of the device: hiding the keyboard, and whether it has a fingerprint sensor. */
object DeviceUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = KeyboardUtils.hideKeyboard(context, view)

    @JvmStatic
    fun isFingerprintSupported(context: Context?): Boolean =
        (context?.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager)?.isHardwareDetected == true
}
