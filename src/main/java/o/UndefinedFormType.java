/*
 * Form element that reports FormType.UNDEFINED and passes its field and widget data to the base
 * class.
 */
package o;

import com.pspdfkit.forms.FormType;

public final class UndefinedFormType extends BaseFormElement {
    UndefinedFormType(FormFieldData field, WidgetData widget) {
        super(field, widget);
    }

    @Override
    public FormType getType() {
        return FormType.UNDEFINED;
    }

}
