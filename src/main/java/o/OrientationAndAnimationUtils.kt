/*
 * Converts degree values to EXIF orientation tags and display rotation constants to degrees, and
 * builds a scale animation that shows or hides a view. OrientationListener turns raw sensor
 * degrees into right-angle steps and calls its subclass only when that step changes.
 */
package o

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object OrientationAndAnimationUtils {

    @JvmStatic
    fun exifOrientation(degrees: Int): Int {
        // Normalize the degrees.
        val degreesFrom0To360 = (degrees + 360) % 360
        // For example -90 becomes 270 and 450 becomes 90, but values below -360 stay negative and
        // any non-multiple of 90 reaches the exception.
        return when (degreesFrom0To360) {
            0 -> ExifInterface.ORIENTATION_NORMAL
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($degreesFrom0To360) is not a valid degree")
        }
    }

    @JvmStatic
    fun createVisibilityAnimation(view: View, visibility: Int): Animation {
        // Showing grows the view from zero to full scale and hiding shrinks it, both about the
        // view's center.
        val begin = if (visibility == View.VISIBLE) 0f else 1f
        val end = if (visibility == View.VISIBLE) 1f else 0f
        val animation = ScaleAnimation(begin, end, begin, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Visibility is applied only when the animation finishes, so a view being hidden
                // stays on screen while it shrinks.
                view.visibility = visibility
            }
        })
        return animation
    }

    /**
     * Converts a display rotation constant to degrees
     */
    @JvmStatic
    fun degreesFromOrientation(orientation: Int): Int {
        // Any other value, including ROTATION_0, gives 0.
        return when (orientation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    abstract class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        /**
         * Rounded to the nearest 90 degrees (One of {0, 90, 180, 270})
         */
        @JvmField
        var previousRotation: Int = 0
        /**
         * Last snapped rotation reported; because it starts at 0, early readings near 0 do not
         * fire the callback.
         */
        @JvmField
        var currentRotation: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            // Skips ORIENTATION_UNKNOWN, which is reported when the device lies flat, and calls
            // back only when the snapped step changes.
            if (orientation != ORIENTATION_UNKNOWN && snapToRightAngle(orientation) != currentRotation) {
                currentRotation = snapToRightAngle(orientation)
                onRotationChanged(currentRotation)
            }
        }

        abstract fun onRotationChanged(rotationTo: Int)

        companion object {

            /**
             * @return One of {0, 90, 180, 270}
             */
            private fun snapToRightAngle(degrees: Int): Int {
                // Each band is centered on its right angle: 45 gives 0, 46 gives 90, and 316 to
                // 359 wrap back to 0.
                return when {
                    degrees in 46..135 -> 90
                    degrees in 136..225 -> 180
                    degrees in 226..315 -> 270
                    else -> 0
                }
            }
        }
    }
}
