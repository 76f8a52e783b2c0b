/*
 * Supplies a loaded PDF document and a source for image documents.
 */
package o;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;

public interface DocumentProvider {
    PdfDocument getDocument();

    DocumentSource getImageDocumentSource();
}
