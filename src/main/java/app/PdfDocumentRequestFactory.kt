/*
 * Zero-argument function that holds a URI, an activity configuration and a page.
 */
package app

import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import kotlin.jvm.internal.Lambda

class PdfDocumentRequestFactory(
    private val uri: Uri,
    private val configuration: PdfActivityConfiguration,
    page: Int
) : Lambda<PdfDocumentRequest>(0), () -> PdfDocumentRequest {

    private val page: Int = page

    /**
     * Builds a new PdfDocumentRequest from the three stored values on each call.
     */
    override fun invoke(): PdfDocumentRequest = PdfDocumentRequest(uri, configuration, page)
}
