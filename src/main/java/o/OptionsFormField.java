/*
 * Form field subclass whose getOptions returns the base class's option list cast to FormOption
 * elements.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class OptionsFormField extends OptionsFormFieldBase {
    OptionsFormField(int i, NativeFormField nativeField) {
        super(i, nativeField);
    }

    @Override
    public final List<? extends FormOption> getOptions() {
        return (List<? extends FormOption>) super.getOptions();
    }
}
