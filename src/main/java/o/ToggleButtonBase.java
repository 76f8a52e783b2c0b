/*
 * Form element base for toggle buttons. toggle flips the selection state of this widget's button
 * through the field's native form control.
 */
package o;

public abstract class ToggleButtonBase extends FormElementBase {
    ToggleButtonBase(FormFieldSource formFieldSource, WidgetSource widgetSource) {
        super(formFieldSource, widgetSource);
    }

    public final boolean toggle() {
        // The button index comes from the annotation properties, with Integer.MIN_VALUE as the
        // default; the result is whatever select or deselect reports.
        return formElement.formField.getNativeFormControl().isButtonSelected(annotation.properties.a(0, Integer.MIN_VALUE).intValue()) ? formElement.formField.getNativeFormControl().deselectButton(annotation.properties.a(0, Integer.MIN_VALUE).intValue()) : formElement.formField.getNativeFormControl().selectButton(annotation.properties.a(0, Integer.MIN_VALUE).intValue());
    }
}
