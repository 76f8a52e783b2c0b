/*
 * Loads an image from the app's assets for a URI. It opens the asset stream, buffers it, and wraps
 * it with context and path metadata into an image source. The result carries a MIME type derived
 * from the path and the DISK data source. The Factory builds a fetcher only for URIs that
 * r6ExternalSyntheticLambda1.awc_ accepts and returns null for any other URI.
 */
package o

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.decode.DataSource

/** Loads an image from the app's assets. */
class AssetUriFetcher(private val uri: Uri, private val options: decrementIfBlocking) : _deprecated_encodedPassword {

    override suspend fun effectTypeIsVoIP(): IntrinsicWidthHeight {
        // The asset path is the URI path without its first segment.
        val path = uri.pathSegments.drop(1).joinToString("/")
        val source = LeadsListViewModelsearchLeads1.BuiltInFictitiousFunctionClassFactory(
            options.effectTypeIsVoIP.assets.open(path)
        )
        val bufferedSource: CompositionLocalsKtLocalAutofill1 = setFieldPresent(source)
        val context: Context = options.effectTypeIsVoIP
        val metadata: setAesCtrKey.findIgnoreUnknownProperties = isCollapsed(path)
        val imageSource: setAesCtrKey = initCachedLegalPdfEventually(
            bufferedSource,
            r6ExternalSyntheticLambda1.effectTypeIsVoIP(context),
            metadata
        )
        // Looked up from the asset path through the MimeTypeMap singleton, not from the stream
        // contents.
        val mimeType = r6ExternalSyntheticLambda1.avW_(MimeTypeMap.getSingleton(), path)
        return UpdatableAnimationStateanimateToZero1(imageSource, mimeType, DataSource.DISK)
    }

    class Factory : _deprecated_encodedPassword.BuiltInFictitiousFunctionClassFactory<Uri> {

        override fun BuiltInFictitiousFunctionClassFactory(data: Uri, options: decrementIfBlocking): _deprecated_encodedPassword? {
            // A rejected URI yields null rather than a fetcher.
            if (!r6ExternalSyntheticLambda1.awc_(data)) {
                return null
            }
            return AssetUriFetcher(data, options)
        }
    }
}
