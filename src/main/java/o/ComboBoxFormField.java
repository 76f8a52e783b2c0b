/*
 * Wraps a combo-box form field and reads its spell-check and edit state from the native field's
 * choice flags. It writes a custom value only when the EDIT flag is set.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;

public class ComboBoxFormField extends FormFieldBase {
    ComboBoxFormField(ComboBoxElementData elementData, FormFieldSource source) {
        super(elementData, source);
    }

    @Override // o.FormFieldBase
    public final FormType getFormType() {
        return FormType.COMBOBOX;
    }

    public final boolean isSpellCheckEnabled() {
        // Spell checking counts as on unless DO_NOT_SPELL_CHECK is set, so an empty flag set
        // reports true.
        return !getFormElement().nativeField.getChoiceFlags().contains(NativeFormChoiceFlags.DO_NOT_SPELL_CHECK);
    }

    public final boolean isEditable() {
        return getFormElement().nativeField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT);
    }

    public final boolean updateCustomValue(String customValue) {
        // Returns false without writing when EDIT is absent or when com.pspdfkit.internal.jq.a
        // returns true for the new and current custom values, so a true result means
        // setCustomValue ran.
        if (!getFormElement().nativeField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT) || com.pspdfkit.internal.jq.a(customValue, formElement.nativeField.getNativeFormControl().getCustomValue())) {
            return false;
        }
        formElement.nativeField.getNativeFormControl().setCustomValue(customValue);
        return true;
    }

    @Override // o.FormFieldBase
    public final FormElementData getElementData() {
        // The cast succeeds only if getFormElement returns a ComboBoxElementData, which is the
        // element type the constructor takes.
        return (ComboBoxElementData) super.getFormElement();
    }
}
