/*
 * Exports a processed PDF to a new output file and returns a deferred completion that resolves to
 * that file's URI. The output name is fileName plus .pdf. When fileName is empty, the name is
 * derived from the document source instead. Processing events pass through the progress listener,
 * and the Deferred keeps only whether processing completed or failed.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;

import java.io.File;
import java.util.concurrent.Callable;

public final class DocumentExportCallable implements Callable {
    private Context context;
    private String fileName;
    private DocumentSource documentId;
    private PdfProcessorTask processorTask;
    private ExportFiles.ProgressListener factory;

    public DocumentExportCallable(Context context, String fileName, DocumentSource documentSource, PdfProcessorTask pdfProcessorTask, ExportFiles.ProgressListener documentPickerConfiguration) {
        this.context = context;
        this.fileName = fileName;
        documentId = documentSource;
        processorTask = pdfProcessorTask;
        factory = documentPickerConfiguration;
    }

    @Override
    public final Object call() {
        File outExportDestinationFile;
        // A null or empty fileName falls back to the name derived from the document source.
        outExportDestinationFile = ExportFiles.createOutputFile(context, TextUtils.isEmpty(fileName) ? com.pspdfkit.internal.kk.a(context, documentId) + ".pdf" : fileName + ".pdf");
        // The URI is computed lazily, only when the supplier is invoked.
        Callable completionValueSupplier = () -> FileUris.getUriForFile(context, outExportDestinationFile);
        ObjectChecks.requireNonNull(completionValueSupplier, "completionValueSupplier is null");
        // Surplus events are dropped rather than buffered, and ignoreElements leaves only
        // completion or error for the Deferred.
        return new Deferred<>(DocumentProcessing.processDocument(processorTask, outExportDestinationFile).onBackpressureDrop().doOnNext(new ResolvableApiException(factory)).ignoreElements(), completionValueSupplier, null);
    }
}
