/*
 * Form field holder whose getFormFields narrows the inherited list to FormField elements through
 * an unchecked cast.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldGroup extends FormFieldHolder {
    FormFieldGroup(int documentOrder, final NativeFormField nativeFormField) {
        super(documentOrder, nativeFormField);
    }

    @Override
    public List<? extends FormField> getFormFields() {
        return (List<? extends FormField>) super.getFormFields();
    }
}
