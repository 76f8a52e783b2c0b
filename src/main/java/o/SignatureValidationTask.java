/*
 * Callable that checks a digital signature off the caller's thread. It runs the native validator,
 * then compares two stored numbers with a size computed for the matching document source. The
 * result is the validator's outcome plus a flag that is true only when that comparison fails.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable {
    private DigitalSignatureInfo signatureInfo;

    public SignatureValidationTask(DigitalSignatureInfo digitalSignatureInfo) {
        this.signatureInfo = digitalSignatureInfo;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean rangeMismatch = false;
        // Native validation runs first, whatever the later check finds.
        NativeSignatureValidationResult verifyDocument = NativeDocumentSignatureValidator.create(this.signatureInfo.toViewConnectivity).verifyDocument(com.pspdfkit.internal.uf.s().e());
        java.util.List<Long> list = this.signatureInfo.BuiltInFictitiousFunctionClassFactory;
        // With fewer than four entries the check is skipped and the flag stays false.
        if (list != null && list.size() >= 4) {
            DigitalSignatureInfo digitalSignatureInfo = this.signatureInfo;
            com.pspdfkit.internal.ld pageDocument = digitalSignatureInfo.effectTypeIsVoIP;
            int i = digitalSignatureInfo.ProtoBufTypeBuilder;
            // An index past the end of the document sources also skips the check.
            if (i < pageDocument.getDocumentSources().size()) {
                long sourceSize = com.pspdfkit.internal.l9.a((DocumentSourceEntry) pageDocument.getDocumentSources().get(i));
                long longValue = list.get(2).longValue();
                // For entries [0, 100, 200, 50], 200 + 50 = 250. A source size of 250 passes, and
                // a size of 300 sets the flag.
                if (list.get(3).longValue() + longValue != sourceSize) {
                    rangeMismatch = true;
                }
            }
        }
        return new DigitalSignatureValidationResult(verifyDocument, rangeMismatch);
    }
}
