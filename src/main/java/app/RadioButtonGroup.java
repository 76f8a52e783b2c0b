/*
 * Button form field that groups radio buttons; getFormElements narrows the inherited list to
 * RadioButtonField by an unchecked cast.
 */
package app;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class RadioButtonGroup extends ButtonFormField {
    RadioButtonGroup(int i, NativeFormField nativeFormField)
    {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends RadioButtonField> getFormElements()
    {
        return (List<? extends RadioButtonField>) super.getFormElements();
    }
}
