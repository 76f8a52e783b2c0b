/*
 * Abstract form-field base that forwards its component id and native field to
 * NativeFormFieldWrapper.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

public abstract class BaseFormField extends NativeFormFieldWrapper {
    BaseFormField(int documentComponentId, NativeFormField nativeFormField) {
        super(documentComponentId, nativeFormField);
    }
}
