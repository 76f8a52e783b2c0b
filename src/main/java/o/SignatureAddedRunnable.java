/*
 * Runs a stored callback with a stored signature, first writing a debug log line when shouldLog is
 * true.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignatureAddedRunnable implements CallbackRunnable {
    private ElectronicSignatureFragment.native_onBookmarkMouseUpEvent listener;
    private boolean shouldLog;
    private Signature signature;

    @Override
    public final void run() {
        ElectronicSignatureFragment.native_onBookmarkMouseUpEvent callback = this.listener;
        boolean log = this.shouldLog;
        Signature signature = this.signature;
        // Logging is optional, but onSignaturePicked is called either way; String.valueOf prints a
        // null signature as "null" instead of failing.
        if (log) {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: " + String.valueOf(signature));
        }
        callback.onSignaturePicked(signature);
    }

    public SignatureAddedRunnable(ElectronicSignatureFragment.native_onBookmarkMouseUpEvent callback, boolean shouldLog, Signature signature) {
        this.listener = callback;
        this.shouldLog = shouldLog;
        this.signature = signature;
    }
}
