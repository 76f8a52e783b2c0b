/*
 * Shrinks an image to half size, tints it translucent white and blurs it with RenderScript, as a
 * Glide transformation. transform takes a half-size ARGB_8888 bitmap from the pool, and applyBlur
 * draws the source into it and adds the tint. renderScriptBlur then blurs that same bitmap in
 * place. The requested output size is not used.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.text.Charsets

class BlurTransformation(private val context: Context) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // Example: a 400x300 source yields a 200x150 destination; toInt truncates, so a 401-pixel
        // width also gives 200.
        val scaledBitmap = pool.get((bitmap.width * BITMAP_SCALE).toInt(), (bitmap.height * BITMAP_SCALE).toInt(), Bitmap.Config.ARGB_8888)
        // Tint alpha is 90 of 255, roughly 35% opaque white; BitmapResource only wraps the bitmap,
        // and get returns it.
        return applyBlur(context, bitmap, scaledBitmap, Color.argb(90,255,255,255))?.let { BitmapResource(
            it, pool
        ).get() }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key depends only on ID, so it stays the same if the scale, radius or tint change.
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    // Draws the source at half size with a translucent white tint, then blurs it; keeps the unblurred result if RenderScript fails.
    private fun applyBlur(
        context: Context,
        sourceBitmap: Bitmap?,
        destBitmap: Bitmap,
        backgroundColor: Int
    ): Bitmap? {
        // Holding this instance's lock lets one transformation instance blur only one image at a
        // time.
        synchronized(this) {
            if (sourceBitmap != null) {
                val canvas = Canvas(destBitmap)
                // Scaling the canvas by 0.5 makes the full-size source fit the half-size
                // destination.
                canvas.scale(BITMAP_SCALE, BITMAP_SCALE)
                val paint = Paint()
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
                canvas.drawColor(backgroundColor)
                return try {
                    renderScriptBlur(context, destBitmap)
                } catch (e: RSRuntimeException) {
                    destBitmap
                }
            }
        }
        // Reached only when sourceBitmap is null, returning the pooled bitmap without drawing into
        // it.
        return destBitmap
    }

    // Blurs the bitmap in place.
    @Throws(RSRuntimeException::class)
    private fun renderScriptBlur(context: Context, bitmap: Bitmap): Bitmap? {
        var renderScript: RenderScript? = null
        var inAllocation: Allocation? = null
        var outAllocation: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            renderScript = RenderScript.create(context)
            renderScript.setMessageHandler(RenderScript.RSMessageHandler())
            inAllocation = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            // Same type as the input, so copyTo writes back a matching size.
            outAllocation = Allocation.createTyped(renderScript, inAllocation!!.type)
            // U8_4 matches ARGB_8888's four bytes per pixel.
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            blur.setInput(inAllocation)
            blur.setRadius(BLUR_RADIUS)
            blur.forEach(outAllocation)
            outAllocation.copyTo(bitmap)
        } finally {
            // Releases whatever was created even when a step throws; nulls are skipped.
            renderScript?.destroy()
            inAllocation?.destroy()
            outAllocation?.destroy()
            blur?.destroy()
        }
        return bitmap
    }

    companion object {
        private val ID: String = "blur transformation"
        private const val BITMAP_SCALE = 0.5f
        private const val BLUR_RADIUS = 25f
    }
}
