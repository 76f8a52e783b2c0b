/*
 * Loads images with Glide, either into an ImageView or into an off-screen target of a given size,
 * and reports the outcome through ImageCallback. The public overloads fill in option defaults,
 * mostly through loadImageWithFlags, and all view loads end in loadImageInternal. That method
 * resolves the URL, sets crop, placeholder, thumbnail, listener and transition, then loads either
 * straight into the view or through a target that draws a circular bitmap with an optional border.
 * A URL containing "icon." is first resolved as an icon and retried once with fullScale set if it
 * fails. resolveUrl leaves absolute and content URIs as they are and rebuilds other paths with
 * builder methods looked up by reflection and cached in ReflectionCache.methodCache.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import android.content.res.Resources
import androidx.core.graphics.drawable.toBitmap
import com.prirero.android.R
import common.ErrorReporter
import common.ReflectionCache
import java.lang.reflect.Method
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own. The shared state is the URL context and coroutine scope from
 * ImageLoaderDefaults and the method cache in ReflectionCache.
 */
object ImageLoader {

    /**
     * Callback for image loading results.
     */
    abstract class ImageCallback {

        /**
         * Called when image loading completes successfully.
         */
        open fun onLoadingComplete(resource: Drawable?) {
            // Empty default implementation
        }

        /**
         * Called when image loading fails.
         */
        open fun onLoadingFailed(exception: Exception?) {
            // Empty default implementation
        }

        /**
         * Forwards loading completion and reports errors thrown by the handler.
         */
        fun handleLoadingComplete(resource: Drawable?) {
            // The wrapper keeps an exception thrown by a subclass handler from escaping into the
            // Glide listener that calls it. Such an exception is logged and then dropped.
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                ErrorReporter.log(e, "Error at processing of source items")
            }
        }

        /**
         * Forwards loading failure and reports errors thrown by the handler.
         */
        fun handleLoadingFailed(exception: Exception?) {
            // Same guard as handleLoadingComplete, so a throwing failure handler cannot break
            // Glide's failure handling.
            try {
                onLoadingFailed(exception)
            } catch (e: Exception) {
                ErrorReporter.log(e, "Error at processing fail of loading image")
            }
        }
    }

    /**
     * Simple version with basic callback support.
     */
    @JvmStatic
    fun loadImageWithCallback(url: String?, target: ImageView?, callback: ImageCallback?) {
        // Here circleCrop = true only selects centerCrop in loadImageInternal. With roundCorners
        // false the image goes straight into the view, with no border or placeholder.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = callback,
            fallbackDrawable = null,
            fallbackUrl = null,
            dontAnimate = false,
            circleCrop = true,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = null
        )
    }

    /**
     * Simple version without a callback.
     */
    @JvmStatic
    fun loadImageWithCallback(url: String?, target: ImageView?) {
        // Every option takes the loadImageWithFlags defaults: centerCrop, no callback, no fallback
        // and no transition.
        loadImageWithFlags(
            url = url,
            target = target
        )
    }

    /**
     * Load image with rounded corners and border support.
     */
    @JvmStatic
    fun loadRoundedImage(
        url: String?,
        target: ImageView?,
        fallbackUrl: String?,
        dontAnimate: Boolean,
        callback: ImageCallback?,
        borderResource: BorderStyle?
    ) {
        // With roundCorners true the result passes through the custom circular target, which draws
        // the border described by borderResource when it has both a color and a width.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = callback,
            fallbackDrawable = null,
            fallbackUrl = fallbackUrl,
            dontAnimate = dontAnimate,
            circleCrop = true,
            roundCorners = true,
            borderResource = borderResource,
            crossFadeDuration = null
        )
    }

    /**
     * Load image with rounded corners, without a border.
     */
    @JvmStatic
    fun loadRoundedImage(
        url: String?,
        target: ImageView?,
        fallbackUrl: String?,
        circleCrop: Boolean,
        callback: ImageCallback?
    ) {
        // circleCrop only chooses centerCrop or fitCenter before decoding. The rounded target
        // makes the bitmap circular in both cases.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = callback,
            fallbackUrl = fallbackUrl,
            circleCrop = circleCrop,
            roundCorners = true
        )
    }

    /**
     * Load image with rounded corners, without fallback, callback or border.
     */
    @JvmStatic
    fun loadRoundedImage(url: String?, target: ImageView?) {
        // Takes the circular path with centerCrop, so a failure is never reported to anyone.
        loadImageWithFlags(
            url = url,
            target = target,
            circleCrop = true,
            roundCorners = true
        )
    }

    /**
     * Loads an image with dontAnimate set and the given crossFadeDuration.
     */
    @JvmStatic
    fun loadImageWithSize(
        url: String?,
        target: ImageView?,
        fallbackUrl: String?,
        dontAnimate: Boolean,
        callback: ImageCallback?,
        animationDuration: Int
    ) {
        // Calls loadImageInternal directly. Because roundCorners is false, a positive
        // animationDuration becomes a cross-fade on the plain target, and zero or a negative value
        // adds none.
        loadImageInternal(
            url = url,
            target = target,
            callback = callback,
            fallbackDrawable = null,
            fallbackUrl = fallbackUrl,
            dontAnimate = true,
            circleCrop = true,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = animationDuration,
            fullScale = false
        )
    }

    /**
     * Loads an image with dontAnimate set and the given crossFadeDuration, without fallback URL.
     */
    @JvmStatic
    fun loadImageWithSize(
        url: String?,
        target: ImageView?,
        fallbackUrl: String?,
        dontAnimate: Boolean,
        animationDuration: Int
    ) {
        // No callback is passed, so neither success nor failure is reported to the caller.
        loadImageWithFlags(
            url = url,
            target = target,
            dontAnimate = true,
            crossFadeDuration = animationDuration
        )
    }

    /**
     * Basic image loading with placeholder (no callback).
     */
    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, target: ImageView?) {
        // The event_placeholder drawable is shown in the view while the request runs.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = null,
            fallbackDrawable = R.drawable.event_placeholder,
            fallbackUrl = null,
            dontAnimate = false,
            circleCrop = true,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = null
        )
    }

    /**
     * Basic image loading with fallback URL (no callback).
     */
    @JvmStatic
    fun loadImageOrFallback(url: String?, target: ImageView?, fallbackUrl: String) {
        // fallbackUrl is loaded as a thumbnail request next to the main one, not only after the
        // main one fails.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = null,
            fallbackDrawable = null,
            fallbackUrl = fallbackUrl,
            dontAnimate = false,
            circleCrop = true,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = null
        )
    }

    /**
     * Simple image loading with listener (minimal options).
     */
    @JvmStatic
    fun loadImageWithListener(url: String?, target: ImageView?, callback: ImageCallback?) {
        // circleCrop = false selects fitCenter, so the whole image stays visible inside the view.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = callback,
            fallbackDrawable = null,
            fallbackUrl = null,
            dontAnimate = false,
            circleCrop = false,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = null
        )
    }

    /**
     * Loads an image together with a fallback URL.
     */
    @JvmStatic
    fun loadImageFromUrlPair(url: String?, fallbackUrl: String?, target: ImageView?) {
        // Same as loadImageWithListener but without a callback and with a thumbnail from
        // fallbackUrl.
        loadImageWithFlags(
            url = url,
            target = target,
            callback = null,
            fallbackDrawable = null,
            fallbackUrl = fallbackUrl,
            dontAnimate = false,
            circleCrop = false,
            roundCorners = false,
            borderResource = null,
            crossFadeDuration = null
        )
    }

    /**
     * Loads an image with default options for everything not passed.
     */
    private fun loadImageWithFlags(
        url: String?,
        target: ImageView?,
        callback: ImageCallback? = null,
        fallbackDrawable: Int? = null,
        fallbackUrl: String? = null,
        dontAnimate: Boolean = false,
        circleCrop: Boolean = true,
        roundCorners: Boolean = false,
        borderResource: BorderStyle? = null,
        crossFadeDuration: Int? = null
    ) {
        // fullScale is always false on this path, so an icon URL gets its first try through the
        // icon builder.
        loadImageInternal(
            url, target, callback, fallbackDrawable, fallbackUrl,
            dontAnimate, circleCrop, roundCorners, borderResource,
            crossFadeDuration, false
        )
    }

    /**
     * Builds and starts the Glide request for [target]; an icon URL that fails
     * is retried once with [fullScale] set.
     */
    @JvmStatic
    private fun loadImageInternal(
        url: String?,
        target: ImageView?,
        callback: ImageCallback?,
        fallbackDrawable: Int?,
        fallbackUrl: String?,
        dontAnimate: Boolean,
        circleCrop: Boolean,
        roundCorners: Boolean,
        borderResource: BorderStyle?,
        crossFadeDuration: Int?,
        fullScale: Boolean
    ) {

        // For example, "img/icon.png" with fullScale false gives true. On the retry fullScale is
        // true, which forces false, so each call retries at most once.
        val isIcon = (url ?: "").contains("icon.") && !fullScale

        // A null target makes the whole call do nothing: no request is made and the callback is
        // never called.
        target?.let { imageView ->
            try {
                // resolveUrl can return an empty string, for example when there is no event and
                // the path is relative. That string is still handed to Glide.
                val resolvedUrl = resolveUrl(url, ImageLoaderDefaults.urlContext(), isIcon)
                var requestBuilder = Glide.with(imageView.context)
                    .load(resolvedUrl)

                // Configure placeholder
                fallbackDrawable?.let { placeholder ->
                    requestBuilder = requestBuilder.placeholder(placeholder)
                }

                // Configure request options
                requestBuilder = if (circleCrop) {
                    // Fills the view and trims the overflow.
                    requestBuilder.centerCrop()
                } else {
                    // Scales the image to fit inside the view without cropping.
                    requestBuilder.fitCenter()
                }

                // Configure fallback URL
                fallbackUrl?.let { fallback ->
                    val resolvedFallbackUrl = resolveUrl(fallback, ImageLoaderDefaults.urlContext(), isIcon)
                    // The thumbnail request's URL is resolved with the same isIcon flag as the
                    // main URL.
                    requestBuilder = requestBuilder.thumbnail(
                        Glide.with(imageView.context)
                            .load(resolvedFallbackUrl)
                    )
                }

                // Add listener for callback handling
                val finalRequestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
                    // Runs on Glide's callback for the main request, which may be the icon attempt
                    // or the fullScale retry.
                    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // An icon failure starts a fresh request with fullScale true. The callback
                        // hears nothing about the first failure, only about how the retry ends.
                        return if (isIcon) {
                            loadImageInternal(
                                url,
                                imageView,
                                callback,
                                fallbackDrawable,
                                fallbackUrl,
                                dontAnimate,
                                circleCrop,
                                roundCorners,
                                borderResource,
                                crossFadeDuration,
                                true
                            )
                            // Returning false lets Glide finish its normal failure handling on the
                            // current target. Starting the new request into the same ImageView
                            // replaces the old one.
                            false
                        } else {
                            // The callback learns of a failure only for a non-icon load or for the
                            // retry.
                            callback?.handleLoadingFailed(exception)
                            false
                        }
                    }

                    // Called once the drawable is ready, before it is set on the target.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        callback?.handleLoadingComplete(resource)
                        // Returning false lets Glide go on to set the resource on the target,
                        // which on the rounded path calls the overridden setResource.
                        return false
                    }
                })

                // Configure request based on dontAnimate flag
                if (dontAnimate) {
                    // Turns off Glide's default animation. The cross-fade in the else branch below
                    // is then never applied, because that branch only runs when dontAnimate is
                    // false and roundCorners is false.
                    finalRequestBuilder.dontAnimate()
                } else {
                    // Sets no transition, so the image appears at once unless a cross-fade is set
                    // later.
                    finalRequestBuilder.transition(GenericTransitionOptions.withNoTransition())
                }

                // Configure loading based on rounded parameters
                if (roundCorners) {
                    // A custom target replaces Glide's default handling of the drawable, so every
                    // drawable shown in the view comes from the bitmap built here.
                    finalRequestBuilder.into(object : DrawableImageViewTarget(imageView) {
                        override fun setResource(resource: Drawable?) {
                            // Loaded resources go through the same circular drawing as the
                            // placeholder drawables Glide passes to setDrawable.
                            setDrawable(resource)
                        }

                        override fun setDrawable(drawable: Drawable?) {
                            // A null drawable skips all drawing, so the view keeps whatever it
                            // showed before.
                            drawable?.toBitmap()?.let { bitmap ->
                                val strokeColor = borderResource?.color
                                val strokeWidth = borderResource?.width
                                val originalWidth = bitmap.width
                                val originalHeight = bitmap.height
                                // A 0.5 dp margin in pixels, truncated. At density 2.0 it is 1 px,
                                // at 3.0 it is 1 px (1.5 truncated), and at 1.0 it is 0.
                                val padding = (0.5f * Resources.getSystem().displayMetrics.density).toInt()
                                // Half of the shorter side. A 100×80 bitmap gives 40.
                                val cornerRadius = min(originalWidth, originalHeight) / 2
                                // The output is a square one padding larger than the shorter side.
                                // For 100×80 at density 2.0 that is 81×81.
                                val finalSize = min(originalWidth, originalHeight) + padding
                                val outputBitmap = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(outputBitmap)
                                // The bitmap is offset by finalSize minus each dimension. For
                                // 100×80 and size 81 the offset is (-19, 1): the excess of the
                                // longer side is cut from its leading edge, and the shorter side
                                // is shifted by the padding.
                                canvas.drawBitmap(
                                    bitmap,
                                    (finalSize - originalWidth).toFloat(),
                                    (finalSize - originalHeight).toFloat(),
                                    null
                                )

                                // The border is drawn only when borderResource exists and has both
                                // a color and a width.
                                if (strokeColor != null && strokeWidth != null) {
                                    val strokePaint = Paint()
                                    strokePaint.style = Paint.Style.STROKE
                                    strokePaint.strokeWidth = strokeWidth.toFloat()
                                    strokePaint.color = strokeColor
                                    strokePaint.isAntiAlias = true
                                    // The canvas is square, so half its width serves as both
                                    // center coordinates. The stroke's center line sits on a
                                    // circle of radius finalSize / 2.
                                    canvas.drawCircle(
                                        (canvas.width shr 1).toFloat(),
                                        (canvas.width shr 1).toFloat(),
                                        (finalSize shr 1).toFloat(),
                                        strokePaint
                                    )
                                }
                                // The drawable uses the application resources for its density, not
                                // the view's context.
                                val result = RoundedBitmapDrawableFactory.create(MainApplication.instance.resources, outputBitmap)
                                result.cornerRadius = cornerRadius.toFloat()
                                // Setting isCircular clips the drawable to a circle based on the
                                // bitmap's shorter side, so the whole square appears as a circle.
                                result.isCircular = true
                                imageView.setImageDrawable(result)
                            }
                        }
                    })
                } else {
                    // Apply transition when a positive duration is set
                    if (crossFadeDuration != null && crossFadeDuration > 0) {
                        // Only this non-rounded path uses crossFadeDuration. For example, 300
                        // gives a 300 ms cross-fade, while null or 0 gives none.
                        finalRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                    }
                    // Glide picks the target type for the ImageView and fills it.
                    finalRequestBuilder.into(imageView)
                }
            } catch (e: Exception) {
                // Any exception raised while building the request, including one rethrown by
                // resolveUrl, is reported here. Nothing is loaded and the callback is not called.
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Loads off-screen at original size: Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL.
     */
    @JvmStatic
    fun loadImage(
        url: String?,
        context: Context,
        callback: ImageCallback?
    ) {
        // fullScale false lets an icon URL try the icon builder first.
        loadImageInto(
            url,
            context,
            Integer.MIN_VALUE,
            Integer.MIN_VALUE,
            callback,
            false
        )
    }

    /**
     * Loads off-screen at the given width and height in pixels.
     */
    @JvmStatic
    fun loadImage(
        url: String?,
        context: Context,
        width: Int,
        height: Int,
        callback: ImageCallback?
    ) {
        // Same path as the other overload, but with an explicit size.
        loadImageInto(
            url,
            context,
            width,
            height,
            callback,
            false
        )
    }

    /**
     * Loads an image into a sized target and reports the result to [callback]
     * on ImageLoaderDefaults.scope.
     */
    @JvmStatic
    fun loadImageInto(
        url: String?,
        context: Context,
        width: Int,
        height: Int,
        callback: ImageCallback?,
        fullScale: Boolean
    ) {
        // Same icon rule as in loadImageInternal. The retry passes fullScale true, so at most one
        // retry happens.
        val isIcon = (url ?: "").contains("icon.") && !fullScale

        // Read once and captured by the listener, so every callback for this request runs in the
        // same scope.
        val scope = ImageLoaderDefaults.scope

        // Unlike loadImageInternal, this call is not wrapped in a try block, so an exception from
        // resolveUrl reaches the caller.
        val resolvedUrl = resolveUrl(url, ImageLoaderDefaults.urlContext(), isIcon)
        val requestBuilder = Glide.with(context)
                .load(resolvedUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return if (isIcon) {
                            // The retry keeps the same size and callback. Only the URL resolution
                            // changes.
                            loadImageInto(url, context, width, height, callback, true)
                            false
                        } else {
                            // The callback runs in a coroutine launched in the scope, not directly
                            // on Glide's listener thread.
                            scope.launch {
                                callback?.handleLoadingFailed(exception)
                            }
                            // Returning false leaves Glide's own failure handling as it is.
                            false
                        }
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The callback receives the drawable from inside the launched coroutine.
                        scope.launch {
                            callback?.handleLoadingComplete(resource)
                        }
                        // Returning false lets Glide deliver the resource to the submitted target
                        // as usual.
                        return false
                    }
                })

        // submit starts the load and returns a FutureTarget, which is not kept. Results arrive
        // only through the listener above.
        requestBuilder.submit(width, height)
    }

    /**
     * Resolve image URL based on context and type.
     */
    @JvmStatic
    fun resolveUrl(
        url: String?,
        context: UrlContext = ImageLoaderDefaults.urlContext(),
        isIcon: Boolean = false
    ): String {
        // Null or empty input gives an empty string without looking at the context.
        if (url.isNullOrEmpty()) return ""

        val event = context.event
        // With no event this is false, so every http or https URL is returned unchanged.
        val containsNodeUrl = event?.let { url.contains(it.nodeUrl) } ?: false
        // A URL containing "/api/" counts as absolute whenever it has a protocol, even if it
        // contains nodeUrl.
        val containsApiPath = url.contains("/api/")
        val startsWithProtocol = url.startsWith("http://") || url.startsWith("https://")
        val isContentUri = url.startsWith("content://")

        // Return absolute URLs as-is
        if ((!containsNodeUrl && startsWithProtocol) ||
            (containsApiPath && startsWithProtocol) ||
            isContentUri) {
            return url
        }

        // Empty segments are dropped, so "/avatars//photo.png" becomes ["avatars", "photo.png"].
        val urlParts = url.split("/").filter { it.isNotEmpty() }
        // A single segment such as "photo.png" cannot supply a type and a name, so it is returned
        // unchanged.
        if (urlParts.isEmpty() || urlParts.size < 2) return url

        // The next-to-last segment: "avatars" in the example above.
        val imageType = urlParts[urlParts.size - 2]
        // The last segment: "photo.png" in the example above.
        val imageName = urlParts.last()

        // A relative path with no event cannot be rebuilt and becomes an empty string.
        return if (event != null) {
            val baseUrl = event.nodeUrl
            val eid = event.eid

            // The URL builders are resolved at runtime and cached by id
            val resolved = try {
                // For an icon, the builder gets baseUrl, eid and imageType. Otherwise a different
                // builder also gets imageName.
                if (isIcon) {
                    // Each builder Method is looked up once and stored in
                    // ReflectionCache.methodCache under its integer key. Later calls reuse it.
                    var method = ReflectionCache.methodCache[30250465]
                    // The Method is looked up only on a cache miss and then stored, so later calls
                    // skip the reflection lookup.
                    if (method == null) {
                        // The class comes from ReflectionCache.loadClass with three computed
                        // arguments. The method takes three Strings and is invoked with a null
                        // receiver, so it must be static.
                        method = (ReflectionCache.loadClass(
                            (36026 - TextUtils.indexOf("", "", 0)).toChar(),
                            32 - Color.green(0),
                            1889 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>).getMethod(
                            "ProtoBufTypeBuilder",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        // Stores the method under this key so later icon resolutions reuse it.
                        ReflectionCache.methodCache[30250465] = method
                    }
                    (method as Method).invoke(null, baseUrl, eid, imageType)
                } else {
                    // The non-icon builder has its own cache key, separate from the icon
                    // builder's.
                    var method = ReflectionCache.methodCache[873057629]
                    if (method == null) {
                        // The class is obtained the same way as the icon builder's, but from its
                        // own three computed arguments.
                        val positionChar = (ExpandableListView.getPackedPositionChild(0L) + 36027).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // This builder takes four Strings: baseUrl, eid, imageType and imageName.
                        method = (ReflectionCache.loadClass(
                            positionChar,
                            33 - uptimeMillis.compareTo(0L),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1889
                        ) as Class<*>).getMethod(
                            "BuiltInFictitiousFunctionClassFactory",
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        // Stores the method under its own key, so the lookup runs at most once
                        // while the cache holds it.
                        ReflectionCache.methodCache[873057629] = method
                    }
                    (method as Method).invoke(null, baseUrl, eid, imageType, imageName)
                }
            } catch (e: Throwable) {
                // Method.invoke wraps a builder's exception in InvocationTargetException.
                // Rethrowing the cause surfaces the builder's own exception, which
                // loadImageInternal reports and which loadImageInto passes on to its caller.
                throw e.cause ?: e
            }
            // A null or non-String result from the builder throws here, not later inside Glide.
            resolved as String
        } else {
            ""
        }
    }
}
