/*
 * Logs its argument as a Throwable warning under the PSPDFKit tag; a non-Throwable argument fails
 * the cast.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailInvalidateErrorLogger implements ItemConsumer {

    @Override
    public final void accept(final Object arg) {
        PdfLog.w("PSPDFKit", (Throwable) arg, "Failed to invalidate the image thumbnail.");
    }
}
