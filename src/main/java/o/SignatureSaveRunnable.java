/*
 * Deferred action that, when run, passes the captured signature to the storage reached through the
 * picker fragment's outer instance, and does so only when shouldStore was true.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

public final class SignatureSaveRunnable implements ThrowingAction {
    private SignaturePickerFragment.findIgnoreUnknownProperties action;
    private boolean shouldStore;
    private Signature signature;

    public SignatureSaveRunnable(SignaturePickerFragment.findIgnoreUnknownProperties action, boolean shouldStore, Signature signature) {
        this.action = action;
        this.shouldStore = shouldStore;
        this.signature = signature;
    }

    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.findIgnoreUnknownProperties pickerAction = this.action;
        boolean store = this.shouldStore;
        Signature currentSignature = this.signature;
        // With shouldStore false, run does nothing and the signature is neither passed on nor
        // stored.
        if (store) {
            pickerAction.this$0.getSignatureStorage().effectTypeIsVoIP(currentSignature);
        }
    }
}
