/*
 * Task that, when run, optionally logs the picked signature and then hands it to the picker
 * listener.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignaturePickedTask implements SignatureTask {

    private SignaturePickerFragment.findIgnoreUnknownProperties listener;
    private boolean showLog;
    private Signature signature;

    public SignaturePickedTask(SignaturePickerFragment.findIgnoreUnknownProperties listener, boolean showLog, Signature signature) {
        this.listener = listener;
        this.showLog = showLog;
        this.signature = signature;
    }

    @Override
    public final void run() {
        // Logging depends only on the flag given at construction; the listener is called either
        // way, after the log line.
        if (showLog) {
            PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature storage: " + signature);
        }

        listener.onSignaturePicked(signature);
    }

}
