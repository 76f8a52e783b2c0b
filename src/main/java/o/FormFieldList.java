/*
 * Form field subtype that exposes the base class's item list typed as FormFieldItem; only classes
 * in package o can construct it.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldList extends FormFieldBase {
    @Override
    public final List<? extends FormFieldItem> getItems() {
        return (List<? extends FormFieldItem>) super.getItems();
    }

    FormFieldList(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }
}
