/*
 * Narrows the element list of a form field to FieldElement by casting the list returned by
 * FormFieldWrapper.
 */
package app;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class TypedFormField extends FormFieldWrapper {
    TypedFormField(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override // app.FormFieldWrapper
    public final List<? extends FieldElement> getElements() {
        return (List) super.getElements();
    }
}
