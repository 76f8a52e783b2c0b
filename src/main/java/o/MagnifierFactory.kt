/*
 * Abstracts creating a platform magnifier from density, view, style and a scaling factor;
 * platform() picks the implementation for the running API level.
 */
package o

import android.os.Build
import android.view.View

interface MagnifierFactory {
    val isSupported: Boolean

    fun create(
        density: Density,
        view: View,
        style: MagnifierStyle,
        mobileScalingFactor: Float
    ): PlatformMagnifier

    companion object {
        fun platform(): MagnifierFactory {
            if (!MagnifierSupport.isSupported()) {
                throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
            }
            // API 28 exactly gets the Api28 variant; any other level that passed the support check
            // gets the Api29 one.
            return if (Build.VERSION.SDK_INT == 28) {
                PlatformMagnifierApi28
            } else {
                PlatformMagnifierApi29
            }
        }
    }
}
