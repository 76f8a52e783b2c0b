/*
 * Exposes a choice form field's options, converting the native control's option list into
 * FormOption objects once and caching the result on the field.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormOption;

import java.util.ArrayList;
import java.util.List;

public abstract class FormChoiceField extends BaseFormField {
    private List<FormOption> options;

    FormChoiceField(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    // The options are built from the native control on first access and then reused.
    public final List<FormOption> getOptions() {
        // Locking on the field makes concurrent first calls build the list only once.
        synchronized (this) {
            if (this.options == null) {
                ArrayList<NativeFormOption> nativeOptions = internalField.getNativeFormControl().getOptions();
                this.options = new ArrayList(nativeOptions.size());
                for (NativeFormOption nativeFormOption : nativeOptions) {
                    this.options.add(new FormOption(nativeFormOption));
                }
            }
            // Every call returns the same list instance.
            return this.options;
        }
    }
}
