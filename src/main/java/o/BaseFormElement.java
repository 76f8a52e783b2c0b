/*
 * Form element that belongs to one container and is identified there by a widget id reference. The
 * previous and next fields let elements be chained in both directions. Name and fully qualified
 * name are resolved through the container's native form field, but only while the container still
 * lists this element. Equality and hashing depend only on the widget reference and the container.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ik;

public abstract class BaseFormElement {
    /**
     * Neighbour links are public and are not maintained by this class.
     */
    public BaseFormElement previous;
    public BaseFormElement next;
    public final FormFieldContainer container;
    public final WidgetIdReference widgetIdRef;

    public abstract FormType getFormType();

    BaseFormElement(FormFieldContainer container, WidgetIdReference widgetIdRef) {
        this.container = container;
        this.widgetIdRef = widgetIdRef;
    }

    public final String getFormFieldName() {
        FormFieldContainer formFieldContainer = this.container;
        ik.a(this, "formElement");
        // An element its container no longer lists gets an empty string instead of a native
        // lookup.
        if (formFieldContainer.getFormElements().contains(this)) {
            return formFieldContainer.formField.getNativeFormField().getNameForAnnotationWidgetId(this.widgetIdRef.widgetId.a(0, Integer.MIN_VALUE).intValue());
        }
        return "";
    }

    public final String getFormFieldFqn() {
        FormFieldContainer formFieldContainer = this.container;
        ik.a(this, "formElement");
        // Uses the same membership check as getFormFieldName, so a detached element returns an
        // empty string here too.
        if (formFieldContainer.getFormElements().contains(this)) {
            return formFieldContainer.formField.getNativeFormField().getFQNForAnnotationWidgetId(this.widgetIdRef.widgetId.a(0, Integer.MIN_VALUE).intValue());
        }
        return "";
    }

    public FormFieldContainer getContainer() {
        return this.container;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BaseFormElement) {
            BaseFormElement other = (BaseFormElement) obj;
            // Two distinct instances with equal widget reference and container count as the same
            // element.
            if (this.widgetIdRef.equals(other.widgetIdRef) && this.container.equals(other.container)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal elements hash alike.
        return (this.widgetIdRef.hashCode() * 31) + this.container.hashCode();
    }
}
