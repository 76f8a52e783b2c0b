/*
 * Lazily builds one TextFieldKeyInputprocess2 configured with a path under an image_cache
 * directory, then returns that same instance on every later call.
 */
package o

import android.content.Context

object native_getSignatureAppearance {

    /**
     * Null until the first call, then holds the single built instance.
     */
    private var native_onBookmarkMouseUpEvent: TextFieldKeyInputprocess2? = null

    @Synchronized
    fun BuiltInFictitiousFunctionClassFactory(context: Context): TextFieldKeyInputprocess2 {
        var cache = native_onBookmarkMouseUpEvent
        if (cache == null) {
            val builder = TextFieldKeyInputprocess2.BuiltInFictitiousFunctionClassFactory()
            // The converted path of the image_cache directory is set on the builder before it
            // builds.
            val directory = r6ExternalSyntheticLambda1.effectTypeIsVoIP(context).resolve("image_cache")
            val path = AutoCrashlyticsReportEncoderCrashlyticsReportSessionOperatingSystemEncoder.BuiltInFictitiousFunctionClassFactory.findIgnoreUnknownProperties(
                AutoCrashlyticsReportEncoderCrashlyticsReportSessionOperatingSystemEncoder.BuiltInFictitiousFunctionClassFactory,
                directory
            )
            builder.findIgnoreUnknownProperties = path
            cache = builder.native_onBookmarkMouseUpEvent()
            native_onBookmarkMouseUpEvent = cache
        }
        return cache
    }
}
