/*
 * Zero-argument calculation of the header's maximum height. It works from the painter's load state
 * at the moment it is invoked, and returns null unless that state is Loaded.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import shared.ObservableValue
import shared.PackedSize
import shared.RemoteImagePainter

@Suppress("UNCHECKED_CAST")
internal class `ParallaxMaxHeight`(
    private val `$ui`: RemoteImagePainter,
    private val `$screenWidthDp`: Int,
) : Lambda<Float?>(0), Function0<Float?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Float? { 
        // The cast throws if the state holder's value is not a LoadState.
        val tryAsDimension = (`$ui`.stateHolder as ObservableValue<*>).current() as RemoteImagePainter.LoadState
        val dim = if (tryAsDimension is RemoteImagePainter.LoadState.Loaded)  
            tryAsDimension as RemoteImagePainter.LoadState.Loaded 
        else  
            null
        // Height follows the image's aspect ratio, at least 45 and at most the screen width / 2.15.
        return dim?.run {
            val screenWidth = `$screenWidthDp`
            val intrinsicSize = this.painter.intrinsicSize()
            // Example: a 1200x400 image on a 360 dp screen gives ratio 0.333 and 120, which is
            // under 167.4 (360 / 2.15). A zero width makes the ratio infinite, so the cap wins.
            val ratio = PackedSize.height(intrinsicSize) / PackedSize.width(intrinsicSize)
            max(45F, min((ratio * screenWidth.toFloat()), (screenWidth.toFloat() / 2.15F)))
        }
    }
}
