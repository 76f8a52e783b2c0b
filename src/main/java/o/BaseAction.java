/*
 * Base for actions that hold a list of child actions and report their ActionType through a
 * subclass.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;

public abstract class BaseAction
{
    public final java.util.List<BaseAction> subActions;
    
    public BaseAction(final java.util.List<BaseAction> list) {
        // The caller's list is stored as given, not copied.
        this.subActions = list;
    }
    
    protected BaseAction() {
        this.subActions = Collections.emptyList();
    }
    
    public abstract ActionType actionType();
}
