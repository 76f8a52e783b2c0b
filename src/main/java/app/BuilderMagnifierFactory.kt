/*
 * Builds Android platform magnifiers from a MagnifierConfig and wraps them in handles that zoom
 * and move them. create hands off to buildMagnifier. When the style equals the text default,
 * buildMagnifier uses the plain Magnifier(view) constructor. Otherwise it converts size, corner
 * radius and elevation through the screen density and applies only the values that are set.
 * MagnifierWrapper then drives the built magnifier: each update sets the zoom if one is given,
 * then shows the magnifier at the source point.
 */
package app

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

object BuilderMagnifierFactory :
    MagnifierFactory {
    private val supported = true
    /**
     * Always reports true, matching the wrapper, which sets zoom on any update that passes a
     * non-NaN value.
     */
    override fun canUpdateZoom(): Boolean {
        return supported
    }

    override fun create(
        style: MagnifierConfig,
        view: View,
        density: ScreenDensity,
        initialZoom: Float
    ): MagnifierHandle {
        return buildMagnifier(style, view, density, initialZoom)
    }

    fun buildMagnifier(
        style: MagnifierConfig,
        view: View,
        density: ScreenDensity,
        initialZoom: Float
    ): MagnifierWrapper {
        // A style equal to the text default skips every builder option, so initialZoom is ignored
        // on this path.
        return if (style == MagnifierConfig.textDefault()) {

            MagnifierWrapper(Magnifier(view))

        } else {

            // Size arrives as a packed Long and is only unpacked into width and height once it
            // differs from SizeValue.unspecified().
            val size: Long = density.toSize(style.size)
            val cornerRadius: Float =
                density.toPx(style.cornerRadius)
            val elevation: Float =
                density.toPx(style.elevation)

            val builder = Magnifier.Builder(view)

            if (size != SizeValue.unspecified()) {

                // Each dimension is rounded to the nearest pixel, for example 100.6 becomes 101.
                builder.setSize(
                    SizeValue.width(size).roundToInt(),
                    SizeValue.height(size).roundToInt()
                )
            }

            // NaN marks an unset value, so the builder keeps its own default for that option.
            if (!cornerRadius.isNaN()) {

                builder.setCornerRadius(cornerRadius)
            }

            if (!elevation.isNaN()) {

                builder.setElevation(elevation)
            }

            if (!initialZoom.isNaN()) {
                builder.setInitialZoom(initialZoom)
            }

            // Clipping is always taken from the style, unlike the NaN-guarded options above.
            builder.setClippingEnabled(style.clippingEnabled)

            val magnifier = builder.build()

            MagnifierWrapper(magnifier)
        }
    }

    class MagnifierWrapper(platformMagnifier: Magnifier) :
        SimpleMagnifierFactory.MagnifierHandleImpl(platformMagnifier) {
        override fun update(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
            // NaN leaves the current zoom unchanged; any other value is set before show is called.
            if (!zoom.isNaN()) {
                magnifier().zoom = zoom
            }

            // A specified magnifier center uses the four-argument show, which places the window
            // explicitly; otherwise the two-argument show lets the platform position it.
            if (magnifierCenter != OffsetValue.unspecified()) {
                val sourceX = OffsetValue.x(sourceCenter)
                val sourceY = OffsetValue.y(sourceCenter)
                val magnifierX = OffsetValue.x(magnifierCenter)
                val magnifierY = OffsetValue.y(magnifierCenter)

                magnifier().show(sourceX, sourceY, magnifierX, magnifierY)
            } else {
                val sourceX = OffsetValue.x(sourceCenter)
                val sourceY = OffsetValue.y(sourceCenter)

                magnifier().show(sourceX, sourceY)
            }
        }
    }
}
