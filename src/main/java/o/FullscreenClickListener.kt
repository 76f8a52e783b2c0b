/*
 * Flips the hosting activity's requested orientation when the fullscreen button is tapped:
 * portrait if the current configuration is landscape, otherwise sensor landscape, which follows
 * either landscape side of the device.
 */
package o

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View

/** The fullscreen button of a [PlayerView]: turns the screen to landscape, and back to portrait. */
class FullscreenClickListener(private val playerView: PlayerView) : View.OnClickListener {
    override fun onClick(v: View) {
        var context = playerView.context
        // Unwraps ContextWrapper layers until an Activity appears; if the chain ends without one,
        // the tap does nothing.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val activity = context as? Activity ?: return
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        activity.requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
