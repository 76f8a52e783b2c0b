/*
 * Caps the header image's height once its drawable loads: the view's current height or the
 * bitmap's height scaled to the view width, whichever is larger, with the scaled value limited to
 * width / 2.15.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class HeaderImageLoadListener(private val controller: BlocksListNavController) : ImageLoader.LoadingListener() {
    override fun onLoadingComplete(loadedImageDrawable: Drawable?) {
        super.onLoadingComplete(loadedImageDrawable)
        if (loadedImageDrawable != null) {
            val bmp: Bitmap? = DrawableUtils.drawableToBitmap(loadedImageDrawable.mutate())
            if (bmp != null) {
                val actualWidth = controller.holder!!.headerImage.width.toFloat()
                // Example: width 1080 and a 1000x800 bitmap scale to 864, capped at 502.3; against
                // a current height of 300, maxHeight becomes 502.
                val actualHeight = Math.max(controller.holder!!.headerImage.height.toFloat(), Math.min(bmp.height.toFloat() / bmp.width * actualWidth, actualWidth / 2.15f))
                controller.holder!!.headerImage.maxHeight = actualHeight.toInt()

            }
        }
    }
}
