/*
 * A form field that builds a DigitalSignatureInfo from the page document, index and native field
 * it also passes to its base.
 */
package app;

import java.util.List;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.signatures.DigitalSignatureInfo;

public class SignatureFormFieldHolder extends FormFieldBase {
    public DigitalSignatureInfo signatureInfo;

    SignatureFormFieldHolder(com.pspdfkit.internal.ld pageDocument, int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(pageDocument, i, nativeFormField);
    }

    @Override
    public final List<? extends FormFieldElement> getElements() {
        // Narrows the base result to FormFieldElement entries with an unchecked cast.
        return (List<? extends FormFieldElement>) super.getElements();
    }
}
