/*
 * Configures Glide for the app. registerComponents adds a loader that turns String models into
 * InputStreams, built from ServiceLocator.httpClient(). applyOptions installs default request
 * options that prefer ARGB_8888 decoding. isManifestParsingEnabled returns false, so Glide reads
 * no modules declared in the manifest and relies on this annotated one.
 */
package com.prirero.android.utils.image

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat

import java.io.InputStream

import o.findClassAndLoadMemberAnnotations
import o.getFullyDrawnReporter
import o.`getFullyDrawnReporter$3`
import o.getSessionState
import o.handleWeirdNumberValue
import shared.ServiceLocator

@GlideModule
class PrireRoGlideModule : handleWeirdNumberValue() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // String models are loaded as streams through the shared HTTP client
        registry.ProtoBufTypeBuilder(String::class.java,
                InputStream::class.java,
                findClassAndLoadMemberAnnotations.native_onBookmarkMouseUpEvent(ServiceLocator.httpClient()))
    }

    override fun applyOptions(context: Context, builder: getFullyDrawnReporter) {
        // ARGB_8888 keeps full colour and alpha at four bytes per pixel, trading memory for
        // quality over smaller formats.
        val defaultRequestOptions = getSessionState().BuiltInFictitiousFunctionClassFactory(DecodeFormat.PREFER_ARGB_8888)
        val defaultOptions = defaultRequestOptions as getSessionState
        // The defaults reach Glide through the builder's setIconSize property, as a wrapper around
        // the builder and the chosen options.
        builder.setIconSize = `getFullyDrawnReporter$3`(builder,
                defaultOptions)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
