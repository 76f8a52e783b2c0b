/*
 * Exports a PdfDocument, either chosen pages to a given stream or the whole document with or
 * without a supplied stream, each returning an ExportResult.
 */
package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

public interface PdfExporter {
    ExportResult exportPages(Context context, OutputStream outputStream, Set<Integer> pages, PrintOptions printOptions);

    PdfDocument getDocument();

    ExportResult saveDocument(Context context, PrintOptions printOptions);

    ExportResult saveDocument(Context context, OutputStream outputStream, PrintOptions printOptions);
}
