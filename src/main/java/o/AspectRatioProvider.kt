/*
 * Returns the loaded image's intrinsic width-to-height ratio, or 1 when the painter's state is not
 * Success.
 */
package o

import coil.compose.AsyncImagePainter

internal class AspectRatioProvider(private val ui: AsyncImagePainter) : Function0<Float> {
    override fun invoke(): Float = (ui.state as? AsyncImagePainter.State.Success).let { state ->
        if (state != null) state.painter.intrinsicSize.width / state.painter.intrinsicSize.height else 1f
    }
}
