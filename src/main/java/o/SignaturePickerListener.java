/*
 * Callbacks for signature picking: implementors must handle dismissal and a picked signature,
 * while the creation and UI-data callbacks default to doing nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;

public interface SignaturePickerListener {
    void onDismiss();

    default void onSignatureCreated(Signature signature, boolean saved) {
    }

    void onSignaturePicked(Signature signature);

    default void onSignatureUiDataCollected(Signature signature, SignatureUiDetails signatureUiData) {
    }
}
