/*
 * Composable header content that loads a cover image and draws it full width. Its height is kept
 * between 45 dp and a bound derived from the loaded image. A request built from the resolved URL
 * becomes a RemoteImagePainter. That painter and the screen width feed a ParallaxMaxHeight
 * calculation, which is kept in the composer's stored value and read through DerivedValues. While
 * that calculation yields null, the upper bound falls back to 45, so the height is exactly 45 dp.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import coil.request.CachePolicy
import coil.size.Scale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import shared.DerivedValues
import shared.Dimensions
import shared.HeaderScope
import shared.ImageLoadRequest
import shared.ImageLoaders
import shared.ImageScaling
import shared.ImageSizes
import shared.ImageUrls
import shared.ImageViews
import shared.Locals
import shared.PainterBase
import shared.RemoteImagePainter
import shared.RemoteImagePainters
import shared.Sizing
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
@Suppress("UNCHECKED_CAST")
internal class `ParallaxHeaderImage`(
    private val `$coverImageUrl`: String,
) : Lambda<Unit>(3), Function3<HeaderScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: HeaderScope, `$composer`: Composer, changed: Int) {
        // Skipped only when the flags masked with 0b1010001 equal 16 and the composer is skipping.
        if ((changed and 0b1010001)==16 &&
           `$composer`.skipping){
            `$composer`.skipToGroupEnd()
        }else{
            val cover_image_full: String = ImageUrls.resolve(`$coverImageUrl`)
            val context = `$composer`.readLocal(Locals.context()) as Context
            val builder = ImageLoadRequest.Builder(context)
            // With Coil's WRITE_ONLY the result is written to the cache, but no cached copy is
            // read back for this request.
            builder.cachePolicy = CachePolicy.WRITE_ONLY
            builder.data = cover_image_full
            // The resolved URL doubles as the cache key, so two requests that resolve to the same
            // URL share one entry.
            builder.cacheKey = cover_image_full
            // Requests the image at its original size, scaled with FIT. This keeps the intrinsic
            // size that ParallaxMaxHeight uses for the aspect ratio.
            val sizedBuilder = builder.size(ImageSizes.original)
            sizedBuilder.scale = Scale.FIT
            val request: ImageLoadRequest = sizedBuilder.build()
            val imagePainter: RemoteImagePainter = RemoteImagePainters.create(
                request,
                ImageLoaders.defaultLoader(),
                null,
                null,
                null,
                0,
                `$composer`,
                60
            )
            val screenWidthDp: Int = (`$composer`.readLocal(Locals.configuration()) as Configuration).screenWidthDp
            // Opens a group that must be closed by the endGroup below. The stored-value read and
            // update between them belong to this group.
            `$composer`.startGroup(511388516)
            val painterChanged: Boolean = `$composer`.hasChanged(imagePainter)
            val widthChanged: Boolean = `$composer`.hasChanged(screenWidthDp)
            var the_percentage_this_image_should_be: Any? = `$composer`.storedValue()
            // The max-height calculation is recreated only when the painter or the screen width changes.
            if ((painterChanged or widthChanged) || the_percentage_this_image_should_be === Composer.Markers.empty()) {
                
                the_percentage_this_image_should_be = ParallaxMaxHeight(imagePainter, screenWidthDp)
                
                // Saving the new calculation lets the next recomposition reuse it when neither the
                // painter nor the width has changed.
                `$composer`.updateStoredValue(the_percentage_this_image_should_be)
                
            }
            // Closes the group opened above. Leaving it unbalanced would misalign the composer's
            // groups.
            `$composer`.endGroup()
            // DerivedValues wraps the stored calculation. current() below evaluates it and yields
            // the Float or null.
            val maxHeight = DerivedValues.derive(the_percentage_this_image_should_be as Function0<Float?>)
            val contentScale = ImageScaling.Presets.fill()
            val fullWidth: Modifier = Sizing.fillWidth(Modifier.Companion as Modifier)
            val minHeight: Float = Dimensions.dp(45.0F)
            // Example: an 800x600 image on a 400 dp screen gives 0.75 * 400 = 300, which is capped
            // at 400 / 2.15 ≈ 186.05. toInt makes that 186, so the range is 45 to 186 dp.
            val height = maxHeight.current() as Float?
            val modifier: Modifier = Sizing.heightRange(
                fullWidth,
                minHeight,
                Dimensions.dp((height?.toInt() ?: 45).toFloat())
            )
            // Draws the painter with the bounded modifier and fill scaling.
            ImageViews.draw(
                imagePainter as PainterBase,
                null,
                modifier,
                null,
                contentScale,
                0.0F,
                null,
                `$composer`,
                24624,
                104)
        }
    }
}
