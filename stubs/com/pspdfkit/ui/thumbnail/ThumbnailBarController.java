// Stand-in for PSPDFKit (not served by Maven Central): keeps the thumbnail bar's marked page in step with the viewer.
package com.pspdfkit.ui.thumbnail;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class ThumbnailBarController {
    private final ThumbnailBar bar;

    ThumbnailBarController(ThumbnailBar bar) { this.bar = bar; }

    public DocumentListener getDocumentListener() {
        return new DocumentListener() {
            @Override public void onPageChanged(PdfDocument document, int pageIndex) { bar.markPage(pageIndex); }
        };
    }
}
