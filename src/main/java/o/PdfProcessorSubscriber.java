/*
 * Runs a PDF processing task and writes the resulting document to an OutputStream. subscribe turns
 * the task into a native processor configuration and builds save options from the task and the
 * security settings. It then starts generation, reporting to the emitter and writing through a
 * sink that wraps the stream. The constructor sets the three fields, and each subscribe reads
 * them.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.io.OutputStream;
import java.util.EnumSet;

public final class PdfProcessorSubscriber implements EmitterSource {
    private PdfProcessorTask task;
    private DocumentSecurityConfig securityOptions;
    private OutputStream outputStream;

    @Override
    public final void subscribe(ProgressEmitter emitter) {
        PdfProcessorTask task = this.task;
        DocumentSecurityConfig securityOptions = this.securityOptions;
        OutputStream outputStream = this.outputStream;
        NativeProcessorConfiguration configuration = task.effectTypeIsVoIP();
        NativeDocumentSecurityOptions nativeDocumentSecurityOptions = com.pspdfkit.internal.kg.a(task.ProtoBufTypeBuilder, securityOptions);
        // An empty flag set means no extra save flags, so only the security options shape the
        // saved output.
        NativeDocumentSaveOptions nativeDocumentSaveOptions = new NativeDocumentSaveOptions(nativeDocumentSecurityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class));
        // The emitter and the output stream are both wrapped before they are handed to the native
        // call.
        NativeProcessor.asyncGenerateToDataSink(configuration, com.pspdfkit.internal.kg.a(emitter), nativeDocumentSaveOptions, new com.pspdfkit.internal.fi(outputStream));
    }

    public PdfProcessorSubscriber(PdfProcessorTask task, DocumentSecurityConfig securityOptions, OutputStream outputStream) {
        this.task = task;
        this.securityOptions = securityOptions;
        this.outputStream = outputStream;
    }
}
