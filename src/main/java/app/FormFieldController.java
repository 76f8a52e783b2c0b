/*
 * Declares access to form fields and their elements: lists, lookups by name or widget annotation,
 * an asynchronous element list, and handler registration.
 */
package app;

import java.util.List;

public interface FormFieldController {
    List<FormField> getFields();

    List<FormElement> getValues();

    boolean hasChildren();

    Maybe<FormField> findField(String name);

    Maybe<FormElement> findValue(WidgetAnnotation annotation);

    FormElement getField(WidgetAnnotation annotation);

    Single<List<FormElement>> getValuesAsync();

    void addHandler(FormEventListeners.Handler handler);

    void removeHandler(FormEventListeners.Handler handler);
}
