/*
 * Holds exactly one of an annotation or a form element. Each constructor passes its argument and
 * the field's name to ik.a, stores it, and sets the other field to null. Equality and hashing use
 * both fields, so two wrappers match only when they hold equal values in the same slot.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class AnnotationOrFormElement {
    public final Annotation annotation;
    public final FormElement formElement;

    public AnnotationOrFormElement(Annotation annotation) {
        ik.a(annotation, "annotation");
        this.annotation = annotation;
        this.formElement = null;
    }

    public AnnotationOrFormElement(FormElement formElement) {
        ik.a(formElement, "formElement");
        this.formElement = formElement;
        this.annotation = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnnotationOrFormElement)) {
            return false;
        }
        if (!Objects.equals(this.annotation, ((AnnotationOrFormElement)object).annotation)) {
            return false;
        }
        if (Objects.equals(this.formElement, ((AnnotationOrFormElement)object).formElement)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts the null field, so hashing stays consistent with equals for either
        // kind.
        return Objects.hash(this.annotation, this.formElement);
    }
}
