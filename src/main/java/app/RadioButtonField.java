/*
 * Radio button form element tied to its group and widget annotation; it reports
 * FormType.RADIOBUTTON.
 */
package app;

import com.pspdfkit.forms.FormType;

public class RadioButtonField extends ButtonFormElement {
    RadioButtonField(RadioButtonGroup group, WidgetAnnotation annotation)
    {
        super(group, annotation);
    }

    @Override
    public final FormType getType()
    {
        return FormType.RADIOBUTTON;
    }
}
