package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Default values for the options of an image request.
 */
data class DefaultRequestOptions(
    internal val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    internal val fetcherDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val decoderDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val transformationDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val transitionFactory: ImageTransition.Factory = ImageTransition.Factory.DEFAULT,
    internal val precision: Precision = Precision.AUTOMATIC,
    internal val bitmapConfig: Bitmap.Config = ImageUtils.defaultBitmapConfig(),
    internal val allowHardware: Boolean = true,
    internal val allowRgb565: Boolean = false,
    val placeholder: Drawable? = null,
    internal val error: Drawable? = null,
    internal val fallback: Drawable? = null,
    internal val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    internal val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    internal val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
)
