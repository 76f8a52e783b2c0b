/*
 * A reset-form action that keeps field names and fields in the superclass and adds an
 * excludeFormFields flag. Its type is always RESET_FORM. equals, hashCode and toString each
 * combine the superclass result with the flag, so two actions differing only in the flag are
 * unequal.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;
import java.util.Objects;

public final class ResetFormAction extends AbstractFormAction
{
    public final boolean excludeFormFields;
    
    public ResetFormAction(final List<String> list, final boolean excludeFormFields, final List<FormField> list2) {
        super(list, list2);
        this.excludeFormFields = excludeFormFields;
    }
    
    @Override
    public final ActionType getActionType() {
        return ActionType.RESET_FORM;
    }
    
    /**
     * Produces text such as ResetFormAction{<superclass text>, excludeFormFields=true}.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = com.pspdfkit.internal.v.a("ResetFormAction{");
        sb.append(super.toString());
        sb.append(", excludeFormFields=");
        sb.append(this.excludeFormFields);
        sb.append("}");
        return sb.toString();
    }
    
    @Override
    public final int hashCode() {
        // Folds in the superclass hash, so it agrees with equals, which also requires
        // super.equals.
        return Objects.hash(super.hashCode(), this.excludeFormFields);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ResetFormAction && super.equals(o) && this.excludeFormFields == ((ResetFormAction)o).excludeFormFields);
    }
}
