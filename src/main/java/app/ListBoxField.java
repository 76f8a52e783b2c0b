/*
 * Form element for a list box; it reports FormType.LISTBOX and returns its parent field cast to
 * ListBoxFormField.
 */
package app;

import com.pspdfkit.forms.FormType;

public final class ListBoxField extends ChoiceFormElement {
    ListBoxField(ListBoxFormField formField, WidgetAnnotation annotation)
    {
        super(formField, annotation);
    }

    @Override
    public final FormType getType()
    {
        return FormType.LISTBOX;
    }

    @Override
    public final FormField getFormField()
    {
        return (ListBoxFormField) super.getParentFormField();
    }
}
