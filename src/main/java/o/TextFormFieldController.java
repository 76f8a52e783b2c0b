/*
 * Controller for text form fields that reports FormType.TEXT. It answers questions about the field
 * by reading its native editing contents and its set of text flags. Scrollable and spell-check
 * states are inverted flags: each is true when the matching DO_NOT_ flag is absent.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFormFieldController extends FormFieldControllerBase {

    TextFormFieldController(FormFieldWrapper fieldWrapper, FormFieldGetter formFieldGetter) {
        super(fieldWrapper, formFieldGetter);
    }

    @Override
    public final FormType getFormType() {
        return FormType.TEXT;
    }

    public final String getText() {
        return (this.getWrapper().formField.getNativeFormField()).getEditingContents();
    }

    public final boolean isMultiLine() {
        return this.getWrapper().formField.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    public final boolean isScrollable() {
        return !this.getWrapper().formField.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    public final boolean isPassword() {
        return this.getWrapper().formField.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
    }

    public final boolean isSpellCheckEnabled() {
        return !this.getWrapper().formField.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    /**
     * The base target is cast to FormFieldWrapper, and every getter above goes through this cast,
     * so a target of another type fails with ClassCastException.
     */
    public final FormFieldWrapper getWrapper() {
        return (FormFieldWrapper)super.getTarget();
    }
}
