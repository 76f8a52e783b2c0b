/*
 * A form field built from an index and a native field, whose getFormElements narrows the inherited
 * list to GroupFormElement by an unchecked cast.
 */
package app;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldGroup extends FormFieldBase {
    FormFieldGroup(int i, NativeFormField nativeFormField)
    {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends GroupFormElement> getFormElements()
    {
        return (List<? extends GroupFormElement>) super.getFormElements();
    }
}
